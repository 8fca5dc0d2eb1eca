package cn.jj;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.RNUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.jni.HybridData;
import com.facebook.react.NativeModuleRegistryBuilder;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.queue.MessageQueueThreadSpec;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The JS side of React Native under Robolectric: JS can't run on a JVM, so the host plays the JS engine
 * and the native bridge. Its shadows (named in robolectric.properties) keep the bridge's maps and arrays
 * in Java and start a React context whose JS instance is this host: it "runs" a bundle when the file is
 * there, prints every call native code makes into JS (events, AppRegistry), and call() invokes a native
 * module's @ReactMethod as JS would, with JSON arguments, printing the callbacks and promise results.
 * Every printed line is kept in {@link #received}.
 */
public class RnHost {
    public static final List<String> received = new ArrayList<>();

    static void print(String line) {
        received.add(line);
        System.out.println("JS <- " + line);
    }

    /** What was printed since mark (the size of received taken before), as text. */
    public static String since(int mark) {
        return received.subList(mark, received.size()).toString();
    }

    /** A test starts as a new process does: nothing of the RN layer loaded yet. */
    public static void fresh() {
        RNUtil.setRNCommonLoaded(RNUtil.BUNDLE_UNLOAD);
        RNUtil.clearAllLoadedScript();
    }

    /** A value from native code as JSON text (maps and arrays of the bridge included). */
    public static String json(Object value) {
        return JSON.toJSONString(plain(value));
    }

    private static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    /**
     * Calls module.method as JS would: args is a JSON array; a Callback or Promise parameter takes no
     * JSON value and prints what comes back. Runs on the main thread, then lets the loopers settle.
     */
    public static void call(String module, String method, String args) throws Exception {
        ReactContext context = ContextHolder.getReactApplication().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
        if (context == null) {
            print("error: no React context (loadRNContext first)");
            return;
        }
        NativeModule target = context.getCatalystInstance().getNativeModule(module);
        if (target == null) {
            print("error: no native module " + module);
            return;
        }
        JSONArray json = args == null || args.isEmpty() ? new JSONArray() : JSON.parseArray(args);
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(ReactMethod.class)) {
                m.setAccessible(true); // as React Native's JavaMethodWrapper: private @ReactMethods are called too
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                int next = 0;
                for (int i = 0; i < types.length; i++) {
                    String name = module + "." + method;
                    if (types[i] == Callback.class) {
                        values[i] = callback(name + " callback");
                    } else if (types[i] == Promise.class) {
                        values[i] = new PromiseImpl(callback(name + " resolve"), callback(name + " reject"));
                    } else {
                        values[i] = fromJson(json.get(next++), types[i]);
                    }
                }
                Object result = m.invoke(target, values);
                if (result != null) { // a synchronous method's value
                    print(module + "." + method + " returns " + json(result));
                }
                settle();
                return;
            }
        }
        print("error: no @ReactMethod " + module + "." + method);
    }

    private static Callback callback(final String name) {
        return new Callback() {
            @Override
            public void invoke(Object... args) {
                List<Object> list = new ArrayList<>();
                for (Object arg : args) {
                    list.add(plain(arg));
                }
                print(name + " " + JSON.toJSONString(list));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static Object fromJson(Object value, Class<?> type) {
        if (type == ReadableMap.class) {
            return Arguments.makeNativeMap((Map<String, Object>) value);
        }
        if (type == ReadableArray.class) {
            return Arguments.makeNativeArray((List<Object>) value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            return n.doubleValue();
        }
        return value;
    }

    /**
     * Puts a bundle file under the app's files (as the game's update would download it), so that
     * loadRNContext finds it; this host plays its JS. Returns its path.
     */
    public static String bundle(String path) throws java.io.IOException {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), path);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), "// played by the host\n".getBytes());
        return file.getPath();
    }

    /** Lets background work of the RN layer finish and the main looper run what it posted. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            com.facebook.react.util.ThreadPoolExecutor.executeOnBackgroundThread(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The JS instance of a context: the host's side of CatalystInstance. */
    static CatalystInstance catalyst(final ReactApplicationContext context, final NativeModuleRegistry registry) {
        final ReactQueueConfigurationImpl queues = ReactQueueConfigurationImpl.create(ReactQueueConfigurationSpec.builder()
                .setJSQueueThreadSpec(MessageQueueThreadSpec.mainThreadSpec())
                .setNativeModulesQueueThreadSpec(MessageQueueThreadSpec.mainThreadSpec()).build(), e -> {
            throw new RuntimeException(e);
        });
        return (CatalystInstance) Proxy.newProxyInstance(RnHost.class.getClassLoader(), new Class<?>[]{CatalystInstance.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactQueueConfiguration":
                            return queues;
                        case "getJSModule":
                            return jsModule((Class<?>) args[0]);
                        case "getNativeModule":
                            return args[0] instanceof String ? registry.getModule((String) args[0])
                                    : registry.getModule((Class<NativeModule>) args[0]);
                        case "hasNativeModule":
                            return registry.hasModule((Class<NativeModule>) args[0]);
                        case "getNativeModules":
                            return registry.getAllModules();
                        case "initialize":
                            ReflectionHelpers.callInstanceMethod(registry, "notifyJSInstanceInitialized");
                            return null;
                        case "loadScriptFromFile":
                            if (!new File((String) args[0]).exists()) {
                                throw new RuntimeException("Could not open file " + args[0]);
                            }
                            print("runs bundle " + args[0]);
                            return null;
                        case "loadScriptFromAssets":
                            String asset = ((String) args[1]).replace("assets://", "");
                            try (InputStream in = ((AssetManager) args[0]).open(asset)) {
                                print("runs bundle " + args[1]);
                            } catch (Exception e) {
                                throw new RuntimeException("Unable to load script: no bundle " + args[1]);
                            }
                            return null;
                        case "isDestroyed":
                        case "hasRunJSBundle":
                            return method.getName().equals("hasRunJSBundle");
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "RnHost catalyst";
                        default:
                            return null;
                    }
                });
    }

    private static Object jsModule(final Class<?> type) {
        return Proxy.newProxyInstance(RnHost.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("toString") ? type.getSimpleName() : method.invoke(type, args);
            }
            List<Object> list = new ArrayList<>();
            for (Object arg : args == null ? new Object[0] : args) {
                list.add(plain(arg));
            }
            if (method.getName().equals("emit")) {
                print("event " + list.get(0) + " " + JSON.toJSONString(list.get(1)));
            } else {
                print(type.getSimpleName() + "." + method.getName() + " " + JSON.toJSONString(list));
            }
            return null;
        });
    }

    /** The JS engine's start: a context with the packages' modules, the main bundle run, then set up. */
    @Implements(ReactInstanceManager.class)
    public static class ShadowReactInstanceManager {
        @RealObject
        ReactInstanceManager real;

        @Implementation
        protected void recreateReactContextInBackground(com.facebook.react.bridge.JavaScriptExecutorFactory factory,
                                                        JSBundleLoader loader) {
            Context app = ReflectionHelpers.getField(real, "mApplicationContext");
            ReactApplicationContext context = new ReactApplicationContext(app);
            NativeModuleRegistryBuilder builder = new NativeModuleRegistryBuilder(context, real);
            for (ReactPackage reactPackage : (List<ReactPackage>) ReflectionHelpers.getField(real, "mPackages")) {
                builder.processPackage(reactPackage);
            }
            CatalystInstance instance = catalyst(context, builder.build());
            context.initializeWithInstance(instance);
            try {
                loader.loadScript(instance);
            } catch (RuntimeException e) {
                print("error: " + e.getMessage());
                return;
            }
            ReflectionHelpers.callInstanceMethod(real, "setupReactContext",
                    ClassParameter.from(ReactApplicationContext.class, context));
        }
    }

    /** Native libraries: the host has none (loading one fails as on a device without it). */
    @Implements(com.facebook.soloader.SoLoader.class)
    public static class ShadowSoLoader {
        @Implementation
        protected static void init(Context context, int flags) {
        }

        @Implementation
        protected static boolean loadLibrary(String name, int flags) {
            throw new UnsatisfiedLinkError("no native library " + name + " on the host");
        }

        @Implementation
        protected static void prependSoSource(com.facebook.soloader.SoSource source) {
        }
    }

    /** The bridge's native library: nothing to load on the host. */
    @Implements(className = "com.facebook.react.bridge.ReactBridge")
    public static class ShadowReactBridge {
        @Implementation
        protected static void staticInit() {
        }
    }

    /**
     * Layout is JS's and the native Yoga's: the host lays out nothing, so a root view registers as a plain
     * view and no frame loop applies view updates.
     */
    @Implements(com.facebook.react.uimanager.UIImplementation.class)
    public static class ShadowUIImplementation {
        @Implementation
        protected void registerRootView(android.view.View rootView, int tag,
                                        com.facebook.react.uimanager.ThemedReactContext context) {
        }

        @Implementation
        protected void onHostResume() {
        }
    }

    /** No native view sends events to JS on the host, so no frame loop waits for them. */
    @Implements(com.facebook.react.uimanager.events.EventDispatcher.class)
    public static class ShadowEventDispatcher {
        @Implementation
        protected void onHostResume() {
        }
    }

    /** A map of the bridge, kept in Java (numbers as doubles, as JS has them). */
    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap {
        final Map<String, Object> entries = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            return entries.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return entries.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            List<Object> types = new ArrayList<>();
            for (Object value : entries.values()) {
                types.add(type(value));
            }
            return types.toArray();
        }
    }

    static ReadableType type(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        return value instanceof ReadableMap ? ReadableType.Map : ReadableType.Array;
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void putBoolean(String key, boolean value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            entries.put(key, (double) value);
        }

        @Implementation
        protected void putNull(String key) {
            entries.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, WritableNativeMap value) {
            entries.put(key, value);
        }

        @Implementation
        protected void putNativeArray(String key, WritableNativeArray value) {
            entries.put(key, value);
        }

        @Implementation
        protected void mergeNativeMap(ReadableNativeMap source) {
            entries.putAll(((ShadowReadableNativeMap) Shadow.extract(source)).entries);
        }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray {
        final List<Object> items = new ArrayList<>();

        @Implementation
        protected Object[] importArray() {
            return items.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            List<Object> types = new ArrayList<>();
            for (Object item : items) {
                types.add(type(item));
            }
            return types.toArray();
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void pushNull() {
            items.add(null);
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            items.add(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            items.add(value);
        }

        @Implementation
        protected void pushInt(int value) {
            items.add((double) value);
        }

        @Implementation
        protected void pushString(String value) {
            items.add(value);
        }

        @Implementation
        protected void pushNativeArray(WritableNativeArray value) {
            items.add(value);
        }

        @Implementation
        protected void pushNativeMap(WritableNativeMap value) {
            items.add(value);
        }
    }

    @Implements(className = "com.facebook.react.bridge.NativeMap")
    public static class ShadowNativeMap {
        @RealObject
        Object real;

        @Implementation
        public String toString() {
            return json(real);
        }
    }
}

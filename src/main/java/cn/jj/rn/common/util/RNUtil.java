package cn.jj.rn.common.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.ContextHolder;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.util.BusinessCallbackInstance;
import com.facebook.react.util.JSContext;
import com.facebook.react.util.ReactInterfaceImpl;
import com.facebook.react.util.ThreadPoolExecutor;
import com.facebook.soloader.DirectorySoSource;
import com.facebook.soloader.SoLoader;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Load state of the common context and the sub-bundles, bundle paths and loading, and the host plumbing
 * React Native keeps in private fields.
 */
public class RNUtil {
    private static final String TAG = "RNN_RNUtil";

    public static final int BUNDLE_UNLOAD = 0;
    public static final int BUNDLE_LOADING = 1;
    public static final int BUNDLE_LOADED = 2;
    /** The lowest support level the script gives for the discovery bundle. */
    public static final int RN_SUPPORT_DISCOVERY = 1;
    public static final String ASSETS_PREFIX = "assets://";

    private static int rnCommonLoaded = BUNDLE_UNLOAD;
    private static int rnSupportLevel;
    private static boolean cacheDensity;
    private static final Map<String, Integer> bundleStatus = new HashMap<>();
    private static final Map<String, List<Callback>> waitingCallbacks = new HashMap<>();

    public static boolean isRNCommonLoaded() {
        return rnCommonLoaded == BUNDLE_LOADED;
    }

    public static void setRNCommonLoaded(int status) {
        rnCommonLoaded = status;
    }

    public static void setRnSupportLevel(int level) {
        rnSupportLevel = level;
    }

    public static int getRnSupportLevel() {
        return rnSupportLevel;
    }

    public static boolean isRnSupportDiscovery() {
        return rnSupportLevel >= RN_SUPPORT_DISCOVERY;
    }

    public static synchronized void setBundleLoadStatus(String bundleName, int status) {
        bundleStatus.put(bundleName, status);
    }

    public static synchronized boolean isBundleLoaded(String bundleName) {
        Integer status = bundleStatus.get(bundleName);
        return status != null && status == BUNDLE_LOADED;
    }

    public static boolean isRNDiscoveryLoaded() {
        return isBundleLoaded("discovery");
    }

    public static synchronized Map<String, Integer> getBundleStatus() {
        return new HashMap<>(bundleStatus);
    }

    public static synchronized void clearLoadedScript(String bundleName) {
        bundleStatus.remove(bundleName);
    }

    public static synchronized void clearAllLoadedScript() {
        bundleStatus.clear();
    }

    /**
     * A bundle's folder under files/<updateDir>/ holds native libraries that come with it: SoLoader looks
     * there first for libName.
     */
    public static void setRNSoLoader(String bundleName, String libName) {
        File dir = new File(JSContext.getContext().getFilesDir(), JSContext.getUpdateDirName() + "/" + bundleName);
        if (!new File(dir, libName).exists()) {
            JJLog.i(TAG, "setRNSoLoader: no " + libName + " in " + dir);
            return;
        }
        try {
            SoLoader.prependSoSource(new DirectorySoSource(dir, DirectorySoSource.RESOLVE_DEPENDENCIES));
        } catch (Exception e) {
            JJLog.e(TAG, "setRNSoLoader: " + e);
        }
    }

    /**
     * files/<updateDir>/<name>/<name>.bundle when it was downloaded, else the copy shipped in the assets.
     */
    public static String getScriptPath(Context context, String bundleName) {
        String relative = bundleName + "/" + bundleName + ".bundle";
        File file = new File(context.getFilesDir(), JSContext.getUpdateDirName() + "/" + relative);
        return file.exists() ? file.getPath() : ASSETS_PREFIX + "rnapps/" + relative;
    }

    private static boolean scriptExists(Context context, String path) {
        if (!path.startsWith(ASSETS_PREFIX)) {
            return new File(path).exists();
        }
        try (InputStream in = context.getAssets().open(path.substring(ASSETS_PREFIX.length()))) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs a sub-bundle in the current JS instance on a background thread, then calls back on the UI thread.
     * A bundle already loaded calls back at once; a missing bundle or instance is reported as a crash
     * report and leaves the bundle unloaded.
     */
    public static void loadScriptInBackground(final ReactApplication application, final String path,
                                              final String bundleName, final Callback callback) {
        boolean loaded;
        synchronized (RNUtil.class) {
            Integer status = bundleStatus.get(bundleName);
            List<Callback> waiting = waitingCallbacks.get(bundleName);
            if (status != null && status == BUNDLE_LOADING && waiting != null) {
                waiting.add(callback);
                return;
            }
            loaded = status != null && status == BUNDLE_LOADED;
            if (!loaded) {
                setBundleLoadStatus(bundleName, BUNDLE_LOADING);
                waitingCallbacks.put(bundleName, new ArrayList<Callback>());
            }
        }
        if (loaded) {
            callback.invoke();
            return;
        }
        ThreadPoolExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                CatalystInstance instance = getCatalystInstance(application.getReactNativeHost());
                Context context = JSContext.getContext();
                if (instance == null || path == null || !scriptExists(context, path)) {
                    setBundleLoadStatus(bundleName, BUNDLE_UNLOAD);
                    BusinessCallbackInstance.getInstance().sendCrashReportsToServer("RNUtil.loadScriptInBackground: "
                            + (instance == null ? "no JS instance" : "no bundle") + " for " + bundleName + " at " + path);
                    return;
                }
                try {
                    if (path.startsWith(ASSETS_PREFIX)) {
                        instance.loadScriptFromAssets(context.getAssets(), path, true);
                    } else {
                        instance.loadScriptFromFile(path, path, true);
                    }
                } catch (RuntimeException e) {
                    setBundleLoadStatus(bundleName, BUNDLE_UNLOAD);
                    BusinessCallbackInstance.getInstance().sendCrashReportsToServer("RNUtil.loadScriptInBackground: " + e);
                    return;
                }
                final List<Callback> waiting;
                synchronized (RNUtil.class) {
                    setBundleLoadStatus(bundleName, BUNDLE_LOADED);
                    waiting = waitingCallbacks.remove(bundleName);
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke();
                        if (waiting != null) {
                            for (Callback c : waiting) {
                                c.invoke();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The colour Color.parseColor reads from value (such as #RRGGBB or #AARRGGBB), or null, logged
     * under tag, when it can't read one.
     */
    public static Integer parseColor(String tag, String value) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            Log.w(tag, "Invalid color: " + value, e);
            return null;
        }
    }

    /**
     * The host's current React context, or null while there is none.
     */
    public static ReactContext getReactContext(ReactNativeHost host) {
        return host == null || !host.hasInstance() ? null : host.getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * The JS instance of the host's current context, or null while there is none.
     */
    public static CatalystInstance getCatalystInstance(ReactNativeHost host) {
        ReactContext context = getReactContext(host);
        return context != null && context.hasCatalystInstance() ? context.getCatalystInstance() : null;
    }

    /**
     * Back presses JS does not handle go to the lobby (ReactInterfaceImpl), whatever activity resumed.
     */
    public static void setDefaultBackButtonImpl(ReactNativeHost host) {
        setField(ReactInstanceManager.class, host.getReactInstanceManager(), "mDefaultBackButtonImpl",
                ReactInterfaceImpl.getInstance());
    }

    /**
     * While on, the screen size RN lays out by is kept as it is (updateDimensions changes nothing).
     */
    public static void setCacheDensityEnable(boolean enable) {
        cacheDensity = enable;
    }

    /**
     * Takes the new size of the screen after an activity resumed.
     */
    public static void updateDimensions() {
        if (cacheDensity) {
            return;
        }
        Context context = JSContext.getActivity() != null ? JSContext.getActivity() : ContextHolder.getReactApplicationContext();
        if (context != null) {
            DisplayMetricsHolder.initDisplayMetrics(context);
        }
    }

    public static ReactRootView getRootView(ReactActivityDelegate delegate) {
        Object reactDelegate = getField(ReactActivityDelegate.class, delegate, "mReactDelegate");
        return reactDelegate == null ? null : (ReactRootView) getField(ReactDelegate.class, reactDelegate, "mReactRootView");
    }

    public static void setRootView(ReactActivityDelegate delegate, ReactRootView rootView) {
        Object reactDelegate = getField(ReactActivityDelegate.class, delegate, "mReactDelegate");
        if (reactDelegate != null) {
            setField(ReactDelegate.class, reactDelegate, "mReactRootView", rootView);
        }
    }

    public static void setReactInstanceManager(ReactRootView rootView, ReactInstanceManager manager) {
        setField(ReactRootView.class, rootView, "mReactInstanceManager", manager);
    }

    public static void setJsModuleName(ReactRootView rootView, String name) {
        setField(ReactRootView.class, rootView, "mJSModuleName", name);
    }

    public static void setViewAttached(ReactRootView rootView, boolean attached) {
        if (rootView != null) {
            setField(ReactRootView.class, rootView, "mIsAttachedToInstance", attached);
        }
    }

    private static Object getField(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package plugin.jj;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;
import plugin.jj.internal.JJPluginDexLoader;

/**
 * 插件管理：把插件包拷进私有目录，经 JJPluginDexLoader 加载，调用其中的静态方法，结果经回调交给引擎。
 */
public class JJPluginManager {
    private static final String TAG = "JJPluginManager";

    /** 插件框架版本 */
    public static final int VERSION = 1;

    private static JJPluginManager sInstance = null;

    private final Context mContext;
    private final File mPluginDir;
    private final Map<String, ClassLoader> mLoaders = new LinkedHashMap<>();
    private Activity mActivity = null;
    private int mHandler = 0;

    private JJPluginManager(Context context) {
        mContext = context.getApplicationContext();
        mPluginDir = mContext.getDir("plugin", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new JJPluginManager(context);
    }

    public static JJPluginManager getInstance() {
        return sInstance;
    }

    /**
     * 插件方法签名中 Context/Activity 类型的参数传入这里注册的 Activity。
     */
    public void register(Activity activity) {
        mActivity = activity;
    }

    public void initPluginHandler(int handler) {
        mHandler = handler;
    }

    /**
     * 插件相关日志经 initPluginHandler 注册的回调交给引擎。
     */
    public void sendLog(String log) {
        JJLog.i(TAG, log);
        if (mHandler != 0) {
            postEvent(mHandler, "JJPluginLog", log);
        }
    }

    public boolean copyPlugin(String pluginSource, String libName) {
        File dest = new File(mPluginDir, libName);
        dest.delete();
        try (InputStream in = new FileInputStream(pluginSource); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            sendLog("copyPlugin fail, " + pluginSource + " : " + e);
            return false;
        }
        // Android 14 起只能加载只读的 dex 文件
        return dest.setReadOnly();
    }

    private PackageInfo getPackageInfo(String libName) {
        return mContext.getPackageManager().getPackageArchiveInfo(new File(mPluginDir, libName).getPath(), 0);
    }

    public String getPluginPackageName(String libName) {
        PackageInfo info = getPackageInfo(libName);
        return info == null ? null : info.packageName;
    }

    public int getPluginVersion(String libName) {
        PackageInfo info = getPackageInfo(libName);
        return info == null ? 0 : info.versionCode;
    }

    private boolean load(String libName) {
        String packageName = getPluginPackageName(libName);
        if (packageName == null) {
            sendLog("loadJJPlugin fail, not a plugin package : " + libName);
            return false;
        }
        ClassLoader loader = new JJPluginDexLoader(new File(mPluginDir, libName).getPath(),
                mContext.getCodeCacheDir().getPath(), null, mContext.getClassLoader(), packageName);
        synchronized (mLoaders) {
            mLoaders.put(libName, loader);
        }
        return true;
    }

    private void postLoadResult(String libName, int luaFunction, int pluginId, boolean result) {
        Map<String, Object> args = new HashMap<>();
        args.put("libName", libName);
        args.put("pluginId", pluginId);
        args.put("result", result);
        postEvent(luaFunction, "LoadJJPluginResp", new JSONObject(args).toString());
    }

    public boolean loadJJPlugin(String libName, int luaFunction) {
        boolean result = load(libName);
        postLoadResult(libName, luaFunction, 0, result);
        return result;
    }

    public void loadJJPluginAsync(String libName, int luaFunction, int pluginId) {
        new Thread(() -> postLoadResult(libName, luaFunction, pluginId, load(libName))).start();
    }

    /**
     * 出错时返回 null，原因经 sendLog 交给引擎。
     */
    public String callStaticMethod(String className, String methodName, String params, String signature) {
        try {
            Object result = call(className, methodName, params, signature);
            return result == null ? null : String.valueOf(result);
        } catch (Exception e) {
            sendLog("callStaticMethod fail, " + className + "." + methodName + " : " + e);
            return null;
        }
    }

    /**
     * 加载 libName（如未加载）后调用 methodName（类名.方法名），
     * 结果 {methodName, data, errorCode, errorMsg} 既返回也经回调交给引擎；errorCode 0 为成功。
     */
    public String handleJJPlugin(String libName, String methodName, String params, int luaFunction, String signature) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("methodName", methodName);
        try {
            synchronized (mLoaders) {
                if (!mLoaders.containsKey(libName) && !load(libName)) {
                    throw new IOException("plugin not loaded : " + libName);
                }
            }
            int dot = methodName.lastIndexOf('.');
            Object result = call(methodName.substring(0, dot), methodName.substring(dot + 1), params, signature);
            answer.put("data", result == null ? null : String.valueOf(result));
            answer.put("errorCode", 0);
        } catch (Exception e) {
            answer.put("errorCode", -1);
            answer.put("errorMsg", e.toString());
        }
        String json = new JSONObject(answer).toString();
        postEvent(luaFunction, "HandleJJPluginResp", json);
        return json;
    }

    private Class<?> findClass(String className) throws ClassNotFoundException {
        synchronized (mLoaders) {
            for (ClassLoader loader : mLoaders.values()) {
                try {
                    return Class.forName(className, true, loader);
                } catch (ClassNotFoundException e) {
                    // 不在这个插件中，再找下一个
                }
            }
        }
        throw new ClassNotFoundException(className);
    }

    /**
     * 无签名时调用 methodName(String params)；有签名时 signature 是 JNI 方法描述符，如 "(ILjava/lang/String;)V"，
     * Context/Activity 参数传入注册的 Activity，其余参数依次取自 JSON 数组 params。
     */
    private Object call(String className, String methodName, String params, String signature) throws Exception {
        Class<?> clazz = findClass(className);
        if (TextUtils.isEmpty(signature)) {
            return clazz.getMethod(methodName, String.class).invoke(null, params);
        }
        List<Class<?>> types = new ArrayList<>();
        for (int i = 1; signature.charAt(i) != ')'; i++) {
            char c = signature.charAt(i);
            if (c == 'L') {
                int end = signature.indexOf(';', i);
                types.add(findClass(signature.substring(i + 1, end).replace('/', '.')));
                i = end;
            } else {
                types.add(c == 'I' ? int.class : c == 'J' ? long.class : c == 'Z' ? boolean.class
                        : c == 'F' ? float.class : c == 'S' ? short.class : c == 'B' ? byte.class
                        : c == 'C' ? char.class : double.class);
            }
        }
        JSONArray values = new JSONArray(TextUtils.isEmpty(params) ? "[]" : params);
        Object[] args = new Object[types.size()];
        for (int i = 0, k = 0; i < args.length; i++) {
            Class<?> type = types.get(i);
            if (type.isInstance(mActivity)) {
                args[i] = mActivity;
            } else if (type == int.class) {
                args[i] = values.getInt(k++);
            } else if (type == long.class) {
                args[i] = values.getLong(k++);
            } else if (type == boolean.class) {
                args[i] = values.getBoolean(k++);
            } else if (type == float.class || type == double.class) {
                double value = values.getDouble(k++);
                args[i] = type == float.class ? (Object) (float) value : (Object) value;
            } else if (type == short.class || type == byte.class) {
                args[i] = type == short.class ? (Object) (short) values.getInt(k++) : (Object) (byte) values.getInt(k++);
            } else if (type == char.class) {
                args[i] = values.getString(k++).charAt(0);
            } else {
                args[i] = values.getString(k++);
            }
        }
        return clazz.getMethod(methodName, types.toArray(new Class<?>[0])).invoke(null, args);
    }

    private static void postEvent(int luaFunction, String eventName, String args) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("luaCallBackHandle", luaFunction);
        event.put("event_name", eventName);
        event.put("event_args", args);
        Modularization.getModuleInterfaceBase().postEventForCallBack(event);
    }
}

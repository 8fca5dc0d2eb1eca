/*
 * Application entry point that sets up the app's modules around process start. attachBaseContext
 * installs MultiDex and registers module services and lifecycles named by BuildConfig flags, so
 * that Modularization lookups in onCreate find them. onCreate records the boot time, then runs the
 * main setup once, only in a process whose name does not end in "remote". That setup covers crash
 * and optional ANR watching, module lifecycle callbacks, plugin support, activity tracking and the
 * MPS SDK. Third-party, splash ad and face verification setup run in every process, and foreground
 * and background changes are forwarded to the MPS SDK.
 */
package cn.jj.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jj.BuildConfig;
import cn.jj.base.log.CrashHandler;
import cn.jj.base.util.JJUtil;
import cn.jj.base.util.ModuleServiceBaseImpl;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.AppBackgroundStatus;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DeviceUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.common.utils.SharedPreferencesUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.module_base.service.IModuleService;

import com.github.anrwatchdog.ANRWatchDog;
import com.jj.mps.JJMpsSdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JJApplication extends Application {

    private static final String TAG = "JJApplication";

    /**
     * Static guard so initMain runs at most once per process.
     */
    private static boolean m_bIsMasterCreated = false;

    private static int m_LuaFunctionId = -1;

    /**
     * Minimum ANR length in seconds; the interceptor postpones blocks shorter than this.
     */
    private int duration = 4;// S

    /**
     * Watchdog with a 2000 ms timeout; it is started only when the ANR switch is on.
     */
    ANRWatchDog anrWatchDog = new ANRWatchDog(2000);

    @Override
    public void onCreate() {
        super.onCreate();

        long tm = System.currentTimeMillis();
        // Stores the start time in milliseconds under bootstraptm, in a private preferences file
        // named after the package plus _app, before any other setup.
        getSharedPreferences(getPackageName()+"_app",Context.MODE_PRIVATE).edit().putLong("bootstraptm",tm).apply();
        CommonUtil.setContext(this);
        JJLog.init();

        if (!m_bIsMasterCreated) {
            try {
                String processAppName = AppUtil.getCurrentProcessName();
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onCreate processAppName=" + processAppName);
                }
                // A null or empty name, or one ending in remote, skips initMain. Such processes
                // get no crash handler, MPS SDK or activity tracking.
                if (processAppName != null && !"".equals(processAppName)
                        && !processAppName.endsWith("remote")) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "onCreate load" );
                    }
                    initMain();
                    m_bIsMasterCreated = true;
                }
            } catch (Exception e) {
                if (JJLog.isDebugOn()) {
                    JJLog.e(TAG, e.getMessage() );
                }
            }
        }

        // These calls sit outside the guard, so every process makes them.
        Modularization.getModuleInterfaceThirds().douYinOnCreate(this);
        Modularization.getModuleInterfaceThirds().initInApplication(this);
        initAggregationAD();

        //阿里认证
        Modularization.getModuleInterfaceThirds().initFaceSDKOnCreate();
        // 抖音初始化
        Modularization.getModuleInterfaceThirds().douyinLoginInit(this);
    }

    private void modularizationInit() {
        // The base service is registered before the flag loop, so it is present whatever the flags
        // say.
        Modularization.setModuleInterface("base", ModuleServiceBaseImpl.getInstance());
        // Each String BuildConfig field "Module_X" whose value is "true" loads a service and a
        // lifecycle class. For example, Module_Thirds gives "thirds",
        // cn.jj.module_thirds.service.ModuleServiceThirdsImpl and
        // cn.jj.module_thirds.lifecycle.ModuleLifeCycleThirds. substring(7) drops the
        // 7-character "Module_" prefix. A module whose classes fail to load stays unregistered;
        // the others are still tried.
        for (Field field : BuildConfig.class.getDeclaredFields()) {
            try {
                String fieldName = field.getName();
                // Only String-typed fields count, and field.get ignores its argument because
                // BuildConfig fields are static.
                if (field.getGenericType().toString().equals("class java.lang.String")
                        && fieldName.startsWith("Module_") && "true".equals(field.get(BuildConfig.class))) {
                    String fullName = fieldName.substring(7);
                    String shortName = fullName.toLowerCase(Locale.ROOT);
                    String className = String.format("cn.jj.module_%s.service.ModuleService%sImpl", shortName, fullName);
                    String classLifeName = String.format("cn.jj.module_%s.lifecycle.ModuleLifeCycle%s", shortName,fullName);
                    // The service is registered before its lifecycle class loads. A missing
                    // lifecycle class therefore leaves the service usable but the module absent
                    // from lifecycle callbacks.
                    IModuleService moduleService = (IModuleService)Class.forName(className).newInstance();
                    Modularization.setModuleInterface(shortName, moduleService);

                    IModuleLifeCycle moduleLifeCycle = (IModuleLifeCycle)Class.forName(classLifeName).newInstance();
                    Modularization.registerModule(moduleLifeCycle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initMain() {
        // 注册 Crash 监听，收集日志
        listenCrash();

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "ClientVersion = " + JJUtil.getClientVersion() + ", ApkBuildTime = " + DeviceUtil.getApkBuildTime());
        }

        // Modules registered in attachBaseContext get their application-create callback here,
        // after crash handling is in place.
        ModuleLifeCycleManager.onApplicationCreate(this);

        // 支持插件化
        Modularization.getModuleInterfacePlugin().init(this);

        // 监听 activity 生命周期
        registerActivityLifecycleCallbacks(JJActivityManager.getInstance().newActivityLifecycleCallbacks());

        String promoterId = CommonUtil.getPromoterId();
        int appId;
        String appKey;
        // Promoter ids 99999 and 999999 select app id 1011 and its key. Any other id, including
        // null, selects 1001.
        if ("99999".equals(promoterId) || "999999".equals(promoterId)) {
            appId = 1011;
            appKey = "MPS_APP_KEY_PLACEHOLDER_B";
        } else {
            appId = 1001;
            appKey = "MPS_APP_KEY_PLACEHOLDER_A";
        }
        boolean ret = JJMpsSdk.init(getApplicationContext(), appId, appKey, promoterId);
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "JJMpsSdk.init appid=" + appId + " ret=" + ret);
        }
        // From here on, foreground and background changes reach appLifeListener.
        JJActivityManager.getInstance().registerAppLifeListener(appLifeListener);

        AppBackgroundStatus.initActivityLifeCycle();
    }

    private void initAggregationAD() {
        try {
            int app_bgimg_type = SharedPreferencesUtil.getIntegerForKey("app_start_bg_img",-1);
            JSONObject json = new JSONObject();
            // A stored type of 2 picks the new splash slogan image. Any other value, including the
            // default -1 when unset, picks start_bg_img.
            json.put("splashSloganName", (app_bgimg_type == 2) ? "start_bg_img_new" : "start_bg_img");
            Modularization.getModuleInterfaceThirds().initSplashVideoAd(this,json.toString());
        } catch (JSONException e) {
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, "initAggregationAD msg:" + e.getMessage());
            }
        }
    }

    @Override
    public void onTerminate() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onTerminate");
        }
        // Third-party shutdown runs before the module lifecycles receive onTerminate.
        Modularization.getModuleInterfaceThirds().onTerminate();
        ModuleLifeCycleManager.onTerminate();
        super.onTerminate();
    }

    private void listenCrash() {
        CrashHandler.getInstance().init(getApplicationContext());
        // ANR 日志监测开关，true : 开启， false: 关闭
        boolean isANRListen = SharedPreferencesUtil.getBoolForKey(
                "anr_watch_dog_state", false);
        if (isANRListen) {
            initAnrWatchDog();
        }
    }

    private void initAnrWatchDog() {
        anrWatchDog.setANRListener(error -> {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "ANR-Watchdog Detected Application Not Responding!");
            }

            try {
                // Checks that the error can be written as an object; an IOException is thrown as a
                // RuntimeException instead of the ANR error.
                new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(error);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "ANR-Watchdog Error was successfully serialized");
            }

            // Rethrowing the ANR error on the watchdog thread makes it an uncaught exception,
            // which ends in the process's uncaught exception handling.
            throw error;
        }).setANRInterceptor(duration -> {
            // Returns the time still to wait. With duration 4, a 1500 ms block gives 4000 - 1500 =
            // 2500 ms, which postpones the report; a result of zero or less lets the ANR be
            // reported.
            long ret = JJApplication.this.duration * 1000 - duration;
            if (ret > 0) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "Intercepted ANR that is too short (" + duration + " ms), postponing for " + ret + " ms.");
                }
            }
            return ret;
        });
        anrWatchDog.start();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed first, so module classes in secondary dex files can load in
        // modularizationInit.
        MultiDex.install(JJApplication.this);
        modularizationInit();
        // These run after modularizationInit, so the third-party service registered from the flags
        // can be found.
        Modularization.getModuleInterfaceThirds().douYinAttachBaseContext(base);
        Modularization.getModuleInterfaceThirds().attachBaseContext(this);
    }

    /**
     * State 0 means the app went to the background and pauses the MPS SDK. State 1 means it came
     * back to the foreground and resumes it. Other values are ignored.
     */
    private final JJActivityManager.AppLifeListener appLifeListener = state -> {
        switch (state) {
            case 0: {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "app回到后台");
                }
                boolean app_pause_ret = JJMpsSdk.onAppPause();
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "JJMpsSdk.onAppPause " + app_pause_ret);
                }
            }
            break;
            case 1: {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "app回到前台");
                }
                boolean app_resume_ret = JJMpsSdk.onAppResume();
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "JJMpsSdk.onAppResume " + app_resume_ret);
                }
            }
            break;
            default:
                break;
        }
    };

}

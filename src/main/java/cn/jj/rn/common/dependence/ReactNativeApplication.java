/*
 * Bootstraps React Native for the host app and keeps the JS side pointed at the current activity.
 * setContext should run before createRNContext, because init and createRC read the static
 * Application. createRNContext records the support level and bundle name and runs onCreate. If the
 * common bundle is not yet loaded and this is the main process, init builds the host and a context
 * listener, and createRC installs handlers and may start background context creation through
 * recreateContext. When the context is ready, the listener's onContextInitialized loads or reuses
 * the init bundle and starts "JJApp" through AppRegistry. mCreateRNContextInfo collects
 * diagnostics that are appended to crash reports.
 */
package cn.jj.rn.common.dependence;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.rn.common.AppContext;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.RNConstant;
import cn.jj.rn.common.modules.RNCommonLobbyModule;
import cn.jj.rn.common.util.AppUtil;
import cn.jj.rn.common.util.RNUtil;
import cn.jj.rn.common.view.globalview.RNDialogLayout;
import cn.jj.rn.discovery.DiscoveryBridge;
import cn.jj.rn.discovery.api.KernelNotify;
import cn.jj.rn.discovery.model.ReactInfo;
import cn.jj.rn.discovery.recorder.RNRecorderHandler;
import cn.jj.rn.discovery.util.DSYSharePreferenceUtil;
import cn.jj.rn.discovery.util.DolphinHandler;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.util.BusinessCallback;
import com.facebook.react.util.BusinessCallbackInstance;
import com.facebook.react.util.JSContext;
import com.facebook.soloader.SoLoader;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A public constructor exists, but createRNContext records the first caller as the instance that
 * getInstance returns.
 */
public class ReactNativeApplication implements ReactApplication {
    private static final String TAG = "RNN_ReactNativeApplication";

    public final static String APPS_DISCOVERY_BUNDLE_NAME = "discovery";
    public final static String APPS_COMMON_BUNDLE_NAME = "common";

    /**
     * Defaults to the discovery bundle. createRNContext replaces it only when the common bundle is
     * not yet loaded. loadDolphin, onDolphinLoaded and the debug receiver all read it.
     */
    public static String APPS_INIT_BUNDLE_NAME = APPS_DISCOVERY_BUNDLE_NAME;

    /**
     * Passed with the init bundle name to RNUtil.setRNSoLoader, and only when discovery is
     * supported.
     */
    public final static String LIB_KERNEL_NAME = "libdlkernel.so";

    public static final Map<String, ReactNativeHost> hostMap = new HashMap<>();

    // Rn控制业务实例
    private static ReactNativeApplication mInstance = null;

    /**
     * Static, so every instance shares it. setContext sets it and getContext returns it.
     */
    private static Application mApplication = null;
    /**
     * Created lazily in createRC and reused on later calls, together with dhandler.
     */
    private RNRecorderHandler mhandler = null;
    private DolphinHandler dhandler = null;
    private ReactNativeHost mReactNativeHost = null;
    /**
     * Built in init. recreateContext adds it before each background creation, and
     * onContextInitialized removes it again, so it handles one initialization per creation.
     */
    private ReactInstanceManager.ReactInstanceEventListener mReactListener = null;
    /**
     * Non-null once the debug receiver is registered, which stops onContextInitialized from
     * registering a second one.
     */
    private BroadcastReceiver mDebugReceiver = null;

    // 重新初始化RN, 是否需要重新加载新Bundle
    public static boolean isReStartRn = false;

    /**
     * 请谨慎使用
     */
    @Override
    public ReactNativeHost getReactNativeHost() {
        // Null until init succeeds. A null result is noted in the diagnostics before it is
        // returned.
        if (mReactNativeHost == null) {
            mCreateRNContextInfo.append("; getReactNativeHost in, and mReactNativeHost is null");
        }

        return mReactNativeHost;
    }

    /**
     * Created once in onCreate and only ever appended to. Its text goes into each crash report,
     * both from init's catch block and from the BusinessCallback.
     */
    private StringBuilder mCreateRNContextInfo;

    /**
     * Returns true only if every step completes without an exception. On failure it sends a crash
     * report and returns false, so createRNContext skips createRC.
     */
    private boolean init() {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "init IN");
        }
        boolean ret = false;

        try{
            // Native libraries must be initialized before the host below can run the JS engine.
            SoLoader.init(mApplication, false);

            if (RNUtil.isRnSupportDiscovery()) {
                RNUtil.setRNSoLoader(APPS_INIT_BUNDLE_NAME, LIB_KERNEL_NAME);
            }

            mReactNativeHost = new RNBaseHost(mApplication);

            mReactListener = new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    // Marks the common bundle loaded before onContextInitialized runs, so its
                    // diagnostics record the new state.
                    RNUtil.setRNCommonLoaded(RNUtil.BUNDLE_LOADED);
                    ReactNativeApplication.this.onContextInitialized();
                }
            };
            ret = true;
        } catch (Exception e) {
            RNCommonLobbyModule.getLobbyInterface().sendCrashReportsToServer(e.toString() + ", " +
                    mCreateRNContextInfo.toString());
        }
        return ret;
    }

    private void createRC() {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "createRC IN");
        }
        // The preference store must be initialized before the closeAutoInitBundle flag is read
        // below.
        DSYSharePreferenceUtil.init(mApplication.getApplicationContext(), "DOLPHIN_RN_SP");
        if (mhandler == null) {
            mhandler = new RNRecorderHandler();
        }

        if (dhandler == null) {
            dhandler = new DolphinHandler();
        }

        // The same handler instances are installed on every call.
        DiscoveryBridge.setHandler(mhandler);
        KernelNotify.setHandler(dhandler);

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "onReactContextInitialized closeAutoInitBundle"
                + DSYSharePreferenceUtil.getInstance().get("closeAutoInitBundle", false));
        }

        // If the stored flag is true, no context is created here and the listener is not
        // registered yet.
        boolean closeAutoInitBundle = DSYSharePreferenceUtil.getInstance().get("closeAutoInitBundle", false);
        if (!closeAutoInitBundle) {
            createContext();
        }
    }

    /**
     * Resets host and script state, then starts context creation in the background. The result
     * comes back through mReactListener to onContextInitialized. name is only logged.
     */
    public void recreateContext(String name, boolean isReStart) {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "recreateContext IN, name : " + name + ", isReStart : " + isReStart);
        }

        // 开始重新加载前, 清除会话缓存
        RNBaseHost host = (RNBaseHost) getReactNativeHost();
        if (host != null) {
            host.clear();
        }

        // Stored before creation starts, because onDolphinLoaded reads it after the context is
        // ready.
        isReStartRn = isReStart;
        RNUtil.clearAllLoadedScript();
        // Gives JSContext an activity early, since onContextInitialized and the debug receiver
        // call JSContext.getActivity().
        if (JJActivityManager.getInstance().getCurrentActivity() != null) {
            JSContext.setActivity(JJActivityManager.getInstance().getCurrentActivity());
        }

        // 重新注册App生命期监听器
        JJActivityManager.getInstance().registerActivityLifeListener(mListener);

        ReactInstanceManager instance = getReactNativeHost().getReactInstanceManager();
        if (instance != null) {
            // The listener is added before creation starts, so the initialized callback cannot be
            // missed. The status below turns to loaded inside that callback.
            instance.addReactInstanceEventListener(mReactListener);
            instance.createReactContextInBackground();
            RNUtil.setRNCommonLoaded(RNUtil.BUNDLE_LOADING);
        }
    }

    /**
     * Builds launch options from ReactInfo for the init bundle, adds AppName and isReStartRn, and
     * wraps them as initialProps beside rootTag 100. It then runs "JJApp", resets the restart flag
     * and broadcasts ACTION_BUNDLE_LOAD. For example, after recreateContext(name, true), the first
     * launch sees isReStartRn true and later launches see false.
     */
    private void onDolphinLoaded() {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "onDolphinLoaded IN");
        }

        final WritableMap launchOptions = Arguments.makeNativeMap(new ReactInfo(APPS_INIT_BUNDLE_NAME, null).getLaunchOptions());
        launchOptions.putString("AppName", APPS_INIT_BUNDLE_NAME);
        launchOptions.putBoolean("isReStartRn", isReStartRn);

        final WritableMap appParams = new WritableNativeMap();
        // rootTag这里是硬编码
        appParams.putDouble("rootTag", 100);
        appParams.putMap("initialProps", launchOptions);
        RNUtil.getCatalystInstance(getReactNativeHost()).getJSModule(AppRegistry.class)
                .runApplication("JJApp", appParams);
        isReStartRn = false;

        mCreateRNContextInfo.append(";isRNDiscoveryLoaded:" + RNUtil.isRNDiscoveryLoaded());

        // Sent after runApplication, so receivers learn of the bundle only once the app has been
        // started.
        Intent intent = new Intent();
        intent.setAction("ACTION_BUNDLE_LOAD");
        mApplication.sendBroadcast(intent);
    }

    /**
     * Forgets any earlier load record for the init bundle so that loadScriptInBackground reads the
     * script from its path again. When loading finishes, the callback runs onDolphinLoaded.
     */
    private void loadDolphin() {
        if(JJLog.isDebugOn()){
            JJLog.d(TAG, "loadDolphin IN");
        }

        Callback callback = new Callback() {
            @Override
            public void invoke(Object... objects) {
                onDolphinLoaded();
            }
        };

        final String bundleName = APPS_INIT_BUNDLE_NAME;
        String downloadPath = RNUtil.getScriptPath(mApplication, bundleName);
        if(JJLog.isDebugOn()){
            JJLog.e(TAG, " load dolphin path " + downloadPath);
        }
        RNUtil.clearLoadedScript(bundleName);
        RNUtil.loadScriptInBackground(this,downloadPath, bundleName, callback);

    }

    /**
     * Runs once per context creation, from the listener. It resumes the host, installs the
     * back-button handler, starts the init bundle if discovery is supported, then broadcasts
     * "reactContextInitialized".
     */
    private void onContextInitialized() {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "onContextInitialized IN");
        }

        mCreateRNContextInfo.append("; isRNCommonLoaded:" + RNUtil.isRNCommonLoaded());

        ReactInstanceManager instanceManager = getReactNativeHost().getReactInstanceManager();
        // Removed here because recreateContext adds it again, which would otherwise register it
        // twice.
        instanceManager.removeReactInstanceEventListener(mReactListener);
        // Resumed with the JS activity and no back-button handler; one is installed on the next line.
        instanceManager.onHostResume(JSContext.getActivity(), null);

        // Installed after the resume above, which passed no back-button handler.
        RNUtil.setDefaultBackButtonImpl(getReactNativeHost());

        if (RNUtil.isRnSupportDiscovery()) {
            // 初始化发现页, 加载发现页bundle文件
            boolean isSupportRnDebug = false;
            // A dev bundle in the app files directory switches to the debug path only when
            // RNConstant.isSupportRnDebug() is true and the file exists. In that case the bundle
            // is marked loaded and started without loadDolphin.
            String discoveryDownloadPath = mApplication.getApplicationContext().getFilesDir() + "/ReactNativeDevBundle.js";
            File file = new File(discoveryDownloadPath);
            if (RNConstant.isSupportRnDebug() && file.exists()) {
                isSupportRnDebug = true;
            }

            if (isSupportRnDebug) {
                RNUtil.setBundleLoadStatus(APPS_INIT_BUNDLE_NAME, RNUtil.BUNDLE_LOADED);
                onDolphinLoaded();
            } else {
                loadDolphin();
            }
        }

        // Sent whether or not discovery is supported.
        Intent intent = new Intent();
        intent.setAction("reactContextInitialized");
        mApplication.getApplicationContext().sendBroadcast(intent);

        // Registers the receiver only once. Each broadcast launches "JJApp" again with
        // isReStartRn true.
        if (RNConstant.isSupportRnDebug() && mDebugReceiver == null) {
            IntentFilter filter = new IntentFilter("jsbundle_loaded_fromserver");
            BroadcastReceiver receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    final WritableMap launchOptions = Arguments
                            .makeNativeMap(new ReactInfo(
                                    APPS_INIT_BUNDLE_NAME, null)
                                    .getLaunchOptions());
                    launchOptions.putString("AppName", APPS_INIT_BUNDLE_NAME);
                    launchOptions.putBoolean("isReStartRn", true);

                    final WritableMap appParams = new WritableNativeMap();
                    // rootTag这里是硬编码
                    appParams.putDouble("rootTag", 100);
                    appParams.putMap("initialProps", launchOptions);
                    RNUtil.getCatalystInstance(getReactNativeHost()).getJSModule(AppRegistry.class)
                            .runApplication("JJApp", appParams);

                }
            };
            mDebugReceiver = receiver;
            // Registered on the Application, so the receiver outlives the activity it was reached
            // through. mDebugReceiver is never cleared, so registration happens once per object.
            JSContext.getActivity().getApplication().registerReceiver(receiver, filter);
        }
    }

    /**
     * Same as a non-restart recreateContext with an empty name.
     */
    private void createContext() {
        recreateContext("", false);
    }

    /**
     * Runs on every createRNContext call. The buffer is created only the first time, and each call
     * appends the object's identity hash and the current time in milliseconds.
     */
    public void onCreate() {
        if (mCreateRNContextInfo == null) {
            mCreateRNContextInfo = new StringBuilder();
        }
        mCreateRNContextInfo.append("\n onCreate in...application is ::"
                + System.identityHashCode(this) + ", onCreateAppTime : "
                    + new Date().getTime() + "; ");

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "onCreate IN \uff0c isMainProcess : " + AppUtil.isMainProcess(CommonUtil.getContext()));
        }

        AppContext.getInstance().saveContext(mApplication);
        initBusinessCallbackInstance();
    }

    public ReactNativeApplication() {

    }

    /**
     * Installs a crash hook that appends the whole diagnostics buffer to each message before
     * forwarding it to the lobby interface.
     */
    public void initBusinessCallbackInstance() {
        BusinessCallback callback = new BusinessCallback() {

            @Override
            public void sendCrashReportsToServer(String message) {
                RNCommonLobbyModule.getLobbyInterface().sendCrashReportsToServer(
                        message + mCreateRNContextInfo.toString());
            }
        };
        BusinessCallbackInstance.setInstance(callback);
    }

    /**
     * Order matters here: ContextHolder, the support level and JSContext are set first, then
     * onCreate, and only then init and createRC.
     */
    public void createRNContext(String initBundleName, int rnSupportLevel) {
        ContextHolder.setReactApplication(this);

        // 必须在createContext之前调用
        RNUtil.setRnSupportLevel(rnSupportLevel);

        JSContext.setContext(CommonUtil.getContext());
        JSContext.setBundleName(initBundleName);

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "createRNContext IN, isMainProcess : "
                    + AppUtil.isMainProcess(CommonUtil.getContext())
                    + ", initBundleName: " + initBundleName);
        }

        // The first object to reach this point becomes the one getInstance returns, and later
        // callers do not replace it.
        if (mInstance == null) {
            mInstance = this;
        }
        onCreate();

        if (mApplication == null) {
            mCreateRNContextInfo.append("createRNContext IN, mApplication is null");
        }

        boolean checkLoaded = RNUtil.isRNCommonLoaded();
        mCreateRNContextInfo.append("; createRNContext in...initBundleName:" + initBundleName);
        mCreateRNContextInfo.append(" checkLoaded:" + checkLoaded);
        mCreateRNContextInfo.append(" isMainProcess:"
                + AppUtil.isMainProcess(CommonUtil.getContext()) + " ; ");

        mCreateRNContextInfo.append("createRNContext : "
                + new Date().getTime() + " ; ");
        // If RNUtil already reports the common bundle loaded, only diagnostics are added. The
        // bundle name is kept and no host is built.
        if (!checkLoaded) {
            APPS_INIT_BUNDLE_NAME = initBundleName;
            // init runs only in the main process, and createRC only if init returned true.
            if (AppUtil.isMainProcess(CommonUtil.getContext()) && init()) {
                createRC();
            }
        }
    }

    public String getCreateRNContextInfo() {
        return mCreateRNContextInfo.toString();
    }

    public void setContext(Application application) {
        mApplication = application;
    }

    public static Context getContext() {
        return mApplication;
    }

    /**
     * Returns the instance recorded by createRNContext. Otherwise it creates a bare one that has
     * no host until createRNContext runs on it.
     */
    public static ReactNativeApplication getInstance() {
        if (mInstance == null) {
            mInstance = new ReactNativeApplication();
        }
        return mInstance;
    }

    /**
     * Keeps JSContext's activity in step with the app. While RNDialogLayout's return flag is set,
     * only an activity whose simple class name is "Main" is accepted. Otherwise only activities
     * that AppUtil counts as the app's own are accepted.
     */
    private JJActivityManager.ActivityLifeListener mListener = new JJActivityManager.ActivityLifeListener() {
        @Override
        public void onActivityStarted(Activity act) {
            if(RNDialogLayout.getReturnJJActivityFlag()){
                if(act.getClass().getSimpleName().equals("Main")){
                    JSContext.setActivity(act);
                }
            }else{
                if (AppUtil.isAppOwnActivity(act)) {
                    JSContext.setActivity(act);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity act) {
            if(RNDialogLayout.getReturnJJActivityFlag()){
                if(act.getClass().getSimpleName().equals("Main")){
                    JSContext.setActivity(act);
                }
            }else{
                if (AppUtil.isAppOwnActivity(act)) {
                    JSContext.setActivity(act);
                }
            }
            // Dimensions are refreshed on every resume, even for activities the filter above
            // rejected.
            RNUtil.updateDimensions();
            // RN 模块按当前 JS 界面工作（getCurrentActivity）
            ReactContext reactContext = RNUtil.getReactContext(mReactNativeHost);
            // The React context is resumed only for the activity JSContext now holds, so resuming
            // a rejected activity leaves the host unchanged.
            if (reactContext != null && JSContext.getActivity() == act) {
                reactContext.onHostResume(act);
            }
        }

        // Pause, stop, destroy, create and save-state events are ignored.
        @Override
        public void onActivityPaused(Activity act) {

        }

        @Override
        public void onActivityStopped(Activity act) {

        }

        @Override
        public void onActivityDestroyed(Activity act) {

        }

        @Override
        public void onActivityCreated(Activity act, Bundle savedState) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity act, Bundle outState) {

        }
    };
}

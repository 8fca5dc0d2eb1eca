package com.rallevia.jjcrashlytics.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rallevia.CommonUtils;
import com.rallevia.CrashInfo;
import com.rallevia.CrashRecorder;
import com.rallevia.CrashState;
import com.rallevia.DataStore;
import com.rallevia.LogBuffer;
import com.rallevia.LogUtil;
import com.rallevia.TaskExecutor;
import com.rallevia.UploadManager;
import com.rallevia.jjcrashlytics.config.CrashConfigLoader;
import com.rallevia.jjcrashlytics.core.crash.jni.AnrHandler;
import com.rallevia.jjcrashlytics.core.crash.jni.NativeCrashHandler;
import com.rallevia.jjcrashlytics.core.leakmonitor.LeakMonitor;

/**
 * JJCrashlytics' entry for the host: starts crash reporting and takes the permissions the user
 * agreed to.
 */
public final class CrashReport {

    /**
     * Starts the SDK once: Java crash handler, native and ANR handlers (their native monitors only
     * with enableAllMonitor), and, after appReportDelay seconds, the upload of stored reports and
     * of dumps left by the last run.
     */
    public static synchronized void initCrashReport(Context context, String appId, UserConfig config) {
        if (CrashInfo.peekInstance() != null) {
            LogUtil.warn("JJCrashlytics already started");
            return;
        }
        final Context app = CommonUtils.getAppContext(context);
        DataStore.getOrCreateInstance(app);
        LogBuffer.path = app.getFilesDir() + "/jjcrashlytics_user.log";
        CrashInfo crashInfo = CrashInfo.getInstance(app);
        crashInfo.debugMode = config.isEnableDebugMode() || CrashConfigLoader.isDebugEnabled(app);
        crashInfo.channel = config.getAppChannel();
        if (!CommonUtils.isEmpty(config.getAppVersion())) crashInfo.setVersionName(config.getAppVersion());
        crashInfo.setUserId(config.getUserId());

        UploadManager.getInstance(app, config.getServerLocation());
        CrashRecorder.init(app, appId, config);
        final NativeCrashHandler nativeCrashHandler = NativeCrashHandler.getOrCreate(app, crashInfo.debugMode);
        AnrHandler anrHandler = AnrHandler.getInstance(app);
        // setGameId hands the id to the native handler, so it comes after getOrCreate.
        crashInfo.setGameId(config.getGameId());
        CrashState.flushState();
        if (config.isEnableAllMonitor()) {
            nativeCrashHandler.startNativeMonitor();
            anrHandler.registerAnrMonitor();
        }
        if (config.isEnableNativeLeakMonitor()) LeakMonitor.getInstance().start();

        new Handler(Looper.getMainLooper()).postDelayed(() -> TaskExecutor.getInstance().execute(() -> {
            nativeCrashHandler.uploadPendingDumps();
            CrashRecorder.getInstance().uploadSaved();
        }), config.getAppReportDelay() * 1000);
        LogUtil.info("JJCrashlytics %s started, app %s, config %s", CrashInfo.getVersion(), appId, config);
    }

    /**
     * "INTERNET" lets stored reports be uploaded; "READ_LOGS" lets the device log be added to them.
     */
    public static void setPermission(String permission, boolean agree) {
        CrashInfo crashInfo = CrashInfo.peekInstance();
        if (crashInfo == null) {
            LogUtil.warn("setPermission before initCrashReport is ignored");
        } else if ("INTERNET".equals(permission)) {
            crashInfo.setAnrEnabled(agree);
        } else if ("READ_LOGS".equals(permission)) {
            crashInfo.setNativeCrashEnabled(agree);
        } else {
            LogUtil.warn("unknown permission %s", permission);
        }
    }
}

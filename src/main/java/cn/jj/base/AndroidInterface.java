/*
 * Collects the static entry points that script and engine code call by name into the Android host.
 * Nearly every method forwards to a helper class or to a module interface obtained from
 * Modularization. Many calls that touch views, activities, sensors or system services are wrapped
 * in JJUtil.runOnMainThread, so they return nothing about the outcome. Results come back later
 * through an integer handle, either via JJUtil.runOnGlCallback, via an event map posted with
 * postEventForCallBack, or, in several handle-0 cases, as a JSON message sent through
 * sendUnityMessage. Shared state is small: the one-shot hasSetMpsNetSwitch flag, the report fields
 * written into CrashHandler, and the packageName + "_app" preferences file used by
 * initFirstAppStartup and getBootstrapTimestamp.
 */
package cn.jj.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import cn.jj.R;
import cn.jj.base.log.CrashHandler;
import cn.jj.base.util.JJLianYunUtil;
import cn.jj.base.util.JJUtil;
import cn.jj.base.util.UIUtil;
import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.notification.JJNotificationManager;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.provider.ContentProviderManager;
import cn.jj.common.reflection.ReflectionManager;
import cn.jj.common.utils.AppBackgroundStatus;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.ClipboardUtils;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DeviceUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.common.utils.FileUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.common.utils.JJEventManager;
import cn.jj.common.utils.JJSensorMannager;
import cn.jj.common.utils.KeyboardUtil;
import cn.jj.common.utils.MediaUtil;
import cn.jj.common.utils.NetworkUtil;
import cn.jj.common.utils.OrientationUtil;
import cn.jj.common.utils.ScreenShotUtil;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.common.utils.SharedPreferencesUtil;
import cn.jj.common.utils.StringSize;
import cn.jj.common.utils.SystemFunction;
import cn.jj.common.utils.SystemUtil;
import cn.jj.common.utils.ZipUtils;
import cn.jj.common.worker.JJWorkerManager;
import cn.jj.component.alarm.MatchAlarmReceiver;
import cn.jj.component.album.AlbumUtil;
import cn.jj.component.album.ImConstant;
import cn.jj.component.biometric.JJBiometricPrompt;
import cn.jj.component.calendar.CalendarReminderUtils;
import cn.jj.component.shortcuts.JJShortcutManager;
import cn.jj.component.util.ContactUtil;
import cn.jj.component.util.JJJumpPermissionPage;
import cn.jj.component.util.JigsawUtil;
import cn.jj.component.util.PrivacyFunction;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.module_base.router.RouterManager;
import cn.jj.player.IJlichtPlayer;

import com.jj.mps.JJMpsSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AndroidInterface {
    /**
     * Log tag for part of the methods; many others pass the literal "AndroidInterface" or another
     * string as the tag, so a log filter on this constant alone misses their lines.
     */
    private static final String TAG = "AndroidInterface ";
    /**
     * Set by the first setMpsNetSwitch(true) call and never reset anywhere in this class, so it
     * gates that request to once per process lifetime.
     */
    private static boolean hasSetMpsNetSwitch = false;
    /**
     * A fixed literal rather than anything read from the package or build, so a caller comparing
     * against it sees a change only when this number is edited.
     */
    public static int getVersion() {
        return 20;
    }

    /**
     * Constant true; nothing at runtime affects it, unlike the isRunningUnity checks in
     * setRenderAfterTouch and setFrameTick.
     */
    public static boolean isUnityEmbedded() {
        return true;
    }
    /**
     * Hands the handle to the player's background message pump. The activity from getJJActivity is
     * used without a null check, and when it has no player the handle is dropped with no error and
     * is not kept for a later player.
     */
    public static void setLuaMainLoopCB(int nHandler) {
        JJActivity jjActivity = JJUtil.getJJActivity();
        IJlichtPlayer player = jjActivity.getJlichtPlayer();
        if (player != null) {
            player.startBackgroundMessagePump(nHandler);
        }
    }

    /**
     * These three setters write static fields on CrashHandler directly, so the values are
     * process-wide, the last call wins, and they apply only to what CrashHandler reads after the
     * write.
     */
    public static void registerLuaLogReport(int m_LuaLogReportFunc) {
        CrashHandler.m_LuaLogReportFunc = m_LuaLogReportFunc;
    }

    public static void registerLuaLogReportPackageId(int m_nGameId) {
        CrashHandler.m_nGameId = m_nGameId;
    }

    public static void registerLuaLogReportNickname(String m_strNickname) {
        CrashHandler.m_strNickname = m_strNickname;
    }

    // DeviceUtil相关
    public static String getScreenSize() {
        return DeviceUtil.getScreenSize();
    }

    public static String getDeviceModel() {
        return DeviceUtil.getDeviceModel();
    }

    /**
     * getTotalMemory yields a float, and the cast to long drops the fraction before formatting, so
     * 5734.8 becomes "5734".
     */
    public static String getPhysicMemory() {
        return String.valueOf((long) DeviceUtil.getTotalMemory(CommonUtil.getContext()));
    }

    public static String getDeviceProduct() {
        return DeviceUtil.getDeviceProduct();
    }

    public static String getSysVersion() {
        return DeviceUtil.getSysVersion();
    }

    public static int getSysSDKVersion() {
        return DeviceUtil.getSysSDKVersion();
    }

    public static String getMacAddress() {
        return DeviceUtil.getMacAddress();
    }

    public static String getRealMacAddress() {
        return DeviceUtil.getRealMacAddress();
    }

    public static String getIMEI() {
        return DeviceUtil.getIMEI();
    }

    public static String getAppName() {
        return DeviceUtil.getAppName();
    }

    public static String getRealIMEI() {
        return DeviceUtil.getRealIMEI();
    }

    public static String getAndroidID() {
        return DeviceUtil.getAndroidID();
    }

    public static String getPseudoUniqueID() {
        return DeviceUtil.getPseudoUniqueID();
    }

    public static String getAndroidUUID() {
        return DeviceUtil.getAndroidUUID();
    }

    public static String getAndroidUUID2() {
        return DeviceUtil.getAndroidUUID2();
    }

    public static String getIMSI() {
        return DeviceUtil.getIMSI();
    }

    public static String getICCID() {
        return DeviceUtil.getICCID();
    }

    public static String getProcessor() {
        return DeviceUtil.getProcessor();
    }

    public static String getExternalStoragePath() {
        return DeviceUtil.getExternalStoragePath();
    }

    public static String getExternalStorageDirectory() {
        return DeviceUtil.getExternalStorageDirectory();
    }

    public static String getExternalStorageState() {
        return DeviceUtil.getExternalStorageState();
    }

    public static String getExternalCacheDirs() {
        return DeviceUtil.getExternalCacheDirs();
    }

    public static String getExternalFilesDirs() {
        return DeviceUtil.getExternalFilesDirs(null);
    }

    public static String getObbDirs() {
        return DeviceUtil.getObbDirs();
    }

    public static boolean isExternalStorageRemovable() {
        return DeviceUtil.isExternalStorageRemovable();
    }

    /**
     * The annotation is a lint check only and adds no runtime guard; callers on devices below API
     * 29 must check getSysSDKVersion before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isExternalStorageLegacy() {
        return DeviceUtil.isExternalStorageLegacy();
    }

    /**
     * Same as above for API 30: nothing at runtime stops a call on an older device.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public static boolean isExternalStorageManager() {
        return DeviceUtil.isExternalStorageManager();
    }

    public static boolean isExternalStorageEmulated() {
        return DeviceUtil.isExternalStorageEmulated();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getAppExternalFilesDir() {
        // Returns "" rather than null both when no context exists and when the platform reports no
        // external files directory, which getExternalFilesDir does while shared storage is
        // unavailable, so callers test for an empty string.
        Context context = CommonUtil.getContext();
        if (null == context) {
            return "";
        }

        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getAppExternalCacheDir() {
        // Follows the same empty-string contract as getAppExternalFilesDir, applied to the
        // external cache directory.
        Context context = CommonUtil.getContext();
        if (null == context) {
            return "";
        }

        File dir = context.getExternalCacheDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getCpuAbi() {
        return DeviceUtil.getCpuAbi();
    }

    // JJUtil 相关

    public static int getClientVersion() {
        return JJUtil.getClientVersion();
    }

    public static String getVersionName() {
        return JJUtil.getVersionName();
    }

    public static String getAppBit() {
        return JJUtil.getAppBit();
    }
    public static int getCurAppRunBit() {
        return JJUtil.getCurAppRunBit();
    }

    public static int getPackageVersion(String packageName) {
        return DeviceUtil.getPackageVersion(packageName);
    }

    public static String getPackageName() {
        return DeviceUtil.getPackageName();
    }

    public static String getDeviceFingerprint() {
        return DeviceUtil.getDeviceFingerprint();
    }
    public static String getDeviceDisplay() {
        return DeviceUtil.getDeviceDisplay();
    }
    public static String getDeviceSystemVerisonID() {
        return DeviceUtil.getDeviceSystemVerisonID();
    }
    public static String getDeviceHardware() {
        return DeviceUtil.getDeviceHardware();
    }
    public static String getDeviceIncremental() {
        return DeviceUtil.getDeviceIncremental();
    }
    public static String getDeviceHost() {
        return DeviceUtil.getDeviceHost();
    }
    public static String getDeviceBuildTime() {
        return DeviceUtil.getDeviceBuildTime();
    }
    public static String getApkBuildTime() {
        return DeviceUtil.getApkBuildTime();
    }

    public static String getDisplayMetricsString() {
        return DeviceUtil.getDisplayMetricsString();
    }

    public static boolean isDisplayMetricsModified() {
        return DeviceUtil.isDisplayMetricsModified();
    }

    // OrientationUtil 相关
    public static int getRequestedOrientation() {
        return OrientationUtil.getRequestedOrientation();
    }

    /**
     * Posted to the main thread, so a getRequestedOrientation call made right after this one may
     * still return the previous value.
     */
    public static void requestOrientation(int value) {
        JJUtil.runOnMainThread(() -> OrientationUtil.requestOrientation(value));
    }

    /**
     * requestLandScape, requestPortrait and requestSensorLandScape each set full screen to true
     * themselves, so a setFullScreen(false) issued before them is overridden.
     */
    public static void setFullScreen(boolean flag) {
        JJUtil.runOnMainThread(() -> ScreenUtils.setFullScreen(flag));
    }

    // ScreenUtils 相关
    public static void requestLandScape() {
        // Full screen is set before the orientation request inside one main-thread task, so no
        // other posted work runs between the two steps; requestPortrait and requestSensorLandScape
        // keep the same order.
        JJUtil.runOnMainThread(() -> {
            ScreenUtils.setFullScreen(true);
            OrientationUtil.requestLandScape();
        });
    }

    public static void requestPortrait() {
        JJUtil.runOnMainThread(() -> {
            ScreenUtils.setFullScreen(true);
            OrientationUtil.requestPortrait();
        });
    }

    /**
     * Reads from the JJ activity on the calling thread, with no null check on the activity.
     */
    public static boolean enableScreenRotation() {
        return JJUtil.getJJActivity().enableScreenRotation();
    }

    public static boolean isPortrait() {
        return OrientationUtil.isPortrait();
    }
    
    public static void requestSensorLandScape() {
        JJUtil.runOnMainThread(() -> {
            ScreenUtils.setFullScreen(true);
            OrientationUtil.requestSensorLandScape();
        });
    }

    public static void keepScreenOn(boolean flag) {
        JJUtil.runOnMainThread(() -> ScreenUtils.keepScreenOn(flag));
    }



    // SystemUtil 相关
    public static String getStorageSize() {
        return SystemUtil.getStorageSize();
    }

    /**
     * StatFs throws for a path that does not exist or cannot be read. The exception is caught and
     * 0 is returned, so 0 means either a full volume or a failure, and the error is logged only
     * when debug logging is on.
     */
    public static long getAvaliableSpace(String path) {
        long size = 0;
        try {
            StatFs statfs = new StatFs(path);
            size = statfs.getAvailableBytes();
        } catch (Exception e) {
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, "getAvaliableSpace, error:" + e.getMessage());
            }
        }

        return size;
    }

    /**
     * The receiver is registered on the calling thread, while unRegisterBatteryReceiver posts its
     * work to the main thread. Each battery result string is passed to runOnGlCallback with the
     * captured handle, including a handle of 0.
     */
    public static void registerBatteryReceiver(int m_nLuaHandle) {
        SystemUtil.registerBatteryReceiver(new CommonCallback() {
            @Override
            public void execute(String result) {
                JJUtil.runOnGlCallback(m_nLuaHandle, result);
            }
        });
    }

    public static void unRegisterBatteryReceiver() {
        JJUtil.runOnMainThread(() -> {
            SystemUtil.unRegisterBatteryReceiver();
        });
    }

    /**
     * Unlike the battery receiver, registration itself is posted to the main thread. Every locale
     * result goes to runOnGlCallback with the captured handle.
     */
    public static void registerLocaleReceiver(int m_nLuaHandle) {
        JJUtil.runOnMainThread(() -> {
            SystemUtil.registerLocaleReceiver(new CommonCallback() {
                @Override
                public void execute(String result) {
                    JJUtil.runOnGlCallback(m_nLuaHandle, result);
                }
            });
        });
    }

    public static void unRegisterLocaleReceiver() {
        JJUtil.runOnMainThread(() -> {
            SystemUtil.unRegisterLocaleReceiver();
        });
    }

    public static String getMaxMemory() {
        return SystemUtil.getMaxMemory();
    }

    public static float getAvailableMemory() {
        return SystemUtil.getAvailableMemory();
    }
    public static long getRunTimeMaxMemory(){
        return SystemUtil.getRunTimeMaxMemory();
    }
    public static float getSystemFreeMemory(){
        return SystemUtil.getSystemFreeMemory();
    }
    public static float getSystemTotalMemory(){
        return SystemUtil.getSystemTotalMemory();
    }
    public static float getSystemMemoryUseRate(){
        return SystemUtil.getSystemMemoryUseRate();
    }
    public static boolean getSystemIsLowMemory(){
        return SystemUtil.getSystemIsLowMemory();
    }
    // 手机震动
    public static void vibrate(String pattern, int repeat) {
        // The pattern travels as a string; its format and the meaning of repeat are left to
        // SystemUtil.vibrate.
        JJUtil.runOnMainThread(() -> {
            SystemUtil.vibrate(pattern, repeat);
        });
    }

    // 手机取消震动
    public static void cancelVibrate() {
        JJUtil.runOnMainThread(() -> {
            SystemUtil.cancelVibrate();
        });
    }

    // ScreenUtils 相关
    public static int getLightness() {
        return ScreenUtils.getLightness();
    }

    /**
     * Runs on the calling thread, while stopAutoBrightness and startAutoBrightness post to the
     * main thread, so brightness can be set before a pending auto-brightness change has run.
     */
    public static void setLightness(int lightness) {
        ScreenUtils.setLightness(lightness);
    }

    public static boolean isAutoBrightness() {
        return ScreenUtils.isAutoBrightness();
    }

    public static void stopAutoBrightness() {
        JJUtil.runOnMainThread(() -> {
            ScreenUtils.stopAutoBrightness();
        });
    }

    public static void startAutoBrightness() {
        JJUtil.runOnMainThread(() -> {
            ScreenUtils.startAutoBrightness();
        });
    }

    // AlbumUtil
    public static void openCammera(int m_nLuaHandle, int quality) {
        // Passes false in the position where openCameraForUnityWeb passes its front flag, plus the
        // caller's quality. The result is tagged onOpenCammera by onOpenAlbumUtilCallback, so
        // handle 0 turns it into a message instead of a script callback.
        JJUtil.runOnMainThread(() -> {
            AlbumUtil.openCameraForUtil(new CommonCallback() {
                @Override
                public void execute(String result) {
                    onOpenAlbumUtilCallback(m_nLuaHandle, result, "onOpenCammera");
                }
            }, false, quality);
        });
    }

    // AlbumUtil
    public static void openDcimGallery(int m_nLuaHandle, int quality) {
        // Same routing as openCammera, with the result tagged onOpenDcimGallery.
        JJUtil.runOnMainThread(() -> {
            AlbumUtil.openDcimGallery(new CommonCallback() {
                @Override
                public void execute(String result) {
                    onOpenAlbumUtilCallback(m_nLuaHandle, result, "onOpenDcimGallery");
                }
            }, quality);
        });
    }

    public static void openAlbumApp(int m_nLuaHandle, final String params) {
        // params goes to AlbumUtil unchanged; a handle-0 result is tagged onOpenAlbumApp.
        JJUtil.runOnMainThread(() -> {
            AlbumUtil.openAlbumApp(new CommonCallback() {
                @Override
                public void execute(String result) {
                    onOpenAlbumUtilCallback(m_nLuaHandle, result, "onOpenAlbumApp");
                }
            }, params);
        });
    }
    
    public static void openSystemPhotoApp(int m_nLuaHandle, final String params) {
        // Same routing as openAlbumApp, tagged onOpenSystemPhotoApp for the handle-0 message.
        JJUtil.runOnMainThread(() -> {
            AlbumUtil.openSystemPhotoApp(new CommonCallback() {
                @Override
                public void execute(String result) {
                    onOpenAlbumUtilCallback(m_nLuaHandle, result, "onOpenSystemPhotoApp");

                }

            }, params);
        });
    }

    /**
     * Routes an album result by handle. A handle of 0 means there is no script callback, so the
     * result is wrapped as {"event_name": event_name, "event_args": result} and sent through
     * sendUnityMessage; for example, event onOpenAlbumApp with result "x" yields
     * {"event_name":"onOpenAlbumApp","event_args":"x"}. Any other handle gets the raw string via
     * runOnGlCallback, and a JSON error is printed and drops the result.
     */
    private static void onOpenAlbumUtilCallback(int m_nLuaHandle, String result, String event_name) {
        if (0 == m_nLuaHandle) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("event_name", event_name);
                jsonObject.put("event_args", result);
                Modularization.getModuleInterfaceBase().sendUnityMessage(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            JJUtil.runOnGlCallback(m_nLuaHandle, result);
        }
    }

    public static String getDcimPath() {
        return MediaUtil.getDcimPath();
    }
    public static void updateDcimFile(String filepath, final boolean isVideo) {
        // The three DCIM methods post to the main thread and report nothing back, so callers
        // cannot tell when the update or delete has run.
        JJUtil.runOnMainThread(() -> {
            MediaUtil.updateDcimFile(filepath, isVideo);
        });
    }
    public static void updateDcimFileNew(final String filepath) {
        JJUtil.runOnMainThread(() -> {
            MediaUtil.updateDcimFileNew(filepath);
        });
    }
    public static void deleteDcimFile(final String filepath) {
        JJUtil.runOnMainThread(() -> {
            MediaUtil.deleteDcimFile(filepath);
        });
    }

    public static void callNetworkSetting() {
        NetworkUtil.callNetworkSetting();
    }


    // NetWorkUtil 相关
    public static int getNetworkType() {
        return NetworkUtil.getNetworkType();
    }

    public static String getConnectTypeName() {
        return NetworkUtil.getConnectTypeName();
    }

    public static boolean hasSim() {
        return NetworkUtil.hasSim();
    }

    public static String getOperator() {
        return NetworkUtil.getOperator();
    }

    public static boolean getMobileDataState() {
        return NetworkUtil.getMobileDataState(CommonUtil.getContext(), null);
    }

    public static void registerConnectivity(int m_nLuaHandle) {
        // The callback is installed and then the no-argument registerConnectivity call is made,
        // both in one main-thread task and in that order. Each result reaches runOnGlCallback with
        // the handle.
        JJUtil.runOnMainThread(() -> {
            NetworkUtil.registerConnectivity(new CommonCallback() {
                @Override
                public void execute(String result) {
                    JJUtil.runOnGlCallback(m_nLuaHandle, result);
                }
            });
            NetworkUtil.registerConnectivity();
        });
    }

    /**
     * Results are not sent through runOnGlCallback here. They are posted as a ConnectChangeResp
     * event map carrying the result and the handle under luaCallBackHandle, so the event
     * dispatcher decides which callback runs.
     */
    public static void registerConnectChange(int m_nLuaHandle) {
        JJUtil.runOnMainThread(() -> {
            NetworkUtil.registerConnectChange(new CommonCallback() {
                @Override
                public void execute(String result) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("event_name", "ConnectChangeResp");
                    data.put("event_args", result);
                    data.put("luaCallBackHandle", m_nLuaHandle);
                    JJUtil.postEventForCallBack(data);
                }
            });
            NetworkUtil.registerConnectStateChange();
        });
    }

    /**
     * Runs on the calling thread even though registration was posted to the main thread, so a call
     * made right after registerConnectChange may run before that registration task.
     */
    public static void unRegisterConnectChange() {
        NetworkUtil.unRegisterConnectChange();
    }

    public static void unRegisterConnectivity() {
        NetworkUtil.unRegisterConnectivity();
    }

    public static String getWifiNetworkInfo() {
        return NetworkUtil.getWifiNetworkInfo();
    }

    public static String getLocalIPAddress() {
        return NetworkUtil.getLocalIPAddress();
    }

    public static String getLocalIPv6Address() {
        return NetworkUtil.getLocalIPv6Address();
    }

    public static String getBSInfo() {
        return PrivacyFunction.getBSInfo();
    }

    public static String getWifiInfo() {
        return NetworkUtil.getWifiInfo();
    }

    // ContactUtil
    public static String getPhoneNum() {
        return ContactUtil.getPhoneNum();
    }

    public static String getPhoneContacts() {
        return ContactUtil.getPhoneContacts();
    }

    public static String getPhoneContactsById(int resultHandle) {
        return ContactUtil.getPhoneContactsById(resultHandle);
    }

    public static String getSIMContacts() {
        return ContactUtil.getSIMContacts();
    }

    public static String getSIMContactsById(int resultHandle) {
        return ContactUtil.getSIMContactsById(resultHandle);
    }

    // ThirdsPartyFunction 相关
    public static void sendWXAuthReq(int m_nLuaHandle) {
        Modularization.getModuleInterfaceThirds().sendWXAuthReq(m_nLuaHandle);
    }

    public static void sendWXAuthReq() {
        // Handle 0 is passed to the thirds module, which decides what a zero handle means for the
        // auth result.
        sendWXAuthReq(0);
    }

    public static void launchWxMiniProgram(int miniProgramType, String path) {
        JJUtil.runOnMainThread(() -> {
            // The arguments are swapped on the way through: the module takes the path first and
            // the program type second.
            Modularization.getModuleInterfaceThirds().launchWxMiniProgram(path, miniProgramType);
        });
    }

    public static void logoutWXAPI() {
        Modularization.getModuleInterfaceThirds().logoutWXAPI();
    }

    public static boolean isWXInstalled() {
        return Modularization.getModuleInterfaceThirds().isWXInstalled();
    }

    public static boolean isWXPaySupported() {
        return Modularization.getModuleInterfaceThirds().isWXPaySupported();
    }

    public static void WeiXinPay(int m_nLuaHandle, String info) {
        Modularization.getModuleInterfaceThirds().weiXinPay(m_nLuaHandle, info, true);
    }

    public static void sendQQAuthReq(int m_nLuaHandle) {
        Modularization.getModuleInterfaceThirds().sendQQAuthReq(m_nLuaHandle);
    }

    public static void logoutQQ() {
        Modularization.getModuleInterfaceThirds().logoutQQ();
    }

    public static boolean isQQInstalled() {
        return Modularization.getModuleInterfaceThirds().isQQInstalled();
    }

    public static void showWebActivity(final String url, final int nblockGesture) {
        // Both web-activity calls post to the main thread, and nblockGesture is passed through
        // unchanged.
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceWeb().showWebActivity(url, nblockGesture);
        });
    }

    public static void closeWebActivity() {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceWeb().closeWebActivity();
        });
    }

    public static void initFragmentWeb(String loadUrl, final int containerId) {
        // This and the web-module calls that follow run on the calling thread, unlike
        // showWebActivity and closeWebActivity, so any thread handling they need belongs to the
        // web module.
        Modularization.getModuleInterfaceWeb().initFragmentWeb(loadUrl, containerId);
    }

    public static void updateFragmentWeb(final String url) {
        Modularization.getModuleInterfaceWeb().updateFragmentWeb(url);
    }

    public static void startLoginWebAndLoadWeb(final String loginUrl, final String url) {
        Modularization.getModuleInterfaceWeb().startLoginWebAndLoadWeb(loginUrl, url);
    }

    public static void getCookieForWebView(String url, int handler) {
        Modularization.getModuleInterfaceWeb().getCookieForWebView(url, handler);
    }

    public static boolean isGetCookie() {
        return Modularization.getModuleInterfaceWeb().isGetCookie();
    }

    public static boolean isWebShowing() {
        return Modularization.getModuleInterfaceWeb().isWebRunning();
    }

    public static void resetCookie(boolean isDestroy) {
        Modularization.getModuleInterfaceWeb().resetCookie(isDestroy);
    }

    public static void notifyWebViewNoInterface(String url) {
        Modularization.getModuleInterfaceWeb().notifyWebViewNoInterface(url);
    }

    public static void notifyWebViewToken(String token) {
        Modularization.getModuleInterfaceWeb().notifyWebViewToken(token);
    }

    public static void notifyWebViewInfo(String urls) {
        Modularization.getModuleInterfaceWeb().notifyWebViewInfo(urls);
    }
    
    public static void resetTimeStamp(String url) {
        Modularization.getModuleInterfaceWeb().resetTimeStamp(url);
    }

    public static void openWebActivityNew(String param) {
        Modularization.getModuleInterfaceWeb().openNewWebActivity(param);
    }

    public static void uploadImg(String param) {
        Modularization.getModuleInterfaceWeb().uploadImg(param);
    }

    public static void getCookieAndTodo(String domain, int hdl) {
        Modularization.getModuleInterfaceWeb().getCookieAndTodo(domain, hdl);
    }

    public static int showPorcessCustomDialog(String params, int nblockGesture) {
        // The index is read from the UI module before the show call is posted, and the dialog is
        // shown with it, so the caller can update or remove it by the value returned.
        int moduleCustomDialogIndex = Modularization.getModuleInterfaceUI().getDialogIndex();
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceWeb().showPorcessCustomDialog(params, moduleCustomDialogIndex);

        });
        return moduleCustomDialogIndex;
    }
    /**
     * Only the params string is passed; this update names no dialog index, unlike
     * removePorcessNativeDialog, which takes one.
     */
    public static void updatePorcessNativeDialog(final String params) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceWeb().updatePorcessNativeDialog(params);

        });
    }

    public static void removePorcessNativeDialog(final int tag) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceWeb().removePorcessNativeDialog(tag);

        });
    }

    // ModuleAlarm相关
    public static void setAlarmClock(String strTitle, String strTextTitle, int nHour, int nMinute, String weekday, int RequestID, String strContentTitle, String strContentText) {
        MatchAlarmReceiver.setAlarmClock(strTitle, strTextTitle, nHour, nMinute, weekday, RequestID, strContentTitle, strContentText);
    }

    /**
     * Cancels through MatchAlarmReceiver with the common context; no request id is given, so which
     * alarms are covered is decided there.
     */
    public static void cancelAlarmClock() {
        MatchAlarmReceiver.cancelAlarmClock(CommonUtil.getContext());
    }
    /**
     * setContext is called before each getInstance so the provider manager holds the current
     * context even on first use; every provider-backed method below repeats this step.
     */
    public static String GetLocalData(String fileName){
        ContentProviderManager.setContext(CommonUtil.getContext());
        return ContentProviderManager.getInstance().queryLocalData(fileName);
    }
    /**
     * The int time is turned into a string with String.valueOf before storage, so 42 is stored as
     * "42".
     */
    public static void saveLoginData(String name, String password, int time) {
        ContentProviderManager.setContext(CommonUtil.getContext());
        ContentProviderManager.getInstance().saveLoginData(name, password, String.valueOf(time));
    }

    public static void deleteLoginData(String name, int time) {
        ContentProviderManager.setContext(CommonUtil.getContext());
        ContentProviderManager.getInstance().deleteLoginData(name, String.valueOf(time));
    }

    public static void saveLoginDataToAllData(String uin, String passwd, int time) {
        ContentProviderManager.setContext(CommonUtil.getContext());
        ContentProviderManager.getInstance().saveLoginDataToAllData(uin, passwd, String.valueOf(time));
    }

    public static String getLoginData(boolean withPsw) {
        ContentProviderManager.setContext(CommonUtil.getContext());
        return ContentProviderManager.getInstance().getLoginHistory(withPsw);
    }

    public static String getLoginData(int withPsw) {
        // Only 1 selects the history with passwords; 0, 2 and -1 all map to false.
        boolean flag = (withPsw == 1) ? true : false;
        return AndroidInterface.getLoginData(flag);
    }

    public static String getLoginDataFromAllData() {
        ContentProviderManager.setContext(CommonUtil.getContext());
        return ContentProviderManager.getInstance().getLoginHistoryFormTableAllData();
    }

    public static void installApk(String filepath) {
        AppUtil.installApk(filepath);
    }

    public static void installApkWithResult(String filepath, String packageName, int nHandler) {
        // Uses the topmost web activity when one exists and falls back to the common activity
        // otherwise. The event name AppUtil reports is forwarded unchanged to runOnGlCallback with
        // the handle.
        Activity activity = Modularization.getModuleInterfaceWeb().getTopWebActivity();
        if (activity == null) {
            activity = CommonUtil.getActivity();
        }
        AppUtil.installApkWithResult(activity, filepath, packageName,
                evenName -> JJUtil.runOnGlCallback(nHandler, evenName));
    }

    public static void unInstallGameWithResult(String packageName, int nHandler) {
        // Uses the same activity choice and the same result forwarding as installApkWithResult.
        Activity activity = Modularization.getModuleInterfaceWeb().getTopWebActivity();
        if (activity == null) {
            activity = CommonUtil.getActivity();
        }
        AppUtil.unInstallGameWithResult(activity, packageName,
                evenName -> JJUtil.runOnGlCallback(nHandler, evenName));
    }



    public static void unInstallGame(String packageName) {
        AppUtil.unInstallGame(packageName);
    }

    public static void execCmd(String cmd) {
        CommonUtil.execCmd(cmd);
    }

    public static void exitApp() {
        JJUtil.exitApp();
    }

    public static void exitApp(boolean is_force) {
        JJUtil.exitApp(is_force);
    }

    public static void sleepTest(final int ms) {
        JJUtil.runOnMainThread( () ->
                JJUtil.sleepTest(ms)
        );
    }

    public static void setSharedPreferencesBool(String key, boolean value) {
        SharedPreferencesUtil.setBoolForKey(key, value);
    }

    /**
     * Returns the boolean from the synchronous setter, while setSharedPreferencesBool returns
     * nothing.
     */
    public static boolean setSharedPreferencesBoolSync(String key, boolean value) {
        return SharedPreferencesUtil.SetBoolForKeySync(key, value);
    }

    public static boolean getSharedPreferencesBool(String key, boolean value) {
        return SharedPreferencesUtil.getBoolForKey(key, value);
    }

    public static void finishMainActivity() {
        JJUtil.runOnMainThread(AppUtil::finishMainActivity);
    }

    public static boolean gameExist(String packageName) {
        return AppUtil.gameExist(packageName);
    }

    /**
     * Maps gameExist to 1 when the package is found and 0 otherwise, for callers that only take
     * ints.
     */
    public static int gameExistInt(String packageName) {
        return gameExist(packageName) ? 1 : 0;
    }


    public static void enterGame(String packageName, String params, String launchMode) {
        JJUtil.runOnMainThread(() -> {
            AppUtil.enterGame(packageName, params, launchMode);

        });
    }

    public static void openSystemBrowser(String url) {
        JJUtil.runOnMainThread(() -> {
            SystemUtil.openSystemBrowser(url);
        });
    }

    public static boolean getInstalledGameLocation(String packageName) {
        return AppUtil.getInstalledGameLocation(packageName);
    }

    public static int getInstalledGameLocationInt(String packageName) {
        return getInstalledGameLocation(packageName) ? 1 : 0;
    }

    public static void computeInstalledGamesSize(String packageName, final int handler) {
        // The size computation is started from the main thread, and its result arrives later
        // through the callback. With handler 0 the result is sent as an
        // onComputeInstalledGamesSize message through sendUnityMessage; otherwise it goes to
        // runOnGlCallback.
        JJUtil.runOnMainThread( () ->
                {
                    AppUtil.computeInstalledGamesSize(packageName, new CommonCallback() {
                        @Override
                        public void execute(String result) {
                            if (handler != 0) {
                                JJUtil.runOnGlCallback(handler, result);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("event_name", "onComputeInstalledGamesSize");
                                    jsonObject.put("event_args", result);
                                    Modularization.getModuleInterfaceBase().sendUnityMessage(jsonObject.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                 }
        );
    }

    public static String getInstalledGameSize(String packageName) {
        return AppUtil.getInstalledGameSize(packageName);
    }

    /**
     * The annotation is lint-only. The large and small icons are fetched inside the posted task,
     * just before the notification is built.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setNotification(final int notificationType, final String title, final String text) {
        JJUtil.runOnMainThread( () ->
                {
                    Bitmap largeBitMap = JJUtil.getAppIconBitmap();
                    Icon smallIcon = JJUtil.getNotificationSmallIcon();
                    JJNotificationManager.notification(notificationType, title, text, largeBitMap, smallIcon);
                }
        );
    }

    public static void cancelNotification () {
        JJUtil.runOnMainThread( () ->
                {
                    JJNotificationManager.cancelNotification();
                }
        );
    }

    public static boolean isAppBackground() {
        return AppUtil.isAppBackground();
    }

    public static int isAppBackgroundInt() {
        return isAppBackground() == true ? 1 : 0;
    }

    public static String getAppInBackgroundStatus() {
        return AppBackgroundStatus.serialToJsonString();
    }

    public static String getPromoterSubCid() {
        return CommonUtil.getPromoterSubCid();
    }

    /**
     * With isRegiste false, the listener for type is removed, and sampleRate and the handle are
     * ignored. With true, each sensor result string goes to runOnGlCallback. The sensor manager is
     * looked up with the common activity on every call.
     */
    public static void registerSensor(final boolean isRegiste, final int type, final int sampleRate, final int m_nLuaHandle) {
        JJUtil.runOnMainThread(() -> {
            if (isRegiste) {
                JJSensorMannager.getInstance(CommonUtil.getActivity()).registeSensorListener(type, sampleRate, new CommonCallback() {
                    @Override
                    public void execute(String result) {
                        JJUtil.runOnGlCallback(m_nLuaHandle, result);
                    }
                });
            } else {
                JJSensorMannager.getInstance(CommonUtil.getActivity()).unRegisterSensor(type);
            }
        });
    }


    /**
     * In this overload without a handle, results are posted as SensorResult events with no
     * luaCallBackHandle key, so receivers must match on the event name alone.
     */
    public static void registerSensor(final boolean isRegiste, final int type, final int sampleRate) {
        JJUtil.runOnMainThread(() -> {
            if (isRegiste) {
                JJSensorMannager.getInstance(CommonUtil.getActivity()).registeSensorListener(type, sampleRate, new CommonCallback() {
                    @Override
                    public void execute(String jsonData) {
                        Map<String, Object> data = new HashMap<String, Object>();
                        data.put("event_name", "SensorResult");
                        data.put("event_args", jsonData);
                        JJUtil.postEventForCallBack(data);
                    }
                });
            } else {
                JJSensorMannager.getInstance(CommonUtil.getActivity()).unRegisterSensor(type);
            }
        });
    }

    /**
     * Both registration and removal use the common activity; only registration carries the handle.
     */
    public static void registerGPSListener(boolean isRegiste, int m_nLuaHandle) {
        JJUtil.runOnMainThread(() -> {
            if (isRegiste) {
                Modularization.getModuleInterfaceThirds().registerLocationListener(CommonUtil.getActivity(), m_nLuaHandle);
            } else {
                Modularization.getModuleInterfaceThirds().unRegisterLocationListener(CommonUtil.getActivity());
            }
        });
    }

    // UIUtil 相关
    public static void initTab(String dataJsonStr, int cb) {
        JJUtil.runOnMainThread(() -> {
            UIUtil.initTab(dataJsonStr, cb);
        });
    }

    // UIUtil 相关
    public static void resetTab(String tabName) {
        JJUtil.runOnMainThread(() -> {
            UIUtil.resetTab(tabName);
        });
    }

    /**
     * Returns UIUtil's boolean directly on the calling thread; nothing is posted.
     */
    public static boolean registerLuaCbForLaunch(int m_nLuaHandle) {
        return UIUtil.registerLuaCbForLaunch(m_nLuaHandle);
    }

    public static void getBaiduLocationInfo(int luaCallBackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().getLocationInfo(CommonUtil.getActivity(), luaCallBackHandle);
        });
    }

    public static void setRenderAfterTouch(boolean flag) {
        if (JJUtil.getJJActivity().isRunningUnity()) {
            return;	// unity接管gl内容渲染setRenderAfterTouch调用直接返回
        }
        // If the activity has no player, the flag is dropped with no error and is not stored for a
        // later player.
        JJActivity jjActivity = JJUtil.getJJActivity();
        IJlichtPlayer player = jjActivity.getJlichtPlayer();
        if (player != null) {
            player.setRenderAfterTouch(flag);
        }
    }

    /**
     * Only 1 means true; any other int, including 2 or -1, turns the feature off.
     */
    public static void setRenderAfterTouch(int flag) {
        setRenderAfterTouch(flag == 1 ? true : false);
    }

    /**
     * Uses the same early return and the same missing-player handling as setRenderAfterTouch, and
     * passes sync2vsync to the player unchanged.
     */
    public static void setFrameTick(int sync2vsync) {
        if (JJUtil.getJJActivity().isRunningUnity()) {
            return;	// unity接管gl内容渲染setFrameTick调用直接返回
        }
        JJActivity jjActivity = JJUtil.getJJActivity();
        IJlichtPlayer player = jjActivity.getJlichtPlayer();
        if (player != null) {
            player.setFrameTick(sync2vsync);
        }
    }

    public static boolean isAndroidQUp(){
        return DeviceUtil.isAndroidQUp();
    }

    public static boolean isEmulator(){
        return DeviceUtil.isEmulator(CommonUtil.getActivity());
    }

    public static int isEmulatorInt(){
        return isEmulator()==true ?1 :0;
    }

    public static String getStringConstrainedSize(String szText,
                                                  String szFontName, int nFontWidth, int nFontHeight, int nFontSize){
        return StringSize.getStringConstrainedSize(szText, szFontName, nFontWidth, nFontHeight, nFontSize);
    }

    // PrivacyFunction
    public static void call(final String phoneNumber) {
        JJUtil.runOnMainThread(() -> {
            PrivacyFunction.call(phoneNumber);
        });
    }

    // SystemFunction
    public static void sendMsg(final String phoneNumber) {
        JJUtil.runOnMainThread(() -> {
            SystemFunction.sendMsg(phoneNumber);
        });
    }

    public static void openCallApp(String phoneNumber) {
        JJUtil.runOnMainThread(() -> {
            PrivacyFunction.openCallApp(phoneNumber);
        });
    }

    // ThirdsPartyFunction
    public static void pay(int scheme, String orderInfo, final int payStatus, boolean bChecking) {
        // All four arguments go through unchanged on the main thread; the payment outcome is
        // reported by the thirds module, not returned here.
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().pay(scheme, orderInfo, payStatus, bChecking);
        });
    }

    public static void sign(int scheme, String orderInfo, int luaCallBackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().sign(scheme, orderInfo, luaCallBackHandle);
        });
    }

    public static void downloadAlipay() {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().downloadAlipay();
        });
    }

    public static void payAlipay(final String tradeinfo) {
        JJUtil.runOnMainThread(() -> {
            // Fixed values 0 and true are sent along with tradeinfo, so this overload has no way
            // to receive a handle for the call.
            Modularization.getModuleInterfaceThirds().payAlipay(tradeinfo, 0, true);
        });
    }

    public static boolean isCloudQuickPayInstalled (){
        return Modularization.getModuleInterfaceThirds().isCloudQuickPayInstalled();
    }

    public static boolean isSupportCloudQuickPay(){
        return Modularization.getModuleInterfaceThirds().isSupportCloudQuickPay();
    }

    public static void getSEPayInfo(final int m_nCallBackHandle){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().getSEPayInfo(m_nCallBackHandle);

        });
    }

    public static boolean isSupportDYPay() {
        return Modularization.getModuleInterfaceThirds().isSupportDYPay();
    }

    /**
     * Share calls post to the main thread and return nothing; outcomes reach the given handle only
     * through the thirds module.
     */
    public static void startShowShare(String params, final int luaCallBackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().startShowShare(params, luaCallBackHandle);
        });
    }

    public static void startSingleShare(String params, final int luaCallBackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().startSingleShare(params, luaCallBackHandle);
        });
    }

    public static void startMinProgramShare(String params) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().startMinProgramShare(params);
        });
    }

    public static void startDouyinShare(String params, int luaCallbackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().startDouyinShare(params, luaCallbackHandle);
        });
    }

    public static void startKuaishouShare(String params, int luaCallbackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().startKuaishouShare(params, luaCallbackHandle);
        });
    }

    public static void stopSDK() {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().stopSDK();
        });
    }

    public static void setShareForLuaCallBack(final int m_nShareForLuaCallBackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().setShareForLuaCallBack(m_nShareForLuaCallBackHandle);
        });
    }

    public static void setCurShareTag(final String tag) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().setCurShareTag(tag);
        });
    }

    // Plugin
    public static int getPluginFrameVersion() {
        return Modularization.getModuleInterfacePlugin().getVersion();
    }


    // 不推荐使用
    @Deprecated
    public static boolean copyPlugin(String jsonParams, String libName) {
        return Modularization.getModuleInterfacePlugin().copyPlugin(jsonParams, libName);
    }

    // 不推荐使用
    @Deprecated
    public static boolean loadJJPlugin(String libName, int m_nLuaCallBackHandle) {
        return Modularization.getModuleInterfacePlugin().loadJJPlugin(libName, m_nLuaCallBackHandle);
    }

    // 不推荐使用
    @Deprecated
    public static void loadJJPluginAsync(String libName, int m_nLuaCallBackHandle, int m_nPluginId) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfacePlugin().loadJJPluginAsync(libName, m_nLuaCallBackHandle, m_nPluginId);
        });
    }
    
    // 不推荐使用
    @Deprecated
    public static String callPluginStaticMethod(String className, String methodName, String params) {
        // The three-argument form passes null as the bitmap string, so both overloads reach the
        // same plugin method.
        return Modularization.getModuleInterfacePlugin().callStaticMethod(className, methodName, params, null);
    }

    // 不推荐使用
    @Deprecated
    public static String callPluginStaticMethod(String className, String methodName, String params, String strBitMap) {
        return Modularization.getModuleInterfacePlugin().callStaticMethod(className, methodName, params, strBitMap);
    }

    public static int getPluginVersion(String libName) {
        return Modularization.getModuleInterfacePlugin().getPluginVersion(libName);
    }

    public static String getPluginPackageName(String libName) {
        return Modularization.getModuleInterfacePlugin().getPluginPackageName(libName);
    }

    public static void initPluginHandler(final int handler) {
        JJUtil.runOnMainThread(() ->
                {
                    Modularization.getModuleInterfacePlugin().initPluginHandler(handler);
                }
        );
    }
    public static String handleJJPlugin(String libName, String methodName, String params, int nLuaCBHandle, String strBitMap) {
        return  Modularization.getModuleInterfacePlugin().handleJJPlugin(libName, methodName, params, nLuaCBHandle, strBitMap);
    }

    // 联运数据以及系统调用接口
    public static void setResult(int resultCode, String resultData) {
        // setResult and the launch-data getters and resets all run on the calling thread and go
        // straight to JJLianYunUtil.
        JJLianYunUtil.setResult(resultCode, resultData);
    }
    public static String getLaunchData() {
        return JJLianYunUtil.getLaunchData();
    }

    public static String getLaunchUriData() {
        return JJLianYunUtil.getLaunchUriData();
    }

    public static void resetLaunchData() {
        JJLianYunUtil.resetLaunchData();
    }

    public static String getLaunchAction() {
        return JJLianYunUtil.getLaunchAction();
    }

    public static void resetLaunchAction() {
        JJLianYunUtil.resetLaunchAction();
    }

    // 权限相关
    public static boolean checkPermission(String permission) {
        // The tracked current activity is preferred, and the common activity is used when the
        // tracker has none.
        Activity activity = JJActivityManager.getInstance().getCurrentActivity();
        return JJPermissionManager.checkPermission(activity == null ? CommonUtil.getActivity() : activity, permission, null,false );
    }

    public static int checkPermissionInt(String permission) {
        return checkPermission(permission) == true ? 1 : 0;
    }

    /**
     * Returns the permission manager's immediate boolean. The later answer is posted as an
     * AskPermissionResp event carrying the result and the handle, and the one-argument overload
     * still includes luaCallBackHandle, set to 0.
     */
    public static boolean askPermission(String permission, int luaCBHandle) {
        Activity activity = JJActivityManager.getInstance().getCurrentActivity();
        return JJPermissionManager.askPermission(activity == null ? CommonUtil.getActivity() : activity, permission, new CommonCallback() {
            @Override
            public void execute(String result) {
                JJLog.i("AndroidInterface", "askPermission execute");
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("event_name", "AskPermissionResp");
                data.put("event_args", result);
                data.put("luaCallBackHandle", luaCBHandle);
                JJUtil.postEventForCallBack(data);
            }
        });
    }

    public static boolean askPermission(String permission) {
        return askPermission(permission, 0);
    }

    public static boolean askAllPermission(int luaCBHandle) {
        // Posts the same AskPermissionResp event shape as askPermission, so the handle is the only
        // field that tells which request produced a given event.
        return JJPermissionManager.askAllPermission(new CommonCallback() {
            @Override
            public void execute(String result) {
                JJLog.i("AndroidInterface", "askAllPermission execute");
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("event_name", "AskPermissionResp");
                data.put("event_args", result);
                data.put("luaCallBackHandle", luaCBHandle);
                JJUtil.postEventForCallBack(data);
            }
        });
    }

    public static boolean askAllPermission() {
        return askAllPermission(0);
    }

    public static boolean askGroupPermission(String groupName, int luaCBHandle) {
        // Goes through askGroupPermissionbyLua with the group name and reports with the same event
        // name and handle key as the other permission requests.
        return JJPermissionManager.askGroupPermissionbyLua(groupName, new CommonCallback() {
            @Override
            public void execute(String result) {
                JJLog.i("AndroidInterface", "askGroupPermission execute");
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("event_name", "AskPermissionResp");
                data.put("event_args", result);
                data.put("luaCallBackHandle", luaCBHandle);
                JJUtil.postEventForCallBack(data);
            }
        });
    }
    public static boolean askGroupPermission(String groupName) {
        return askGroupPermission(groupName, 0);
    }

    public static void jumpPermissionPage() {
        JJUtil.runOnMainThread(() -> {
            JJJumpPermissionPage.jumpPermissionPage(CommonUtil.getActivity());
        });
    }

    public static boolean shouldShowRequestPermissionRationale(String permission) {
        // Runs on the calling thread against the common activity, not the tracked current activity
        // that checkPermission prefers.
        return ActivityCompat.shouldShowRequestPermissionRationale(CommonUtil.getActivity(), permission);
    }

    // SharedPreferences相关
    public static int getIntegerForKey(String key, int skey) {
        return SharedPreferencesUtil.getIntegerForKey(key, skey);
    }
    public static void setIntegerForKey(String key, int value) {
        SharedPreferencesUtil.setIntegerForKey(key, value);
    }

    public static void openQRCode(final int callbackHandler, final String flag){
        // QR-code calls post to the main thread; only openQRCode and createQRCode take a handle
        // for results.
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().openQRCode(callbackHandler, flag);
        });
    }

    public static void notifyQRCodeMsg(final String msg){
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().notifyQRCodeMsg(msg);
        });
    }

    public static void closeQRCode(){
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().closeQRCode();
        });
    }

    public static void createQRCode(final int callbackHandler, final String content){
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().createQRCode(callbackHandler, content);
        });
    }

    public static void openQRCodeGallery() {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().openQRCodeGallery();
        });
    }

    public static void copyToClipboard(final String copyString) {
        JJUtil.runOnMainThread(() -> {
            ClipboardUtils.copyToClipboard(copyString);
        });
    }

    public static void getStrFromClipboard(final int nHandlerId) {
        // The clipboard read is posted to the main thread, and the handle goes to
        // JJUtil.getStrFromClipboard, which owns delivery of the text.
        JJUtil.runOnMainThread(() -> {
            JJUtil.getStrFromClipboard(nHandlerId);
        });
    }

    public static void initRouterHandler(int nHandler) {
        JJUtil.runOnMainThread(() -> {
            RouterManager.initRouterHandler(nHandler);

        });
    }
    public static void loadRNContext(String initBundleName, int callbackHandle) {
        // Both overloads log their argument at info level before forwarding, so bundle names or
        // whole JSON strings appear in the log.
        JJLog.i(TAG, "loadRNContext, initBundleName = " + initBundleName);
        Modularization.getModuleInterfaceReactnative().loadRNContext(initBundleName, callbackHandle);
    }

    public static void loadRNContext(String jsonStr) {
        JJLog.i(TAG, "loadRNContext, jsonStr = " + jsonStr);
        Modularization.getModuleInterfaceReactnative().loadRNContext(jsonStr);
    }
    public static boolean isBundleLoaded(String bundleName) {
        return Modularization.getModuleInterfaceReactnative().isBundleLoaded(bundleName);
    }

    public static String sendMsgToRN(String jsonStr) {
        return Modularization.getModuleInterfaceReactnative().sendMsgToRN(jsonStr);
    }

    public static String registeCommonBridgeCallback(int callbackHandle) {
        return Modularization.getModuleInterfaceReactnative().registeCommonBridgeCallback(callbackHandle);
    }

    public static String setRnRouterManager(String bundleName, String funcName) {
        return Modularization.getModuleInterfaceReactnative().setRnRouterManager(bundleName, funcName);
    }

    /**
     * Any exception from reading or encoding is caught and logged, and "" is returned, so an empty
     * string covers both a missing file and a failure.
     */
    public static String encodeBase64File(String path) {
        try {
            return FileUtil.encodeBase64File(path);
        } catch (Exception e) {
            JJLog.i("AndroidInterface", e.toString());
            return "";
        }
    }

    // 底层接口
    public static int getNumberOfCPUCores() {
        return DeviceUtil.getNumberOfCPUCores();
    }

    public static int getCPUMaxFreqKHz() {
        return DeviceUtil.getCPUMaxFreqKHz();
    }

    public static float getTotalMemory() {
        return DeviceUtil.getTotalMemory(CommonUtil.getContext());
    }

    public static boolean isSupportGLES3() {
        return DeviceUtil.isSupportGLES3(CommonUtil.getContext());
    }

    public static String getChipsetModel() {
        return DeviceUtil.getChipsetModel();
    }

    public static String getDeviceManufacturer() {
        return DeviceUtil.getDeviceManufacturer();
    }

    public static void startSettingActivity(String setting) {
        JJUtil.runOnMainThread(() -> {
            AppUtil.startSettingActivity(setting);
        });
    }


    public static void sendSMS(String phonenumber, String content) {
        // Prints the message content to standard output on the calling thread before the send is
        // posted.
        System.out.println("sendSMS===" + content);
        JJUtil.runOnMainThread(() -> {
            JJUtil.sendSMS(phonenumber, content);
        });
    }

    public static void initContactsData(final int callbackHandler) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceUI().initContactsData(callbackHandler);
        });
    }

    public static String getMiniPackageFlag() {
        return CommonUtil.getMiniPackageFlag();
    }

    public static void startAppByPackageName(String packageName) {
        JJUtil.runOnMainThread(() -> {
            AppUtil.startAppByPackageName(packageName);
        });
    }

    public static void startAppByDeeplink(String deeplink) {
        JJUtil.runOnMainThread(() -> {
            AppUtil.startAppByDeeplink(deeplink);
        });
    }

    public static void startAppByDeeplinkAndName(String deeplink, String gameid, String pkg, String promoterappKey) {
        JJUtil.runOnMainThread(() -> {
            AppUtil.startAppByDeeplinkAndName(deeplink, gameid, pkg, promoterappKey);
        });
    }

    /**
     * These dimension queries run on the calling thread with the common context, and their units
     * are whatever ExtraDimenUtil returns.
     */
    public static int getStatusBarHeight() {
        return ExtraDimenUtil.getStatusBarHeight(CommonUtil.getContext());
    }

    public static int getScreenHeight() {
        return ExtraDimenUtil.getScreenHeight(CommonUtil.getContext());
    }

    public static int getFullScreenHeight() {
        return ExtraDimenUtil.getFullScreenHeight(CommonUtil.getContext());
    }

    public static int getSoftMenuBarHeight() {
        return ExtraDimenUtil.getSoftMenuBarHeight(CommonUtil.getContext());
    }

    public static int getNavigationBarHeight() {
        return ExtraDimenUtil.getNavigationBarHeight(CommonUtil.getContext());
    }

    public static boolean isNotchScreen() {
        return ExtraDimenUtil.isNotchScreen(CommonUtil.getContext());
    }

    public static int isNotchScreenInt() {
        return isNotchScreen() == true ? 1 : 0;
    }

    public static boolean isFilletScreen() {
        return ExtraDimenUtil.isFilletScreen();
    }

    /**
     * Reads element 0 of the array that ExtraDimenUtil returns, while getNotchHeight reads element
     * 1 from a separate call, so each query recomputes the notch size.
     */
    public static int getNotchWidth() {
        int[] notchSize = ExtraDimenUtil.getNotchSize(CommonUtil.getContext());
        return notchSize[0];
    }

    public static int getNotchHeight() {
        int[] notchSize = ExtraDimenUtil.getNotchSize(CommonUtil.getContext());
        return notchSize[1];
    }

    public static String getManufacturerName() {
        return ExtraDimenUtil.getManufacturerName();
    }
    
    /**
     * Each video result string from the UI module goes to runOnGlCallback with the handle,
     * including handle 0.
     */
    public static void videoAction(final String videoName, final String params, int luaCallBackHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceUI().videoAction(
                                                CommonUtil.getActivity(),
                                                videoName, params,
                                                new CommonCallback() {

                @Override
                public void execute(String result) {
                    JJUtil.runOnGlCallback(luaCallBackHandle, result);
                }
            });
        });
    }

    public static void setLaunchVideoMute(boolean flag) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceUI().setLoadingVideoMute(CommonUtil.getActivity(), flag);
        });
    }

    public static float getDeviceDensity() {
        return ExtraDimenUtil.getDeviceDensity(CommonUtil.getContext());
    }
    
    /**
     * Runs on the calling thread; the response reaches luaCBHandle only through the web module.
     */
    public static void startHttpRequest(final String strParam, final int luaCBHandle) {
        Modularization.getModuleInterfaceWeb().startHttpRequest(strParam, luaCBHandle);
    }

    /**
     * Copies the app icon resource into a file named icon.png through ImageUtils on the main
     * thread; the target directory is chosen by copyFilesFromRaw.
     */
    public static void copyAppIcon() {
        JJUtil.runOnMainThread(() -> 
            ImageUtils.copyFilesFromRaw(CommonUtil.getContext(), R.drawable.icon, "icon.png")
        );
    }

    /**
     * Registration and removal share one ScreenShotUtil instance obtained with the common
     * activity. With handle 0, each detection is sent as an onScreenShot message through
     * sendUnityMessage; otherwise the result goes to runOnGlCallback.
     */
    public static void registerScreenShotListener(final boolean isRegiste, final int m_nLuaHandle) {
        JJUtil.runOnMainThread(() -> {
            if (isRegiste) {
                ScreenShotUtil.getInstance(CommonUtil.getActivity()).startListen(new CommonCallback() {
                    @Override
                    public void execute(String result) {
                        if (m_nLuaHandle != 0) {
                            JJUtil.runOnGlCallback(m_nLuaHandle, result);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("event_name", "onScreenShot");
                                jsonObject.put("event_args", result);
                                Modularization.getModuleInterfaceBase().sendUnityMessage(jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ScreenShotUtil.getInstance(CommonUtil.getActivity()).stopListen();
            }
        });
    }

    public static void updateScreenShotImagePath(String imagePath) {
        JJUtil.runOnMainThread(() -> {
            // Null or empty paths are ignored; any other string is parsed with Uri.parse and
            // handed to queryContent on the main thread.
            if (imagePath != null && !imagePath.isEmpty()) {
                Uri uri = Uri.parse(imagePath);
                ScreenShotUtil.getInstance(CommonUtil.getActivity()).queryContent(uri);
            }
        });
    }

    public static void stitchImage(String jsonParams, int type) {
        JJUtil.runOnMainThread(() -> {
            // The app icon bitmap is fetched inside the posted task and passed along with the
            // params and type.
            JigsawUtil.stitchImage(jsonParams, type, JJUtil.getAppIconBitmap());
        });
    }

    // Android 语音接口
    public static int initJJVoice(int nOpenLogFlag) {
        JJLog.i("AndroidInterface", "initJJVoice");
        return Modularization.getModuleInterfaceThirds().initJJVoice(nOpenLogFlag);
    }
    public static int destroyJJVoice() {
        JJLog.i("AndroidInterface", "destroyJJVoice");
        return Modularization.getModuleInterfaceThirds().destroyJJVoice();
    }
    public static void sendJJVoicePollTask(int nDurationMS, int nTaskType, int nRounds) {
        JJLog.i("AndroidInterface", "sendJJVoicePollTask");
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().sendJJVoicePollTask(nDurationMS, nTaskType, nRounds);
        });
    }
    /**
     * Voice return codes are logged and passed back unchanged; their meanings are set by the
     * thirds module.
     */
    public static int applyMsgKey(int serverId) {
        int code = Modularization.getModuleInterfaceThirds().applyMsgKey(serverId);
        JJLog.i("AndroidInterface", "applyMsgKey, ret = " + code);
        return code;
    }
    public static int startRecord(String strVoiceId) {
        JJLog.i("AndroidInterface", "startRecord, path = " + strVoiceId);
        int code = Modularization.getModuleInterfaceThirds().startRecord(strVoiceId);
        JJLog.i("AndroidInterface", "startRecord, ret = " + code);
        return code;
    }
    public static int setMaxMessageLength(int millSeconds) {
        int code = Modularization.getModuleInterfaceThirds().setMaxMessageLength(millSeconds);
        // Logs the requested length rather than the returned code, unlike the voice wrappers
        // around it.
        JJLog.i("AndroidInterface", "setMaxMessageLength, timeLength = " + millSeconds);
        return code;
    }
    public static int stopRecord() {
        int code = Modularization.getModuleInterfaceThirds().stopRecord();
        JJLog.i("AndroidInterface", "stopRecord, ret = " + code);
        return code;
    }
    public static int uploadVoice(String jsonParams, int nLuaCallBackHandle) {
        int code = Modularization.getModuleInterfaceThirds().uploadVoice(jsonParams, nLuaCallBackHandle);
        JJLog.i("AndroidInterface", "uploadVoice, ret = " + code);
        return code;
    }
    public static int downloadVoice(String voiceId, String strVoicePath, int nLuaCallBackHandle) {
        int code = Modularization.getModuleInterfaceThirds().downloadVoice(voiceId, strVoicePath, nLuaCallBackHandle);
        JJLog.i("AndroidInterface", "downloadVoice, ret = " + code);
        return code;
    }
    public static int playVoice(String strVoicePath) {
        int code = Modularization.getModuleInterfaceThirds().playVoice(strVoicePath);
        JJLog.i("AndroidInterface", "playVoice, ret = " + code);
        return code;
    }
    public static int stopPlay() {
        int code = Modularization.getModuleInterfaceThirds().stopPlay();
        JJLog.i("AndroidInterface", "stopPlay, ret = " + code);
        return code;
    }

    public static int JJVoiceCommonFunction(int mode, String params) {
        JJLog.i("AndroidInterface", "JJVoiceCommonFunction");
        return Modularization.getModuleInterfaceThirds().JJVoiceCommonFunction(mode, params);
    }
    public static float getMusicVolume() {
        JJLog.i("AndroidInterface", "getMusicVolume");
        return Modularization.getModuleInterfaceThirds().getMusicVolume();
    }

    /**
     * Reads the stream volume through MediaUtil, while getMusicVolume goes through the thirds
     * module; setStreamVolume and setStreamMute post to the main thread.
     */
    public static int getStreamVolume() {
        JJLog.i("AndroidInterface", "getStreamVolume");
        return MediaUtil.getStreamVolume();
    }

    public static void setStreamVolume(int level, boolean showUI) {
        JJLog.i("AndroidInterface", "setStreamVolume");
        JJUtil.runOnMainThread(() -> {
            MediaUtil.setStreamVolume(level, showUI);
        });
    }

    public static void setStreamMute(boolean flag) {
        JJLog.i("AndroidInterface", "setStreamMute");
        JJUtil.runOnMainThread(() -> {
            MediaUtil.setStreamMute(flag);
        });
    }

    public static void sendAlipayAuthReq(String jsonParams, int nLuaCBHandle) {
        // The two-argument form logs the params under the tag sendAlipayAuthReq, while the
        // one-argument form logs nothing and sends handle 0.
        JJLog.i("sendAlipayAuthReq", "params = " + jsonParams);
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().sendAlipayAuthReq(jsonParams, nLuaCBHandle);
        });
    }
    public static void sendAlipayAuthReq(String jsonParams) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().sendAlipayAuthReq(jsonParams, 0);
        });
    }

    public static void hasAlipay(int nLuaCBHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().hasAlipay(nLuaCBHandle);
        });
    }
    public static void hasAlipay() {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().hasAlipay(0);
        });
    }

    // Android P以上 刘海屏相关接口
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static String getAndroidPNotchLocation() {
        return ExtraDimenUtil.getAndroidPNotchLocation();
    }

    public static boolean isSupportPush(String jsonParams) {
        return Modularization.getModuleInterfaceThirds().isSupportPush(jsonParams);
    }

    public static void initPushSDK(final String jsonParams, final int nLuaCBHandle) {
        // The one-argument overload delegates here with handle 0, so both forms log the params at
        // info level before posting.
        JJLog.i("AndroidInterface", "initPushSDK, params = " + jsonParams);
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().initPushSDK(jsonParams, nLuaCBHandle);
        });
    }
    public static void initPushSDK(String jsonParams) {
        AndroidInterface.initPushSDK(jsonParams, 0);
    }

    public static void createNotificationChannel(String channelId, String channelName, int importance) {
        JJLog.i("AndroidInterface", "createNotificationChannel, channelId = " + channelId + ", channelName = "
                + channelName + ", importance = " + importance);
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().createNotificationChannel(channelId, channelName, importance);
        });
    }

    public static void deleteNotificationChannel(String channelId) {
        JJLog.i("AndroidInterface", "deleteNotificationChannel, channelId = " + channelId);
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().deleteNotificationChannel(channelId);
        });
    }

    public static String getNotificationPushData() {
        return Modularization.getModuleInterfaceThirds().getNotificationPushData();
    }

    public static boolean isNotificationEnabled() {
        return CommonUtil.isNotificationEnabled();
    }

    /**
     * With handle 0, the result is sent as an onEvaluatePolicy message through sendUnityMessage;
     * any other handle receives it through runOnGlCallback.
     */
    public static void evaluatePolicy(int m_nLuaHandle) {
        JJLog.i("AndroidInterface", "evaluatePolicy");
        JJUtil.runOnMainThread(() -> {
            JJBiometricPrompt.evaluatePolicy(new CommonCallback() {
                @Override
                public void execute(String result) {
                    if (m_nLuaHandle != 0) {
                        JJUtil.runOnGlCallback(m_nLuaHandle, result);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("event_name", "onEvaluatePolicy");
                            jsonObject.put("event_args", result);
                            Modularization.getModuleInterfaceBase().sendUnityMessage(jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        });
    }

    public static boolean isFingerPrintEnabled() {
        JJLog.i("AndroidInterface", "isFingerPrintEnabled");
        return JJBiometricPrompt.isFingerPrintEnabled();
    }

    public static void cancelAuthenticate() {
        // The log line reads stopAuthenticate, so a log search for this call must use that string.
        JJLog.i("AndroidInterface", "stopAuthenticate");
        JJUtil.runOnMainThread(() -> {
            JJBiometricPrompt.cancelAuthenticate();
        });
    }

    public static void closeFbActivity(boolean flag) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceFeedback().closeFbActivity(flag);
        });
    }

    public static void startFeedbackFunction(final String param, final int callBackHandler) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceFeedback().startFeedbackFunction(param, callBackHandler);
        });
    }

    public static void commonStartActivity(String params) {
        JJLog.i("AndroidInterface", "commonStartActivity");
        JJUtil.runOnMainThread(()-> {
            AppUtil.commonStartActivity(params);
        });
    }

    public static String getInstalledAppList() {
        JJLog.i("AndroidInterface", "getInstalledAppList");
        return DeviceUtil.getInstalledAppList();
    }

    /**
     * The times cross as int, so each value is capped at 2147483647; how they are interpreted is
     * left to CalendarReminderUtils.
     */
    public static int addCalendarEvent(final String title, final String description, final int startMSec, final int endMSec, final int remindMSec) {
        return CalendarReminderUtils.addCalendarEvent(title, description, startMSec, endMSec, remindMSec);
    }

    public static int deleteCalendarEvent(final String title) {
        return CalendarReminderUtils.deleteCalendarEvent(title);
    }

    public static int updateCalendarEvent(final int id, final String title, final String description, final int startMSec, final int endMSec) {
        return CalendarReminderUtils.updateCalendarEvent(id, title, description, startMSec, endMSec);
    }

    public static String queryCalendarEvent() {
        return CalendarReminderUtils.queryCalendarEvent();
    }

    public static void registerGLViewObserver(int callbackHandler) {
        JJUtil.runOnMainThread(()-> {
            UIUtil.registerGLViewObserver(callbackHandler);
        });
    }

    public static void setTabHostVisibility(boolean flag, String tab_name) {
        // Because false returns early, UIUtil only ever receives true from here. The call runs on
        // the caller's thread instead of being posted.
        if (!flag) {
            return; //先屏蔽隐藏功能
        }
        UIUtil.setTabHostVisibility(flag, tab_name);
    }

    public static boolean isTabHostVisible() {
        return UIUtil.isTabHostVisible();
    }

    public static void setTabHostSwitch(int index) {
        JJUtil.runOnMainThread(()-> {
            UIUtil.setTabHostSwitch(index);
        });
    }

    public static void setThemeId(int themeId){
        JJUtil.runOnMainThread(()-> {
            UIUtil.setThemeId(themeId);
        });
    }

    public static void playTabAnim(boolean in,int duration) {
        JJLog.i("AndroidInterface", "playTabAnim, in = " + in+", duration="+duration);
        JJUtil.runOnMainThread(() -> {
            UIUtil.playTabAnim(in,duration);
        });
    }

    public static void playTabAnim(int in, int duration) {
        // Only 1 maps to true for in; every other int maps to false.
        playTabAnim(in == 1, duration);
    }

    public static int getTabHeight() {
        return UIUtil.getTabHeight();
    }

    public static void setTabUnReadFlag(int index, boolean show) {
        JJLog.i("AndroidInterface", "setTabUnReadFlag, tabId = " + index+", visible="+show);
        JJUtil.runOnMainThread(() -> {
            UIUtil.setTabUnReadFlag(index, show);
        });
    }

    public static void setTabUnReadFlag(int index, int show) {
        // Only 1 shows the flag; any other int hides it.
        setTabUnReadFlag(index, show == 1);
    }

    public static void setDayNightModel(int nightModel) {
        JJLog.i("AndroidInterface", "setDayNightModel, dayModel = " + nightModel);
        JJUtil.runOnMainThread(() -> {
            UIUtil.setDayNightMode(nightModel);
        });
    }

    public static void showNativeMask(String params, int callback, int type){
        JJUtil.runOnMainThread(()-> {
            UIUtil.showNativeMask(params, callback, type);
        });
    }

    /**
     * Follows the same reservation pattern as showPorcessCustomDialog. The index is taken on the
     * calling thread and returned at once, while the dialog is built later on the main thread
     * against whichever activity is current at that time.
     */
    public static int showCustomDialog(String param, int nblockGesture) {
        int moduleCustomDialogIndex = Modularization.getModuleInterfaceUI().getDialogIndex();
        JJUtil.runOnMainThread(() -> {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            Modularization.getModuleInterfaceUI().showCustomDialog(activity, param, nblockGesture, moduleCustomDialogIndex);
        });
        return moduleCustomDialogIndex;

    }

    public static int showCustomDialog(String param) {
        return AndroidInterface.showCustomDialog(param, 0);
    }

    public static void updateNativeDialog(final String params) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceUI().refreshCustomDialog(params);
        });
    }

    public static void removeNativeDialog(int tag) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceUI().closeCustomDialog(tag);
        });
    }

    /**
     * The font is replaced only when the toast view is a LinearLayout whose first child is a
     * TextView; a null view fails the instanceof test. A failed cast or other exception there is
     * swallowed, so the toast still shows with its default font.
     */
    public static void showNativeToast(String text) {
        JJLog.i("AndroidInterface", "showNativeToast" + text);
        JJUtil.runOnMainThread(()-> {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
            try {
                View v = toast.getView();
                if (v instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) v;
                    TextView tv = (TextView) ll.getChildAt(0);
                    tv.setTypeface(CommonUtil.getTypeFace(activity.getApplicationContext(), Typeface.NORMAL));
                    tv.setElegantTextHeight(true);
                }
            } catch (Exception e) {
            }
            toast.show();
        });
    }
  public static void showDynamicNativeToast(String text) {
        JJUtil.runOnMainThread(()-> {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            // Passes the application context of the current activity, not the activity itself, to
            // the UI module.
            Modularization.getModuleInterfaceUI().showDynamicToast(activity.getApplicationContext(), text);
        });
  }

  public static void showSnackBar(String text, int timeGravity) {
        JJUtil.runOnMainThread(()-> {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            Modularization.getModuleInterfaceUI().showSnackBar(activity, text, timeGravity);
        });
  }

    public static int scheduler(String pluginName, final int cb) {
        // Returns JJUtil's int directly on the calling thread; nothing is posted.
        return JJUtil.scheduler(pluginName, cb);
    }

    // 发送事件通知
    public static void notifyEvent(final int eventId) {
        JJUtil.runOnMainThread(()-> {
            JJEventManager.onReceiveEvent(eventId);
        });
    }

    public static void syncSDKInfo(final String strSDKInfo) {
        JJUtil.runOnMainThread(()-> {
            CommonUtil.updateSDKInfo(strSDKInfo);
        });
    }

    public static void registerAppLifeListener(final boolean isRegiste, final int handler) {
        JJUtil.runOnMainThread(()-> {
            JJUtil.registerAppLifeListener(isRegiste, handler);
        });
    }

    public static void setInputMode(final int flags) {
        JJUtil.runOnMainThread(() ->
                {
                    KeyboardUtil.setInputMode(CommonUtil.getActivity(), flags);
                }
        );
    }

    public static void setSystemUiVisibility(int visibility){
        // Runs on the calling thread with no main-thread post, unlike setInputMode just above.
        ScreenUtils.setSystemUiVisibility(CommonUtil.getActivity(), visibility);
    }

    public static void regOrientationChanged(int handler) {
        JJUtil.runOnMainThread(() ->
                {
                    // Results are dropped when handler is 0, so with a zero handle the listener is
                    // installed but reports to no one.
                    OrientationUtil.regOrientationChanged(new CommonCallback() {
                        @Override
                        public void execute(String result) {
                            if (handler != 0) {
                                JJUtil.runOnGlCallback(handler, result);
                            }
                        }
                    });
                }
        );
    }

    public static void unregOrientationChanged() {
        JJUtil.runOnMainThread(OrientationUtil::unRegOrientationChanged);
    }

    public static void regLayoutChanged(int handler) {
        // Handled entirely by JJUtil on the calling thread.
        JJUtil.addOnLayoutChangeListener(handler);
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.M)
    public static String getCurveScreenRect(){
        // Uses the tracked current activity rather than the common activity; the API 23 annotation
        // is lint-only.
        return ExtraDimenUtil.getCurveScreenSize(JJActivityManager.getInstance().getCurrentActivity());
    }

    public static void zipFiles(String param, String destPath, final int luaCallBackHandle){
        JJUtil.runOnMainThread(()-> {
            // The zip result string always reaches runOnGlCallback, including when the handle is
            // 0.
            ZipUtils.zip(param, destPath, new CommonCallback() {
                @Override
                public void execute(String result) {
                    JJUtil.runOnGlCallback(luaCallBackHandle, result);
                }
            });
        });
    }

    public static void askNotificationPermission(){
        JJUtil.runOnMainThread(()-> {
            JJPermissionManager.askNotificationPermission(CommonUtil.getContext());
        });
    }

    public static String getOAID(){
        return Modularization.getModuleInterfaceThirds().getOAID();
    }

    public static String getRandomIMEI() {
        return DeviceUtil.randomIMEI();
    }

    public static String getCurrentActivity(){
        // getLocalClassName gives the class name relative to the package, and it is called on the
        // tracker's current activity with no null check.
        return JJActivityManager.getInstance().getCurrentActivity().getLocalClassName();
    }

    public static String getWXReqData(){
        return Modularization.getModuleInterfaceThirds().getWXReqData();
    }

    public static void registerWXReqLuaCB(int luaCBHandle){
        Modularization.getModuleInterfaceThirds().registerWXReqLuaCB(luaCBHandle);
    }

    public static void playRewardVideo(String strParams, int luaCBHandle){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().playRewardVideo(strParams, luaCBHandle);
        });
    }

    public static void playRewardVideo(String strParams){
        // The one-argument ad and video overloads below pass handle 0 to the thirds module, which
        // decides how a zero handle is treated.
        playRewardVideo(strParams, 0);
    }

    public static void loadRewardVideoAd(String strParams, final int luaCBHandle){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().loadRewardVideoAd(strParams, luaCBHandle);
        });
    }

    public static void loadRewardVideoAd(String strParams){
        loadRewardVideoAd(strParams, 0);
    }

    public static void loadFullScreenVideoAd(String strParams, final int luaCBHandle){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().loadFullScreenVideoAd(strParams, luaCBHandle);
        });
    }

    public static void loadFullScreenVideoAd(String strParams){
        loadFullScreenVideoAd(strParams, 0);
    }

    public static void sendReportEvent(final int regType, final String params) {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().sendReportEvent(regType, params);
        });
    }

    public static void showAdVideo(String strParams, int luaCBHandle){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().showAdVideo(strParams, luaCBHandle);
        });
    }

    public static void showAdVideo(String strParams){
        AndroidInterface.showAdVideo(strParams, 0);
    }

    public static void loginLGAction(String userID, String token, int resID) {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceThirds().loginLGAction(userID, token, resID);
        });
    }

    public static String getStartPerformanceTimestamp(){
        return JJUtil.getStartPerformanceTimestamp();
    }


    public static boolean isSoftInputShow() {
        return KeyboardUtil.isSoftInputShow();
    }

    public static void closeLogoDialog(){
        JJUtil.runOnMainThread( () -> {
            Modularization.getModuleInterfaceUI().closeLogoDialog();
        } );
    }

    public static void videoScreenShot(String fileName, int callBackHandler){
        JJUtil.runOnMainThread(()-> {
            // The screenshot result is passed on only for a non-zero handle; with 0 it is dropped.
            Modularization.getModuleInterfaceUI().videoScreenShot(CommonUtil.getActivity(), fileName, new CommonCallback() {
                @Override
                public void execute(String result) {
                    if (callBackHandler != 0) {
                        JJUtil.runOnGlCallback(callBackHandler, result);
                    }
                }
            });
        });
    }

    public static void openVideoView(String params, int callBackHandler) {
        JJUtil.runOnMainThread(()-> {
            // Follows the same non-zero-handle rule as videoScreenShot; the close, play, pause and
            // setting calls below take no handle and report nothing.
            Modularization.getModuleInterfaceUI().createBgVideo(CommonUtil.getActivity(), params, new CommonCallback() {
                @Override
                public void execute(String result) {
                    if (callBackHandler != 0) {
                        JJUtil.runOnGlCallback(callBackHandler, result);
                    }
                }
            });
        });
    }

    public static void closeVideoView() {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceUI().stopBgVideo(CommonUtil.getActivity());
        });
    }

    public static void playVideoView() {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceUI().playBgVideo(CommonUtil.getActivity());
        });
    }

    public static void pauseVideoView() {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceUI().pauseBgVideo(CommonUtil.getActivity());
        });
    }

    public static void settingVideoView(String params) {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceUI().settingBgVideo(CommonUtil.getActivity(), params);
        });
    }

    public static boolean generateImage(String jsonParams, String picPath) {
        return ImageUtils.generateImage(jsonParams, picPath);
    }

    public static void setAudioFocusRequest(final boolean earpiecePlay, final int luaCallBackHandle){
        JJUtil.runOnMainThread(()-> {
            SystemUtil.setAudioFocusRequest(earpiecePlay, luaCallBackHandle);
        });
    }

    public static void closeKeyBoard(){
        JJUtil.runOnMainThread(()-> {
            SystemUtil.closeKeyboard();
        });
    }

    public static int getAlarmLaunchTimes(){
        return MatchAlarmReceiver.getAlarmLaunchTimes();
    }

    public static int getAlarmCount(){
        return MatchAlarmReceiver.getAlarmCount(CommonUtil.getContext());
    }

    public static String getReferrer(String jsonStr) {
        // Uses the same setContext-then-getInstance order as the login-data methods.
        ContentProviderManager.setContext(CommonUtil.getContext());
        return ContentProviderManager.getInstance().getReferrer(jsonStr);
    }

    public static boolean onUserLogin(String WorldId, String OpenId, String RoleId) {
        // Logs the three ids and the return value, then returns JJMpsSdk's result unchanged.
        boolean ret = JJMpsSdk.onUserLogin(WorldId, OpenId, RoleId);
        JJLog.i(TAG, "onUserLogin worldID="+WorldId+" openID="+OpenId+" roleID="+RoleId+"ret="+ret);
        return ret;
    }

    public static void onPolicyCheckFinish() {
        // Runs as one main-thread task in a fixed order: the first-start flag is recorded, then
        // OAID setup starts, then the activity-bound thirds inits run. The OAID callback stores
        // only non-null results, so a null leaves any earlier OAID in place.
        JJUtil.runOnMainThread(() -> {
            AndroidInterface.initFirstAppStartup();

            Modularization.getModuleInterfaceThirds().initOAID(CommonUtil.getContext(), new CommonCallback() {
                @Override
                public void execute(String strResult) {
                    if (strResult != null) {
                        Modularization.getModuleInterfaceThirds().setOAID(strResult);
                    }
                }
            });

            Modularization.getModuleInterfaceThirds().initInActivity(CommonUtil.getActivity());

            Modularization.getModuleInterfaceThirds().douYinInit(CommonUtil.getActivity());

            Modularization.getModuleInterfaceThirds().initFaceSDKAgreedPrivacyPolicy();

            Modularization.getModuleInterfaceThirds().douyinLoginOnCreate(CommonUtil.getActivity());
        });
    }

    public static boolean setMpsNetSwitch(boolean flag) {
        // Only the first call with true reaches makeRequest and returns its result, and a call
        // with false never changes state. For example, setMpsNetSwitch(false) returns false, then
        // setMpsNetSwitch(true) returns makeRequest(true), and any later setMpsNetSwitch(true)
        // returns false. The flag is set before the request runs, so a failed request is never
        // retried from here.
        boolean retb = false;
        if (flag && !hasSetMpsNetSwitch) {
            hasSetMpsNetSwitch = true;
            retb = JJMpsSdk.makeRequest(true);
            JJLog.i(TAG, "setMpsNetSwitch flag="+flag);
        }
        return retb;
    }

    public static void setJJDeviceId2Mps(String deviceid) {
        JJMpsSdk.setJJDeviceId(deviceid);
        // Logs the device id at info level after handing it to JJMpsSdk.
        JJLog.i(TAG, "setJJDeviceId deviceid="+deviceid);
    }

    public static String getMpsDeviceId() {
        String mpsdid = JJMpsSdk.getMpsDeviceId();
        JJLog.i(TAG, "getMpsDeviceId mpsdid="+mpsdid);
        return mpsdid;
    }

    public static void restartApp() {
        JJUtil.runOnMainThread(()-> {
            AppUtil.restartApp(null);
        });
    }

    public static void registerLuaCbForConfigurationChanged(int luaCBHandle) {
        JJUtil.runOnMainThread(() -> {
            UIUtil.registerLuaCbForConfigurationChanged(luaCBHandle);
        });
    }

    public static void setRotationAnimation(int nRotationMode){
        JJUtil.runOnMainThread(() ->{
            JJUtil.setRotationAnimation(nRotationMode);
        });
    }

    public static void registerActivityListener(int luaCBHandle) {
        JJUtil.runOnMainThread(() -> {
            // Activity events are forwarded only for a non-zero handle; with 0 they are dropped.
            JJUtil.registerActivityListener(new CommonCallback() {
                @Override
                public void execute(String result) {
                    if (luaCBHandle != 0) {
                        JJUtil.runOnGlCallback(luaCBHandle, result);
                    }
                }
            });
        });
    }

    public static String getBizCode() {
        return Modularization.getModuleInterfaceThirds().getBizCode();
    }


    public static void initIdentityAuth(final String params, final int luaHandle){
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().initIdentityAuth(params, luaHandle);
        });
    }

    public static void initIdentityAuth(final String params){
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceThirds().initIdentityAuth(params, 0);
        });
    }

    public static String getDeviceBrand(){
        return DeviceUtil.getDeviceBrand();
    }

    public static String getSysUUID(){
        return DeviceUtil.getSysUUID();
    }
    public static int getNativeVersion(){
        // Parses a fixed literal on each call, so the result is always 5190170 and involves no
        // build data; getGainVersion does the same with its own literal and also logs it.
        int ver = Integer.parseInt("5190170");
        return ver;
    }
    public static int getGainVersion(){
        int ver = Integer.parseInt("5200100");
        JJLog.i(TAG, "getGainVersion, ver="+ver);
        return ver;
    }
    /**
     * Returns DeviceUtil's immediate value and also registers a callback. When the asynchronous
     * value arrives, it is stored as event_args in the map built here and posted as
     * GetUserAgentAsynResp with no handle key. The map is captured once, so repeated callbacks
     * reuse and overwrite the same map.
     */
    public static String getUserAgentAsyn() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("event_name", "GetUserAgentAsynResp");

        return DeviceUtil.getUserAgentAsyn(new CommonCallback() {
            @Override
            public void execute(String result) {
                data.put("event_args", result);
                JJUtil.postEventForCallBack(data);
            }
        });
    }

    public static String getUserAgentBySysProperty() {
        return DeviceUtil.getUserAgent();
    }

    public static String getUserAgentByWebView() {
        return DeviceUtil.getUserAgentByWebView();
    }


    public static String getFromAssets(String name) {
        return FileUtil.getFileFromAssets(name);
    }

    public static void initQQ() {
        JJUtil.runOnMainThread( () -> {
            Modularization.getModuleInterfaceThirds().initTencent(CommonUtil.getActivity());
        } );
    }

    public static boolean classExist(String className) {
        return ReflectionManager.checkClassExist(className);
    }

    public static void createOneTimeWork(final String work, final int nLuaHandle) {
        // Work results are forwarded only for a non-zero handle, so 0 creates the work with no
        // result delivery; createPeriodicWork follows the same rule.
        JJUtil.runOnMainThread(() ->
            JJWorkerManager.createOneTimeWork(work, new CommonCallback() {
                @Override
                public void execute(String result) {
                    if (nLuaHandle != 0) {
                        JJUtil.runOnGlCallback(nLuaHandle, result);
                    }
                }
            })
        );
    }

    public static void createPeriodicWork(final String work, final int nLuaHandle) {
        JJUtil.runOnMainThread(() ->
                JJWorkerManager.createPeriodicWork(work, new CommonCallback() {
                    @Override
                    public void execute(String result) {
                        if (nLuaHandle != 0) {
                            JJUtil.runOnGlCallback(nLuaHandle, result);
                        }
                    }
                })
        );
    }

    public static void cancelAllWork() {
        JJUtil.runOnMainThread(() -> JJWorkerManager.cancelAllWork());
    }

    public static void cancelAllWorkByTag(final String tag) {
        JJUtil.runOnMainThread(() -> JJWorkerManager.cancelAllWorkByTag(tag));
    }

    public static void glCapture(int luaHandle) {
        // Runs on the GL thread. The captured frame bytes go to JJUtil.addGlCapture with the
        // handle rather than straight to a callback, and removeGlCapture takes a handle of the
        // same kind. With no player, no capture is made and nothing is reported.
        JJUtil.runOnGLThread(() -> {
            IJlichtPlayer player = JJUtil.getJJActivity().getJlichtPlayer();
            if (player != null) {
                player.capturePlayer(data -> {
                    JJUtil.addGlCapture(data, luaHandle);
                });
            }
        });
    }

    public static void removeGlCapture(int luaHandle) {
        JJUtil.removeGlCapture(luaHandle);
    }

    // Shortcut interface to add desktop launcher shortcut items
    public static String getShortcutList() {
        // The list query runs on the calling thread, while add, delete and modify post to the main
        // thread and take item lists as strings.
        return JJShortcutManager.getShortcutList();
    }
    public static void addShortcutItem(final String itemList) {
        JJUtil.runOnMainThread(() -> {
            JJShortcutManager.addShortcutItem(itemList);
        });
    }
    public static void delShortcutItem(final String itemList) {
        JJUtil.runOnMainThread(() -> {
            JJShortcutManager.delShortcutItem(itemList);
        });
    }
    public static void modifyShortcutItem(final String itemList) {
        JJUtil.runOnMainThread(() -> {
            JJShortcutManager.modifyShortcutItem(itemList);
        });
    }

    // test interface to capture gl data to file
    public static void testCapturePlayer(int luaHandle, String filePath) {
        // After the write attempt, the handle receives "0" in every case, even when the file could
        // not be opened or written; the IOException is only printed.
        JJUtil.runOnGLThread(() -> {
            IJlichtPlayer player = JJUtil.getJJActivity().getJlichtPlayer();
            if (player != null) {
                player.capturePlayer(data -> {
                    JJLog.i("AndroidInterface", "jdoe testImageData executed");
                    try (FileOutputStream out = new FileOutputStream(filePath)) {
                        out.write(data);
                        out.flush();
                        out.close();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                    JJUtil.runOnGlCallback(luaHandle, "0");
                });
            }
        });
    }
    

    /**
     * Records the first launch in the packageName + "_app" preferences file; for package
     * com.example.app that file is com.example.app_app. The first_app_startup flag defaults to
     * false, so the first run writes true and later runs only log. Nothing is reported back, and
     * without a context the method returns at once.
     */
    public static void initFirstAppStartup() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }

        boolean flag = false;
        final String name = "first_app_startup";
        final String strName = context.getPackageName() + "_app";
        SharedPreferences ref = context.getSharedPreferences(strName, Context.MODE_PRIVATE);

        if (!ref.getBoolean(name, flag)) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "initFirstAppStartup first app startup");
            }
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read in the same process sees true straight away.
            ref.edit().putBoolean(name, true).apply();
        } else {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "initFirstAppStartup not first app startup");
            }
        }
    }

    // HarmonyOS接口
    public static boolean isHarmonyOs() {
        return DeviceUtil.isHarmonyOs();
    }

    public static String getHarmonyOsVersion() {
        return DeviceUtil.getHarmonyOsVersion();
    }

    public static String getHarmonyReleaseType() {
        return DeviceUtil.getHarmonyReleaseType();
    }

    public static String getHarmonyOsFullName() {
        return DeviceUtil.getHarmonyOsFullName();
    }

    public static int getHarmonyApiVersion() {
        return DeviceUtil.getHarmonyApiVersion();
    }

    public static String getHarmonyDeviceType() {
        return DeviceUtil.getHarmonyDeviceType();
    }

    public static String getHarmonyDeviceName() {
        return DeviceUtil.getHarmonyDeviceName();
    }

    public static void payYiLian(final String account, final String token) {

    }

    public static void yiLianLogout() {

    }
    // 运行时检测apk签名
    public static String getApkSignature(){
        return AppUtil.getSHA1Signature();
    };

    public static void registerBroadCastReceiver(){
        JJUtil.registerBroadCastReceiver();
    }

    public static void unregisterBroadCastReceiver(){
        JJUtil.unregisterBroadCastReceiver();
    }

    /**
     * The view index is reserved from the spine module on the calling thread and returned before
     * the view is shown; dismissSpineView and updateSpineView take a viewId. Results reach
     * runOnGlCallback only for a non-zero handle.
     */
    public static int showSpineView(String params, int luaCBHandle){
        int viewId = Modularization.getModuleInterfaceSpine().getSpineViewIndex();
        JJUtil.runOnMainThread(()-> {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            Modularization.getModuleInterfaceSpine().showSpineView(activity, params, new CommonCallback() {
                @Override
                public void execute(String result) {
                    if (luaCBHandle != 0) {
                        JJUtil.runOnGlCallback(luaCBHandle, result);
                    }
                }
            }, viewId);
        });
        return viewId;
    }

    public static void dismissSpineView(final int viewId){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceSpine().closeSpineView(viewId);
        });
    }

    public static void updateSpineView(final int viewId, final String params){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceSpine().updateSpineView(viewId, params);
        });
    }

    public static void showPrivacyPolicyDialog(final String strParams, final int luaCBHandle){
        JJUtil.runOnMainThread(()-> {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();

            // Click results are posted as PrivacyDialogClickResp events with the handle under
            // luaCallBackHandle, including when the handle is 0.
            Modularization.getModuleInterfaceUI().showPrivacyPolicyDialog(activity, strParams, new CommonCallback() {
                @Override
                public void execute(String result) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("event_name", "PrivacyDialogClickResp");
                    data.put("event_args", result);
                    data.put("luaCallBackHandle", luaCBHandle);
                    JJUtil.postEventForCallBack(data);
                }
            });
        });
    }

    public static void dismissPrivacyPolicyDialog() {
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceUI().dismissPrivacyPolicyDialog();
        });
    }

    public static String getByteChannel(){
        return Modularization.getModuleInterfaceThirds().getByteChannel();
    }

    public static String getByteVersion(){
        return Modularization.getModuleInterfaceThirds().getByteVersion();
    }
    
    public static boolean needQuickLaunch() {
        return JJUtil.popLaunchJlichtFromUnityFlag();
    }
    
    /**
     * Unlike most methods here, this checks for a missing JJ activity and posts through that
     * activity's runOnUiThread; with no activity the request is dropped. The prepare and notify
     * methods below follow the same pattern.
     */
    public static void prepareForLaunchJlicht() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.prepareForLaunchJlicht();
            });
        }
    }
    
    public static void prepareForLaunchUnity() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.prepareForLaunchUnity();
            });
        }
    }

    public static boolean isEnableDualEngine() {
        return JJUtil.isEnableDualEngine();
    }

    public static void notifyJlichtPrepared() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.notifyJlichtPrepared();
            });
        }
    }

    public static void notifyUnityPrepared() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.notifyUnityPrepared();
            });
        }
    }

    public static void notifyJlichtUnloaded() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.notifyJlichtUnloaded();
            });
        }
    }

    public static void notifyUnityUnloaded() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.notifyUnityUnloaded();
            });
        }
    }

    public static void notifyJlichtUpdate() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.notifyJlichtUpdate();
            });
        }
    }

    public static void notifyJlichtUpdateCompleted() {
        JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.notifyJlichtUpdateCompleted();
            });
        }
    }

    /**
     * These state queries read JJUtil on the calling thread, so they may not yet reflect a notify
     * call whose UI-thread task has not run.
     */
    public static boolean isJlichtPrepared() {
        return JJUtil.isJlichtPrepared();
    }

    public static boolean isUnityPrepared() {
        return JJUtil.isUnityPrepared();
    }

    public static boolean isJlichtActive() {
        return JJUtil.isJlichtActive();
    }

    public static boolean isUnityActive() {
        return JJUtil.isUnityActive();
    }

    public static void registerLuaCbForLaunchJlicht(int luaCBHandle) {
        JJUtil.registerLuaCbForLaunchJlicht(luaCBHandle);
    }

    /**
     * getTotalPss reports kilobytes, so dividing by 1024.0 gives megabytes; for example, 204800 KB
     * returns 200.0. It measures the calling process only.
     */
    public static float getUsedMemory() {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        return (float) (info.getTotalPss() / 1024.0);
    }

    public static String getJlichtWritablePath() {
        return JJUtil.getJlichtWritablePath();
    }

    public static void setUnityWritablePath(String path) {
        JJUtil.setUnityWritablePath(path);
    }

    public static String getUnityWritablePath() {
        return JJUtil.getUnityWritablePath();
    }

    public static boolean isFoldScreen() {
        return DeviceUtil.isFoldScreen();
    }

    /**
     * Caller values fill maxCount, isOriginal and needCut, while isSinglePic false, mode 1 and
     * isToPhList false are fixed. The callback ignores its result string and reads the selection
     * from the shared ImConstant.AibumMapList instead, posting it as OpenPhotoLibResp through the
     * base module with no handle.
     */
    public static void openPhotoLib(int maxCount, boolean isOriginal, int needCut) {
        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", maxCount);
        bundle.putBoolean("isOriginal", isOriginal);
        bundle.putInt("needCut", needCut);
        bundle.putBoolean("isSinglePic", false);
        bundle.putInt("mode", 1);
        bundle.putBoolean("isToPhList", false);

        AlbumUtil.openGalleryForWebWithCallback(CommonUtil.getActivity(), bundle, new CommonCallback() {
            @Override
            public void execute(String result) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("event_name", "OpenPhotoLibResp");
                data.put("event_args", AlbumUtil.getSelectedPics(ImConstant.AibumMapList));
                Modularization.getModuleInterfaceBase().postEventForCallBack(data);
            }
        });
    }

    public static void openCameraForUnityWeb(boolean front, int quality) {
        // Like openPhotoLib, the posted OpenCameraForUnityWebResp event carries the shared
        // selection list rather than the callback's result string, and it has no handle key.
        AlbumUtil.openCameraForUtil(new CommonCallback() {
            @Override
            public void execute(String result) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("event_name", "OpenCameraForUnityWebResp");
                data.put("event_args", AlbumUtil.getSelectedPics(ImConstant.AibumMapList));
                Modularization.getModuleInterfaceBase().postEventForCallBack(data);
            }
        }, front, 0);
    }

    public static void startPlaying(String filePath) {
        // Playback and recording calls go straight to JJUtil on the calling thread and report
        // nothing back.
        JJUtil.startPlaying(filePath);
    }

    public static void stopPlaying() {
        JJUtil.stopPlaying();
    }

    public static void startRecording() {
        JJUtil.startRecording();
    }

    public static void stopRecording() {
        JJUtil.stopRecording();
    }

    public static void cancelRecording() {
        JJUtil.cancelRecording();
    }

    public static byte[] getFontNormalData() {
        return JJUtil.getFontNormalData();
    }

    public static byte[] getBuiltinFileData(String fileName) {
        return JJUtil.getBuiltinFileData(fileName);
    }

    public static void bringToTopRNDialog() {

        Activity curActivity = JJActivityManager.getInstance().getCurrentActivity();
        if (curActivity == null) {
            curActivity = CommonUtil.getActivity();
        }

        // Activities that are not BaseActivity are ignored. The UI work is posted through the
        // common activity's runOnUiThread, even when the current activity is a different
        // BaseActivity.
        if (curActivity instanceof BaseActivity) {
            BaseActivity ba = ((BaseActivity)curActivity);
            CommonUtil.getActivity().runOnUiThread(() -> {
                ViewGroup vg = (ViewGroup)ba.dialogContainer.getParent();
                // Removing the container and adding it back to the same parent makes it the last
                // child, which a ViewGroup draws last, so it appears above its siblings.
                vg.removeView(ba.dialogContainer);
                vg.addView(ba.dialogContainer);
            });
        }
    }

    public static void showRNDialog() {

        Activity curActivity = JJActivityManager.getInstance().getCurrentActivity();
        if (curActivity == null) {
            curActivity = CommonUtil.getActivity();
        }

        if (curActivity instanceof BaseActivity) {
            BaseActivity ba = ((BaseActivity)curActivity);
            CommonUtil.getActivity().runOnUiThread(() -> ba.dialogContainer.setVisibility(View.VISIBLE));
        }
    }

    public static void hideRNDialog() {

        Activity curActivity = JJActivityManager.getInstance().getCurrentActivity();
        if (curActivity == null) {
            curActivity = CommonUtil.getActivity();
        }

        if (curActivity instanceof BaseActivity) {
            BaseActivity ba = ((BaseActivity)curActivity);
            // GONE hides the container and also removes it from layout, unlike INVISIBLE.
            CommonUtil.getActivity().runOnUiThread(() -> ba.dialogContainer.setVisibility(View.GONE));
        }
    }


    /**
     * Loads the crash-report classes by name through reflection, so there is no compile-time
     * dependency on them. A missing class ends at failure 1 and skips the remaining setup. Each of
     * the five caught reflective failures logs its own numbered message, and other runtime
     * exceptions reach the caller.
     */
    public static void initJJBugly() {
        JJLog.i(TAG,"jjbugly initJJBugly java");
        try {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            Class<?> UserConfigClass = Class.forName("com.rallevia.jjcrashlytics.api.UserConfig");
            Object mUserConfig = null;
            mUserConfig = UserConfigClass.newInstance();
            // The user config is filled before initCrashReport because it is passed into that
            // call; setPermission runs only if init did not throw.
            UserConfigClass.getMethod("setGameId", String.class).invoke(mUserConfig, "dating");
            UserConfigClass.getMethod("setEnableAllMonitor", boolean.class).invoke(mUserConfig, false);
            Class<?> CrashReportClass = Class.forName("com.rallevia.jjcrashlytics.api.CrashReport");
            String APP_ID = "YOUR_CRASH_APP_ID";

            // initCrashReport is static, so invoke takes null as its target.
            CrashReportClass.getMethod("initCrashReport", Context.class, String.class, UserConfigClass).invoke(null,
                    activity.getApplicationContext(), APP_ID, mUserConfig);

            CrashReportClass.getMethod("setPermission", String.class, boolean.class).invoke(null, "INTERNET", true);
        } catch (ClassNotFoundException e) {
            JJLog.i(TAG,"jjbugly init failure 1");
        } catch (InstantiationException e) {
            JJLog.i(TAG,"jjbugly init failure 2");
        } catch (IllegalAccessException e) {
            JJLog.i(TAG,"jjbugly init failure 3");
        } catch (NoSuchMethodException e) {
            JJLog.i(TAG,"jjbugly init failure 4");
        } catch (InvocationTargetException e) {
            JJLog.i(TAG,"jjbugly init failure 5");
        }
        JJLog.i(TAG,"jjbugly initJJBugly java end");
    }


    public static void testJavaCrash () {
        int zhu = 5;
        // Integer division by zero throws ArithmeticException at runtime, so this method always
        // ends by throwing.
        int result = zhu / 0;
    }

    public static int GetWindowVisibleHeight() {
        JJActivity jjActivity = JJUtil.getJJActivity();
        // Returns the height of the window's visible display frame from
        // getWindowVisibleDisplayFrame, or 0 when the player has no view; for example, a frame
        // from top 80 to bottom 2000 gives 1920.
        View playerView = jjActivity.getUnityPlayer().getPlayerView();
        if (playerView != null) {
            Rect rect = new Rect();
            playerView.getWindowVisibleDisplayFrame(rect);
            return rect.height();
        }
        return 0;
    }

    public static long getBootstrapTimestamp() {

        // Reads bootstraptm from the same packageName + "_app" file that initFirstAppStartup
        // writes. 0 means either no context or no stored value, and nothing in this class writes
        // that key.
        Context context = CommonUtil.getContext();
        if (context == null) {
            return 0;
        }
        String bootstrapTimeKey = "bootstraptm";
        long ret = 0;

        String PACKAGE_NAME = context.getPackageName();
        SharedPreferences preferences = context.getSharedPreferences(PACKAGE_NAME + "_app", Context.MODE_PRIVATE);
        ret = preferences.getLong(bootstrapTimeKey,0);

        return ret;
    }


// 从unity路径获取资源文件
    public static String readUnityFile(String androidName, String docName){
        // Looks first for docName under the current activity's files directory, so docName
        // cfg/a.json resolves to <filesDir>/cfg/a.json, and falls back to the asset named
        // androidName. The buffer is sized from available(), filled by one read and decoded as
        // UTF-8. Only IOException is caught and returns "".
        try {
            Activity activity = JJActivityManager.getInstance().getCurrentActivity();
            InputStream is = null;
            String destDocumentDir = activity.getFilesDir().getAbsolutePath()+"/";
            String filePath = destDocumentDir+docName;

            if (FileUtil.isPathExist(filePath)) {
                is = new FileInputStream(filePath);
            } else {
                is = activity.getAssets().open(androidName);
            }
            byte[] buffer;
            try {
                int size = is.available();
                buffer = new byte[size];
                is.read(buffer);
            } finally {
                // The finally block closes whichever stream was opened, whether or not the read
                // throws.
                is.close();
            }
            String text = new String(buffer, StandardCharsets.UTF_8);
            return text;
        } catch (IOException e) {
            return "";
        }
    }

    public static void setDiscoveryViewVisibility(boolean isVisible) {

        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceReactnative().setDiscoveryViewVisible(isVisible);
        });
    }

    public static void onLuaTabChange(String beforeTabName, String afterTabName) {
        JJUtil.runOnMainThread(() -> {
            // ModuleLifeCycleManager receives the new tab name before the old one, the reverse of
            // this method's parameter order.
            ModuleLifeCycleManager.onTabChange(CommonUtil.getActivity(), afterTabName, beforeTabName);
        });
    }

    public static void setTabCallback(int luaCBHandle) {
        JJUtil.runOnMainThread(() -> {
            Modularization.getModuleInterfaceBase().setTabCallback(luaCBHandle);
        });
    }

    public static void setTabHeight(int height){
        JJUtil.runOnMainThread(()-> {
            Modularization.getModuleInterfaceTab().setTabHeight(height);
        });
    }

    public static String getApkInjectContent() {
        return Modularization.getModuleInterfaceThirds().getApkInjectContent();
    }

    public static boolean isSupportApkInject() {
        return Modularization.getModuleInterfaceThirds().isSupportApkInject();
    }
}

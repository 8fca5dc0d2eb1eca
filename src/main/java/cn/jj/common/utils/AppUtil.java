package cn.jj.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.module_base.base.JJDefine;

import java.io.File;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The app itself (name, process, signature, foreground state, restart) and other installed apps:
 * install/uninstall with their results, launch by package or deeplink, size and location.
 */
public class AppUtil {
    private static final String TAG = "AppUtil";

    private static CommonCallback sInstallCallback;
    private static CommonCallback sUnInstallCallback;

    public static String getApplicationName() {
        Context context = CommonUtil.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) CommonUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public static boolean isAppBackground() {
        return !JJActivityManager.getInstance().isForeground();
    }

    /**
     * 0 未运行，1 在后台，2 在前台。本应用按自身 Activity 的状态判断，其他应用按系统的进程列表判断。
     */
    public static int getAppRuningStatus(String packageName) {
        Context context = CommonUtil.getContext();
        if (context.getPackageName().equals(packageName)) {
            JJActivityManager manager = JJActivityManager.getInstance();
            return manager.isForeground() ? 2 : (manager.hasAliveActivity() ? 1 : 0);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)) {
                    return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 2 : 1;
                }
            }
        }
        return 0;
    }

    /** 签名证书的 SHA-1，形如 "0A:FF:..."；取不到时为空串 */
    public static String getSHA1Signature() {
        try {
            Context context = CommonUtil.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.US, "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            JJLog.e(TAG, "getSHA1Signature error: " + e.getMessage());
            return "";
        }
    }

    public static void finishMainActivity() {
        Activity activity = CommonUtil.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** 以启动页重新打开本应用，并结束当前进程 */
    public static void restartApp(Activity activity) {
        Context context = activity != null ? activity : CommonUtil.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    // ---------------- 其他应用 ----------------

    public static boolean gameExist(String packageName) {
        try {
            CommonUtil.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 是否安装在外部存储（SD 卡）上 */
    public static boolean getInstalledGameLocation(String packageName) {
        try {
            ApplicationInfo info = CommonUtil.getContext().getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 应用占用的字节数：系统能给出存储统计时为程序+数据+缓存，否则为安装包大小；未安装为 "0"。
     */
    public static String getInstalledGameSize(String packageName) {
        Context context = CommonUtil.getContext();
        long size = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            size = new File(info.sourceDir).length();
            if (info.splitSourceDirs != null) {
                for (String split : info.splitSourceDirs) {
                    size += new File(split).length();
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                    StorageStats stats = ssm.queryStatsForPackage(info.storageUuid, packageName, UserHandle.getUserHandleForUid(info.uid));
                    size = stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
                } catch (Exception e) {
                    // 无权查询其他应用（需 PACKAGE_USAGE_STATS）时用安装包大小
                }
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getInstalledGameSize error: " + e.getMessage());
        }
        return String.valueOf(size);
    }

    /** 在后台线程计算，回调 {"packageName":..,"size":..} */
    public static void computeInstalledGamesSize(final String packageName, final CommonCallback callback) {
        new Thread(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("packageName", packageName);
                json.put("size", Long.parseLong(getInstalledGameSize(packageName)));
            } catch (Exception e) {
                JJLog.e(TAG, "computeInstalledGamesSize error: " + e.getMessage());
            }
            if (callback != null) {
                callback.execute(json.toString());
            }
        }, TAG).start();
    }

    private static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    public static void installApk(String filepath) {
        Context context = CommonUtil.getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getFileUri(context, new File(filepath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "installApk error: " + e.getMessage());
        }
    }

    /**
     * 安装结果经 activity 的 onActivityResult（请求码 INSTALL_APP_RETUREN）交给 onAppInstall，
     * 回调事件名 onInstallSuccess / onInstallCancel / onInstallFailed。
     */
    public static void installApkWithResult(Activity activity, String filepath, String packageName, CommonCallback callback) {
        JJLog.i(TAG, "installApkWithResult " + packageName + " from " + filepath);
        sInstallCallback = callback;
        try {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(getFileUri(activity, new File(filepath)));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, JJDefine.INSTALL_APP_RETUREN);
        } catch (Exception e) {
            JJLog.e(TAG, "installApkWithResult error: " + e.getMessage());
            onAppInstall(Activity.RESULT_FIRST_USER, packageName);
        }
    }

    public static void onAppInstall(int resultCode, String packageName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onAppInstall resultCode=" + resultCode + ", packageName=" + packageName);
        }
        CommonCallback callback = sInstallCallback;
        sInstallCallback = null;
        if (callback != null) {
            callback.execute(resultEvent("onInstall", resultCode));
        }
    }

    public static void unInstallGame(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommonUtil.getContext().startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "unInstallGame error: " + e.getMessage());
        }
    }

    /**
     * 卸载结果经 onActivityResult（请求码 UNINSTALL_APP_RETUREN）交给 onAppUnInstall，
     * 回调事件名 onUnInstallSuccess / onUnInstallCancel / onUnInstallFailed。
     */
    public static void unInstallGameWithResult(Activity activity, String packageName, CommonCallback callback) {
        JJLog.i(TAG, "unInstallGameWithResult " + packageName);
        sUnInstallCallback = callback;
        try {
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            activity.startActivityForResult(intent, JJDefine.UNINSTALL_APP_RETUREN);
        } catch (Exception e) {
            JJLog.e(TAG, "unInstallGameWithResult error: " + e.getMessage());
            onAppUnInstall(Activity.RESULT_FIRST_USER, packageName);
        }
    }

    public static void onAppUnInstall(int resultCode, String packageName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onAppUnInstall resultCode=" + resultCode + ", packageName=" + packageName);
        }
        CommonCallback callback = sUnInstallCallback;
        sUnInstallCallback = null;
        if (callback != null) {
            callback.execute(resultEvent("onUnInstall", resultCode));
        }
    }

    private static String resultEvent(String prefix, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            return prefix + "Success";
        }
        return prefix + (resultCode == Activity.RESULT_CANCELED ? "Cancel" : "Failed");
    }

    private static void startActivity(Intent intent) {
        try {
            Activity activity = CommonUtil.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtil.getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            JJLog.e(TAG, "no activity for " + intent);
        }
    }

    /** 以启动页打开另一个游戏，params 与 launchMode 作为同名 extra 传入 */
    public static void enterGame(String packageName, String params, String launchMode) {
        Intent intent = CommonUtil.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            JJLog.e(TAG, "enterGame, not installed: " + packageName);
            return;
        }
        intent.putExtra("params", params);
        intent.putExtra("launchMode", launchMode);
        startActivity(intent);
    }

    public static void startAppByPackageName(String packageName) {
        Intent intent = CommonUtil.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public static void startAppByDeeplink(String deeplink) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)));
    }

    /** 已安装 pkg 时由它打开 deeplink，否则交给系统里能打开的应用 */
    public static void startAppByDeeplinkAndName(String deeplink, String gameid, String pkg, String promoterappKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.putExtra("gameid", gameid);
        intent.putExtra("promoterappKey", promoterappKey);
        if (gameExist(pkg)) {
            intent.setPackage(pkg);
        }
        startActivity(intent);
    }

    /** setting 为 android.provider.Settings 的 action；应用详情页指向本应用 */
    public static void startSettingActivity(String setting) {
        Intent intent = new Intent(setting);
        if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(setting)) {
            intent.setData(Uri.parse("package:" + CommonUtil.getContext().getPackageName()));
        }
        startActivity(intent);
    }

    /**
     * params: {"action":..,"data":..,"packageName":..,"className":..,"extras":{k:v}}，各项可省略。
     */
    public static void commonStartActivity(String params) {
        try {
            JSONObject json = new JSONObject(params);
            Intent intent = new Intent();
            if (json.has("action")) {
                intent.setAction(json.getString("action"));
            }
            if (json.has("data")) {
                intent.setData(Uri.parse(json.getString("data")));
            }
            if (json.has("className")) {
                intent.setClassName(json.optString("packageName", CommonUtil.getContext().getPackageName()), json.getString("className"));
            } else if (json.has("packageName")) {
                intent.setPackage(json.getString("packageName"));
            }
            JSONObject extras = json.optJSONObject("extras");
            if (extras != null) {
                for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object value = extras.get(key);
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else {
                        intent.putExtra(key, String.valueOf(value));
                    }
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "commonStartActivity error: " + e.getMessage());
        }
    }
}

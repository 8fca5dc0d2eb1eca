package cn.jj.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Checks and asks runtime permissions. Each request gets its own request code; the activity hands
 * the system's answer to doByPermissionRequestResult, which passes it to the waiting callback.
 */
public class JJPermissionManager {
    private static final String TAG = "JJPermissionManager";
    // 已获得应用申请的全部权限，JJActivity据此初始化数据库
    private static final String KEY_ALL_PERMISSION_STATE = "app_get_all_permission_state";
    private static final int REQUEST_CODE_BASE = 0x4A00;
    private static final int REQUEST_CODE_COUNT = 0x100;

    private static final SparseArray<JJPermissionResponseInterface> sPending = new SparseArray<>();
    private static int sNextRequest = 0;

    public static boolean checkPermission(Context context, String permission) {
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查权限，未授予且needRequest为true时申请它(有tip时先提示)，申请结果不回调
     */
    public static boolean checkPermission(Activity activity, String permission, String tip, boolean needRequest) {
        boolean granted = checkPermission(activity, permission);
        if (!granted && needRequest && activity != null) {
            if (tip != null) {
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            }
            request(activity, new String[]{permission}, null);
        }
        return granted;
    }

    /**
     * 申请一个权限。已授予时立即回调true并返回true，否则返回false，用户选择后回调结果
     */
    public static boolean askPermission(Activity activity, String permission, JJPermissionResponseInterface callback) {
        return askMultiPermission(activity, new String[]{permission}, callback);
    }

    /**
     * 同上，回调"true"或"false"
     */
    public static boolean askPermission(Activity activity, String permission, CommonCallback callback) {
        return askPermission(activity, permission, toResponse(callback));
    }

    /**
     * 申请多个权限，全部授予时回调true
     */
    public static boolean askMultiPermission(Activity activity, String[] permissions, JJPermissionResponseInterface callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() && activity != null) {
            callback.doByPermissionCheck(true);
            return true;
        }
        if (activity == null) {
            JJLog.e(TAG, "askMultiPermission no activity");
            callback.doByPermissionCheck(false);
            return false;
        }
        request(activity, missing.toArray(new String[0]), callback);
        return false;
    }

    /**
     * 申请清单中声明的全部危险权限，并记录是否已全部获得
     */
    public static boolean askAllPermission(CommonCallback callback) {
        Activity activity = CommonUtil.getActivity();
        List<String> dangerous = getRequestedDangerousPermissions(activity);
        return askMultiPermission(activity, dangerous.toArray(new String[0]), granted -> {
            SharedPreferencesUtil.setBoolForKey(KEY_ALL_PERMISSION_STATE, granted);
            callback.execute(String.valueOf(granted));
        });
    }

    /**
     * 申请一组权限
     * @param groupName 组名，如"CAMERA"或"android.permission-group.CAMERA"；未知组回调"false"
     */
    public static boolean askGroupPermissionbyLua(String groupName, CommonCallback callback) {
        String[] permissions = getGroupPermissions(groupName);
        if (permissions == null) {
            JJLog.e(TAG, "askGroupPermissionbyLua unknown group " + groupName);
            callback.execute("false");
            return false;
        }
        return askMultiPermission(CommonUtil.getActivity(), permissions, toResponse(callback));
    }

    public static boolean checkNotification(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 通知未开启时打开本应用的通知设置页
     */
    public static void askNotificationPermission(Context context) {
        if (context == null || checkNotification(context)) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "askNotificationPermission error: " + e);
        }
    }

    /**
     * Activity.onRequestPermissionsResult中调用：把结果交给等待该请求码的回调，其他请求码不处理
     */
    public static void doByPermissionRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        JJPermissionResponseInterface callback;
        synchronized (sPending) {
            callback = sPending.get(requestCode);
            sPending.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        // 用户取消时grantResults为空，视为未授予
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "doByPermissionRequestResult requestCode=" + requestCode + " granted=" + granted);
        }
        callback.doByPermissionCheck(granted);
    }

    private static void request(Activity activity, String[] permissions, JJPermissionResponseInterface callback) {
        int requestCode;
        synchronized (sPending) {
            requestCode = REQUEST_CODE_BASE + sNextRequest;
            sNextRequest = (sNextRequest + 1) % REQUEST_CODE_COUNT;
            if (callback != null) {
                sPending.put(requestCode, callback);
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private static JJPermissionResponseInterface toResponse(CommonCallback callback) {
        return granted -> callback.execute(String.valueOf(granted));
    }

    private static List<String> getRequestedDangerousPermissions(Context context) {
        List<String> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return result;
            }
            for (String permission : info.requestedPermissions) {
                try {
                    PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                        result.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // 系统未定义的权限不申请
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            JJLog.e(TAG, "getRequestedDangerousPermissions error: " + e);
        }
        return result;
    }

    private static String[] getGroupPermissions(String groupName) {
        if (groupName == null) {
            return null;
        }
        String group = groupName.substring(groupName.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT);
        switch (group) {
            case "CALENDAR":
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case "CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            case "CONTACTS":
                return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            case "LOCATION":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case "MICROPHONE":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "PHONE":
                return new String[]{Manifest.permission.READ_PHONE_STATE};
            case "STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return null;
        }
    }
}

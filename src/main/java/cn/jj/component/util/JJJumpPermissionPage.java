package cn.jj.component.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.jj.common.log.JJLog;

/**
 * 打开本应用在系统设置中的详情页（权限在此页管理），打不开时打开系统设置首页。
 */
public class JJJumpPermissionPage {
    private static final String TAG = "JJJumpPermissionPage";

    public static void jumpPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            JJLog.i(TAG, "no application details page");
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "jumpPermissionPage error: " + e);
        }
    }
}

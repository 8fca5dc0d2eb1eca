package cn.jj.component.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.jj.common.log.JJLog;

/**
 * 打开本应用在系统设置中的详情页，用户在此管理应用的权限。
 */
public class JJJumpPermissionPage {
    private static final String TAG = "JJJumpPermissionPage";

    public static void jumpPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "jumpPermissionPage error: " + e);
        }
    }
}

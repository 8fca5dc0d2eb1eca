package cn.jj.rn.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import cn.jj.rn.discovery.util.DSYSharePreferenceUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * Process and activity facts the RN layer asks for, and the position the lobby hands on.
 */
public class AppUtil {

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    /**
     * An activity of this app's own package (not one of an SDK's screens).
     */
    public static boolean isAppOwnActivity(Activity activity) {
        return activity.getClass().getName().startsWith("cn.jj.");
    }

    /**
     * Keeps the GPS position the lobby sends (type 2) for the discovery pages.
     */
    public static void doGRS(JSONObject json) {
        String data = json.getString("data");
        if (data != null) {
            DSYSharePreferenceUtil.getInstance().put("gps", data);
        }
    }
}

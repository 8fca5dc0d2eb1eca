package cn.jj.common.utils;

import android.content.Context;
import android.os.PowerManager;

import cn.jj.common.log.JJLog;

import org.json.JSONObject;

/**
 * Records how the app last went to the background: whether the user left it (home/recents, seen
 * through onUserLeaveHint), whether the screen was on, and when it left and came back.
 */
public class AppBackgroundStatus {
    private static final String TAG = "AppBackgroundStatus";

    private static boolean sUserLeaveHint = false;
    private static boolean sBackground = false;
    private static boolean sLeftByUser = false;
    private static boolean sScreenOn = true;
    private static long sBackgroundTime = 0;
    private static long sForegroundTime = 0;

    /** 需在 JJActivityManager 的生命周期回调注册之后调用 */
    public static void initActivityLifeCycle() {
        JJActivityManager.getInstance().registerAppLifeListener(state -> {
            if (state == 0) {
                sBackground = true;
                sLeftByUser = sUserLeaveHint;
                sScreenOn = isScreenOn();
                sBackgroundTime = System.currentTimeMillis();
            } else {
                sBackground = false;
                sForegroundTime = System.currentTimeMillis();
            }
            sUserLeaveHint = false;
        });
    }

    public static void setUserLeaveHint(boolean userLeaveHint) {
        sUserLeaveHint = userLeaveHint;
    }

    private static boolean isScreenOn() {
        PowerManager pm = (PowerManager) CommonUtil.getContext().getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    /**
     * {"isBackground":b,"userLeaveHint":b,"screenOn":b,"backgroundTime":ms,"foregroundTime":ms}；
     * 后三项描述最近一次切到后台时的情况，时间为 0 表示尚未发生。
     */
    public static String serialToJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("isBackground", sBackground);
            json.put("userLeaveHint", sLeftByUser);
            json.put("screenOn", sScreenOn);
            json.put("backgroundTime", sBackgroundTime);
            json.put("foregroundTime", sForegroundTime);
        } catch (Exception e) {
            JJLog.e(TAG, "serialToJsonString error: " + e.getMessage());
        }
        return json.toString();
    }
}

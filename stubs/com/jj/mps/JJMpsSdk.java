/*
 * Stand-in for the maker's message (MPS) SDK, whose library and server aren't here. It keeps the
 * state the app hands it (app id, promoter, user, device ids, foreground) and answers from that;
 * it sends nothing.
 */
package com.jj.mps;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JJMpsSdk {
    private static SharedPreferences sPrefs;
    private static int sAppId;
    private static String sPromoterId;
    private static String sJJDeviceId;
    private static String sUser;
    private static boolean sForeground;
    private static boolean sRequestOn;

    private JJMpsSdk() {
    }

    public static boolean init(Context context, int appId, String appKey, String promoterId) {
        if (context == null || appKey == null || appKey.isEmpty()) {
            return false;
        }
        sPrefs = context.getSharedPreferences("jj_mps", Context.MODE_PRIVATE);
        if (!sPrefs.contains("mps_device_id")) {
            sPrefs.edit().putString("mps_device_id", UUID.randomUUID().toString()).apply();
        }
        sAppId = appId;
        sPromoterId = promoterId;
        sForeground = true;
        return true;
    }

    public static boolean onAppPause() {
        boolean changed = sPrefs != null && sForeground;
        sForeground = false;
        return changed;
    }

    public static boolean onAppResume() {
        boolean changed = sPrefs != null && !sForeground;
        sForeground = true;
        return changed;
    }

    public static boolean onUserLogin(String worldId, String openId, String roleId) {
        if (sPrefs == null || openId == null || openId.isEmpty()) {
            return false;
        }
        sUser = worldId + "/" + openId + "/" + roleId;
        return true;
    }

    /** Turns the SDK's requests on; answers whether it can make them (initialised, app id known). */
    public static boolean makeRequest(boolean on) {
        sRequestOn = on && sPrefs != null && sAppId != 0;
        return sRequestOn;
    }

    public static void setJJDeviceId(String deviceId) {
        sJJDeviceId = deviceId;
    }

    public static String getMpsDeviceId() {
        return sPrefs == null ? "" : sPrefs.getString("mps_device_id", "");
    }
}

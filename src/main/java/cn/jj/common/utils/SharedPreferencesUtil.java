package cn.jj.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's default preferences file; without a context reads give the default
 * value and writes are dropped.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    // 异步写入
    public static void setBoolForKey(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 同步写入，返回是否写入成功
     */
    public static boolean SetBoolForKeySync(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        return prefs != null && prefs.edit().putBoolean(key, value).commit();
    }

    public static int getIntegerForKey(String key, int defaultValue) {
        SharedPreferences prefs = getPreferences();
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public static void setIntegerForKey(String key, int value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}

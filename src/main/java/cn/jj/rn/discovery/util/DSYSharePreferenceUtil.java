package cn.jj.rn.discovery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The discovery product's own preferences file.
 */
public class DSYSharePreferenceUtil {
    private static DSYSharePreferenceUtil instance;
    private final SharedPreferences preferences;

    private DSYSharePreferenceUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized void init(Context context, String name) {
        instance = new DSYSharePreferenceUtil(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static DSYSharePreferenceUtil getInstance() {
        return instance;
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}

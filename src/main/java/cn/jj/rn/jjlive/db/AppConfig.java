/*
 * Lazily created singleton that stores string settings in a private SharedPreferences file named
 * "AppConfig". putKey writes asynchronously through apply(). getKey returns "1" for any key that
 * was never stored, so a missing key cannot be told apart from a stored "1".
 */
package cn.jj.rn.jjlive.db;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jj.rn.common.AppContext;

public class AppConfig {

    private static final String SP_TAG = "AppConfig";
    private SharedPreferences config;
    private static AppConfig minstance;

    private AppConfig() {
        // Needs AppContext to already hold a Context when getInstance is first called; the
        // preferences object is fetched only once.
        config = AppContext.getInstance().getContext().getSharedPreferences(SP_TAG, Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance() {
        if (minstance == null) {
            minstance = new AppConfig();
        }
        return minstance;
    }

    public void putKey(String key, String value) {
        AppConfig.getInstance().config.edit().putString(key, value).apply();
    }

    public String getKey(String key) {
        return AppConfig.getInstance().config.getString(key, "1");
    }
}

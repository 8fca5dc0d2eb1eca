package com.facebook.react.util;

import android.util.Log;

/**
 * Holds the app's BusinessCallback; until the app sets one, reports go to the log.
 */
public class BusinessCallbackInstance {
    private static BusinessCallback instance = message -> Log.e("RNN_BusinessCallback", message);

    public static BusinessCallback getInstance() {
        return instance;
    }

    public static void setInstance(BusinessCallback callback) {
        instance = callback;
    }
}

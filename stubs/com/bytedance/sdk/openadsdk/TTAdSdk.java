/*
 * Stand-in for the Pangle (csj) ad SDK's entry (com.bytedance.sdk.openadsdk.TTAdSdk), an ad
 * service that isn't served. It starts once init was given a config; every ad load then fails
 * (see TTAdNative).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig sConfig;
    private static boolean sStarted;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(TTAdNative.ERROR_NOT_STARTED, "init was not called");
            return;
        }
        sStarted = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return sStarted;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

/*
 * Stand-in for the aggregated ad SDK (cn.jj.aggregation_ad_sdk.JJAggregationAdManager), an ad
 * service outside this tree that the thirds module reaches by name. It starts with the application;
 * no ad network is reachable here, so every load, play and show fails (logged: these calls return
 * nothing). Its activity start and destroy are accepted and change nothing.
 */
package cn.jj.aggregation_ad_sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class JJAggregationAdManager {
    private static final String TAG = "JJAggregationAdSdk";
    private static boolean sStarted;

    public static void initInApplication(Application application) {
        sStarted = true;
    }

    public static void initInActivity(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean isSupport() {
        return sStarted;
    }

    public static void loadAdVideo(String placementId, int modeType) {
        fail("load", placementId);
    }

    public static void playAdVideo(String placementId, int modeType) {
        fail("play", placementId);
    }

    public static void showAdVideo(String placementId, int modeType) {
        fail("show", placementId);
    }

    private static void fail(String action, String placementId) {
        Log.w(TAG, action + " " + placementId + " failed: " + (sStarted ? "no ad" : "sdk not started"));
    }
}

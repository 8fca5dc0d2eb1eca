/*
 * Static facade that forwards ad-video loading, playing and showing, support checks and lifecycle
 * calls to JJAggregationAdIF. Most calls are logged only when JJLog debug output is on. The
 * one-argument overloads pass a modeType of 0 and skip the log. Permission results are the
 * exception: they go to the module-thirds interface from Modularization rather than to
 * JJAggregationAdIF.
 */
package cn.jj.thirds.aggregation_ad_sdk;

import android.app.Activity;
import android.app.Application;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;
import cn.jj.module_thirds.interfaces.JJAggregationAdIF;

public class JJAggregationAdManager {
    public static final String TAG = "JJAggregationAdManager";

    public static void initInApplication(Application application) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "initInApplication");
        }
        JJAggregationAdIF.initInApplication(application);
    }

    public static void initInActivity(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "initInActivity");
        }
        JJAggregationAdIF.initInActivity(activity);
    }

    /**
     * Same as loadAdVideo(placementId, 0), but without the debug log.
     */
    public static void loadAdVideo(String placementId) {
        JJAggregationAdIF.loadAdVideo(placementId, 0);
    }

    public static void loadAdVideo(String placementId, int modeType) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "loadAdVideo:" + placementId);
        }
        JJAggregationAdIF.loadAdVideo(placementId, modeType);
    }

    /**
     * Same as playAdVideo(placementId, 0), without logging.
     */
    public static void playAdVideo(String placementId) {
        JJAggregationAdIF.playAdVideo(placementId, 0);
    }

    public static void playAdVideo(String placementId, int modeType) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "playAdVideo:" + placementId);
        }
        JJAggregationAdIF.playAdVideo(placementId, modeType);
    }

    /**
     * Same as showAdVideo(placementId, 0), without logging.
     */
    public static void showAdVideo(String placementId) {
        JJAggregationAdIF.showAdVideo(placementId, 0);
    }

    public static void showAdVideo(String placementId, int modeType) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "showAdVideo:" + placementId);
        }
        JJAggregationAdIF.showAdVideo(placementId, modeType);
    }

    /**
     * The result is fetched first so that the debug log can include it.
     */
    public static boolean isSupport() {
        boolean result = JJAggregationAdIF.isSupport();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isSupport:" + result);
        }
        return result;
    }

    public static void onDestroy(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onDestroy");
        }
        JJAggregationAdIF.onDestroy(activity);
    }

    /**
     * Routed through Modularization's thirds module interface, not JJAggregationAdIF.
     */
    public static void onRequestPermissionsResult(Activity activity, int
            requestCode, String[] permissions, int[] grantResults){
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onRequestPermissionsResult");
        }
        Modularization.getModuleInterfaceThirds().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }
}

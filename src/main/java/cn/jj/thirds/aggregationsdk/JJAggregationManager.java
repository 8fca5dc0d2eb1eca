/*
 * Static facade over JJAggregationIF for the aggregation channel SDK. It covers init state and
 * channel queries, Application and Activity lifecycle forwarding, channel login and logout, token
 * and user-info upload, goods listing, payment, real-name checks and game exit. Each method logs
 * through JJLog only when debug output is on, then delegates with the same arguments, except
 * doPay, which reorders them. Query methods fetch the result before logging it, so the log shows
 * the value returned. Shorter overloads fill the extra int with 0 and reach the interface through
 * the longer form.
 */
package cn.jj.thirds.aggregationsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jj.common.log.JJLog;
import cn.jj.module_thirds.interfaces.JJAggregationIF;

public class JJAggregationManager {
    private static final String TAG = "JJAggregationManager";

    /**
     * Fetches first, then logs the value, so the log matches exactly what the caller receives.
     */
    public static boolean isAppInit() {
        boolean result = JJAggregationIF.isAppInit();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isAppInit:" + result);
        }
        return result;
    }

    public static boolean isActivityInit() {
        boolean result = JJAggregationIF.isActivityInit();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isActivityInit:" + result);
        }
        return result;
    }

    public static int getChannelType() {
        int result = JJAggregationIF.getChannelType();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getChannelType:" + result);
        }
        return result;
    }

    public static String getChannelName() {
        String result = JJAggregationIF.getChannelName();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getChannelName:" + result);
        }
        return result;
    }

    public static int getEnvironmentMode() {
        int result = JJAggregationIF.getEnvironmentMode();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getEnvironmentMode:" + result);
        }
        return result;
    }

    public static boolean isYYBChannel() {
        boolean result = JJAggregationIF.isYYBChannel();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isYYBChannel:" + result);
        }
        return result;
    }

    /**
     * The OAID string is written to the debug log unmasked before it is passed on.
     */
    public static void setOAID(String oaid) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "setOAID:" + oaid);
        }
        JJAggregationIF.setOAID(oaid);
    }

    /**
     * The log shows only the boolean result, not the type that was queried.
     */
    public static boolean isSupport(String type) {
        boolean result = JJAggregationIF.isSupport(type);
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isSupport:" + result);
        }
        return result;
    }

    public static boolean isEnabled() {
        boolean result = JJAggregationIF.isEnabled();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isEnabled:" + result);
        }
        return result;
    }

    /**
     * Application-level setup. It takes the Application object, while initInActivity below takes
     * an Activity.
     */
    public static void initInApplication(Application application) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "initInApplication");
        }
        JJAggregationIF.initInApplication(application);
    }

    /**
     * Forwards the Application unchanged; it adds nothing beyond the debug log.
     */
    public static void attachBaseContext(Application application) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "attachBaseContext");
        }
        JJAggregationIF.attachBaseContext(application);
    }

    public static void onTerminate() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onTerminate");
        }
        JJAggregationIF.onTerminate();
    }

    public static void initInActivity(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "initInActivity");
        }
        JJAggregationIF.initInActivity(activity);
    }

    /**
     * onCreate through onDestroy each pass the Activity straight through, so the interface
     * receives them in whatever order the caller invokes them.
     */
    public static void onCreate(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onCreate");
        }
        JJAggregationIF.onCreate(activity);
    }

    public static void onResume(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onResume");
        }
        JJAggregationIF.onResume(activity);
    }

    public static void onRestart(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onRestart");
        }
        JJAggregationIF.onRestart(activity);
    }

    public static void onStart(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onStart");
        }
        JJAggregationIF.onStart(activity);
    }

    public static void onPause(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onPause");
        }
        JJAggregationIF.onPause(activity);
    }

    public static void onStop(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onStop");
        }
        JJAggregationIF.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onDestroy");
        }
        JJAggregationIF.onDestroy(activity);
    }

    /**
     * Only the Intent is forwarded; no Activity is passed with it.
     */
    public static void onNewIntent(Intent intent) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onNewIntent");
        }
        JJAggregationIF.onNewIntent(intent);
    }

    /**
     * The request and result codes are logged before the data Intent is forwarded unchanged.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onActivityResult:" + requestCode + " resultCode:" + resultCode);
        }
        JJAggregationIF.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[]
            permissions, int[] grantResults){
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onRequestPermissionsResult:"+requestCode);
        }
        JJAggregationIF.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    /**
     * Equivalent to channelLogin(messageId, 0).
     */
    public static void channelLogin(int messageId) {
        channelLogin(messageId, 0);
    }

    /**
     * Only messageId is logged; action is forwarded but does not appear in the log.
     */
    public static void channelLogin(int messageId, int action) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "channelLogin:" + messageId);
        }
        JJAggregationIF.channelLogin(messageId, action);
    }

    /**
     * Uses callbackType 0.
     */
    public static void getOIDRequestToken() {
        getOIDRequestToken(0);
    }

    public static void getOIDRequestToken(int callbackType) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getOIDRequestToken:" + callbackType);
        }
        JJAggregationIF.getOIDRequestToken(callbackType);

    }

    /**
     * Equivalent to uploadUserInfo(userinfo, 0).
     */
    public static void uploadUserInfo(String userinfo) {
        uploadUserInfo(userinfo, 0);
    }

    /**
     * The whole userinfo string goes into the debug log; uploadContext is forwarded but not
     * logged.
     */
    public static void uploadUserInfo(String userinfo, int uploadContext) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "uploadUserInfo:" + userinfo);
        }
        JJAggregationIF.uploadUserInfo(userinfo, uploadContext);
    }

    /**
     * Uses messageId 0.
     */
    public static void channelLogout() {
        channelLogout(0);
    }

    public static void channelLogout(int messageId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "channelLogout:" + messageId);
        }
        JJAggregationIF.channelLogout(messageId);
    }

    /**
     * Variant without a goods id filter; the other overload also passes a goodsIds string.
     */
    public static void getGoodsList(int callbackId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getGoodsList:" + callbackId);
        }
        JJAggregationIF.getGoodsList(callbackId);

    }

    public static void getGoodsList(String goodsIds, int callbackId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getGoodsList:" + goodsIds + callbackId);
        }
        JJAggregationIF.getGoodsList(goodsIds, callbackId);
    }

    /**
     * The argument order changes here: callers pass (goodsMap, callbackId, tag), but the interface
     * receives (goodsMap, tag, callbackId). Keep this swap if either signature changes. The log
     * labels tag as payMode.
     */
    public static void doPay(String goodsMap, int callbackId, int tag) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "doPay:" + goodsMap + " payMode:" + tag);
        }
        JJAggregationIF.doPay(goodsMap, tag, callbackId);
    }

    /**
     * This and the following callbackId methods only log a fixed name and forward the id; any
     * result arrives later through that id.
     */
    public static void getRealNameInfo(int callbackId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getRealNameInfo");
        }
        JJAggregationIF.getRealNameInfo(callbackId);
    }

    public static void authRealNameInfo(int callbackId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "authRealNameInfo");
        }
        JJAggregationIF.authRealNameInfo(callbackId);
    }

    public static void getGameOnlineTime(int callbackId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getGameOnlineTime");
        }
        JJAggregationIF.getGameOnlineTime(callbackId);
    }

    public static void gameExit(int callbackId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "gameExit");
        }
        JJAggregationIF.gameExit(callbackId);
    }

    /**
     * Takes no arguments and returns nothing; it only forwards to the interface.
     */
    public static void disableQueryAccountCalmState() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "disableQueryAccountCalmState");
        }
        JJAggregationIF.disableQueryAccountCalmState();
    }

}

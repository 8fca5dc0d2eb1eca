/*
 * Stand-in for the aggregation (channel) SDK (cn.jj.aggregationsdk.JJAggregationManager), outside
 * code that the thirds module reaches by name. It starts as a channel with no account and no
 * payment would: no channel type or name, login, token, user info, pay, real-name and online-time
 * requests fail, the goods list is empty and exit is left to the game. Each answer goes to the
 * engine as an "AggregationResp" event with the request's handle. With no channel running here,
 * each lifecycle call and the OAID are accepted and change nothing.
 */
package cn.jj.aggregationsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jj.module_base.Modularization;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JJAggregationManager {
    private static final String NO_ACCOUNT = "no channel account";
    private static boolean sAppInit;
    private static boolean sActivityInit;

    public static void initInApplication(Application application) {
        sAppInit = true;
    }

    public static void initInActivity(Activity activity) {
        sActivityInit = true;
    }

    public static void attachBaseContext(Application application) {
    }

    public static void onTerminate() {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void setOAID(String oaid) {
    }

    public static boolean isAppInit() {
        return sAppInit;
    }

    public static boolean isActivityInit() {
        return sActivityInit;
    }

    public static int getChannelType() {
        return 0;
    }

    public static String getChannelName() {
        return "";
    }

    public static int getEnvironmentMode() {
        return 0;
    }

    public static boolean isYYBChannel() {
        return false;
    }

    public static boolean isSupport(String funcName) {
        return false;
    }

    public static void channelLogin(int type, int requestCode) {
        answer("channelLogin", requestCode, -1, NO_ACCOUNT);
    }

    public static void channelLogout(int requestCode) {
        answer("channelLogout", requestCode, -1, NO_ACCOUNT);
    }

    public static void getOIDRequestToken(int requestCode) {
        answer("getOIDRequestToken", requestCode, -1, NO_ACCOUNT);
    }

    public static void uploadUserInfo(String roleDataInfo, int requestCode) {
        answer("uploadUserInfo", requestCode, -1, NO_ACCOUNT);
    }

    public static void getGoodsList(int requestCode) {
        answer("getGoodsList", requestCode, 0, "no goods");
    }

    public static void getGoodsList(String channelParamInfo, int requestCode) {
        answer("getGoodsList", requestCode, 0, "no goods");
    }

    public static void doPay(String orderInfo, int amount, int requestCode) {
        answer("doPay", requestCode, -1, "no channel payment");
    }

    public static void getRealNameInfo(int requestCode) {
        answer("getRealNameInfo", requestCode, -1, NO_ACCOUNT);
    }

    public static void authRealNameInfo(int requestCode) {
        answer("authRealNameInfo", requestCode, -1, NO_ACCOUNT);
    }

    public static void getGameOnlineTime(int requestCode) {
        answer("getGameOnlineTime", requestCode, -1, NO_ACCOUNT);
    }

    public static void gameExit(int requestCode) {
        answer("gameExit", requestCode, 0, "no channel exit dialog: the game exits itself");
    }

    private static void answer(String method, int requestCode, int code, String msg) {
        JSONObject args = new JSONObject();
        try {
            args.put("method", method).put("code", code).put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("event_name", "AggregationResp");
        event.put("event_args", args.toString());
        event.put("luaCallBackHandle", requestCode);
        Modularization.getModuleInterfaceBase().postEventForCallBack(event);
    }
}

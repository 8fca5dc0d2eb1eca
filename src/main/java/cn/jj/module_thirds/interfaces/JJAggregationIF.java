/*
 * Wraps the aggregation SDK class named in CLASSNAME: each method forwards its arguments by name
 * through ReflectionManager to a static method of the same name there. Lifecycle methods take the
 * Application or Activity and are meant to be called from the matching host callbacks. The channel
 * calls (login, pay, goods list, real-name, exit) take an int request code and return nothing.
 * Query methods turn a null result into false, 0 or an empty string, and the class-exists flag is
 * read only by isEnabled.
 */
package cn.jj.module_thirds.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jj.common.log.JJLog;
import cn.jj.common.reflection.ReflectionManager;

/**
 * 聚合sdk相关接口
 */
public class JJAggregationIF {
    /**
     * Both the existence check and every forwarded call use this name, so it must name the target
     * class exactly.
     */
    private static final String CLASSNAME = "cn.jj.aggregationsdk.JJAggregationManager";

    public static final String TAG = "JJAggregationIF";
    /**
     * Evaluated once during static initialisation, before the logging block below, since static
     * initialisers run in textual order. It is never rechecked, so isEnabled reports the state at
     * class load.
     */
    private static boolean isModuleExist = ReflectionManager.checkClassExist(CLASSNAME);

    static {
        // The message is built only when debug logging is on, so the string concatenation is
        // skipped otherwise.
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isModuleExist:" + isModuleExist);
        }
    }

    /**
     * 判断应用初始化是否成功
     */
    public static boolean isAppInit() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "isAppInit");
        // A null result maps to false; any non-null result is cast to Boolean and unboxed, so a
        // result of another type would throw ClassCastException here.
        return ret != null ? (boolean) ret : false;
    }

    /**
     * 判断activity初始化是否成功
     */
    public static boolean isActivityInit() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "isActivityInit");
        return ret != null ? (boolean) ret : false;
    }

    /**
     * 获取渠道类型
     */
    public static int getChannelType() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "getChannelType");
        // Same pattern for int: null becomes 0, so a real 0 can't be told apart from a missing
        // result.
        return ret != null ? (int) ret : 0;
    }

    /**
     * 获取渠道名称
     */
    public static String getChannelName() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "getChannelName");
        // Null becomes the empty string, so callers get a non-null String either way.
        return ret != null ? (String) ret : "";
    }

    /**
     * 获取环境类型
     */
    public static int getEnvironmentMode() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "getEnvironmentMode");
        return ret != null ? (int) ret : 0;
    }

    /**
     * 是否为应用宝渠道
     */
    public static boolean isYYBChannel() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "isYYBChannel");
        return ret != null ? (boolean) ret : false;
    }

    /**
     * 设置OAID
     */
    public static void setOAID(String oaid) {
        // The OAID string is forwarded as given; null or empty values are not filtered here.
        ReflectionManager.callStaticMethod(CLASSNAME, "setOAID", oaid);
    }

    /**
     * 接口功能是否支持
     */
    public static boolean isSupport(String funcName) {
        // funcName is forwarded unchanged, and a null result reads as unsupported.
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "isSupport", funcName);
        return ret != null ? (boolean) ret : false;
    }

    /**
     * 判断聚合sdk是否可用
     * @return true: 可用， false：不可用
     */
    public static boolean isEnabled() {
        // Depends only on the cached flag and does not consult isAppInit or isActivityInit, so
        // true means the class was found, not that it was initialised.
        if (!isModuleExist) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "isEnabled isModuleExist false");
            }
            return false;
        }
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isEnabled true");
        }
        return true;
    }

    /**
     *  全局初始化（进程）
     *
     * @param context: application对象
     */
    public static void initInApplication(Application context) {
        // The return value is discarded, so the caller gets no sign of whether the call reached
        // the target.
        ReflectionManager.callStaticMethod(CLASSNAME, "initInApplication", context);
    }

    /**
     *  attachBaseContext，请在Application对应的函数中调用
     *
     * @param context: application对象
     */
    public static void attachBaseContext(Application context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "attachBaseContext", context);
    }

    /**
     *  onTerminate，请在Application对应的函数中调用
     */
    public static void onTerminate() {
        ReflectionManager.callStaticMethod(CLASSNAME, "onTerminate");
    }

    /**
     * 在Activity中初始化
     * @param context: activity对象
     */
    public static void initInActivity(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "initInActivity", context);
    }

    /**
     * onCreate，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onCreate(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onCreate", context);
    }

    /**
     * onResume，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onResume(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onResume", context);
    }

    /**
     * onRestart，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onRestart(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onRestart", context);
    }

    /**
     * onStart，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onStart(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onStart", context);
    }

    /**
     * onPause，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onPause(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onPause", context);
    }

    /**
     * onStop，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onStop(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onStop", context);
    }

    /**
     * onDestroy，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onDestroy(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onDestroy", context);
    }

    /**
     * onNewIntent，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onNewIntent(Intent intent) {
        // Unlike the other lifecycle forwards, this passes only the Intent, not the Activity.
        ReflectionManager.callStaticMethod(CLASSNAME, "onNewIntent", intent);
    }

    /**
     * onActivityResult，请在游戏主Activity对应的生命周期函数中调用
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Arguments are forwarded in the same order the Activity callback receives them.
        ReflectionManager.callStaticMethod(CLASSNAME, "onActivityResult", requestCode, resultCode, data);
    }

    /**
     * onRequestPermissionsResult，请在游戏主Activity对应的回调函数中调用
     * @param context: activity对象
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Takes the Activity in addition to the three standard callback arguments, and places it
        // first.
        ReflectionManager.callStaticMethod(CLASSNAME, "onRequestPermissionsResult", context, requestCode, permissions, grantResults);
    }

    /**
     *SDK 登录接口
     */
    public static void channelLogin(int type, int callback) {
        // Unlike the other channel calls, this takes a type and a callback int rather than a
        // request code.
        ReflectionManager.callStaticMethod(CLASSNAME, "channelLogin", type, callback);
    }

    /**
     * 获取OID请求令牌
     */
    public static void getOIDRequestToken(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "getOIDRequestToken", requestCode);
    }

    /**
     * 上报游戏角色信息
     *
     * @param roleDataInfo 游戏角色信息
     * @param requestCode   请求标识
     */
    public static void uploadUserInfo(String roleDataInfo, int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "uploadUserInfo", roleDataInfo, requestCode);
    }

    /**
     * SDK 账号登出接口
     *
     * @param requestCode   请求标识
     */
    public static void channelLogout(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "channelLogout", requestCode);
    }

    /**
     * 商品列表
     *
     * @param requestCode   请求标识
     */
    public static void getGoodsList(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "getGoodsList", requestCode);
    }

    /**
     * 商品列表
     *
     * @param channelParamInfo  渠道参数信息
     * @param requestCode   请求标识
     */
    public static void getGoodsList(String channelParamInfo, int requestCode) {
        // Both overloads forward under the name getGoodsList and differ only by the leading
        // channelParamInfo string.
        ReflectionManager.callStaticMethod(CLASSNAME, "getGoodsList", channelParamInfo, requestCode);
    }

    /**
     * 拉起支付
     *
     * @param orderInfo  订单参数信息
     * @param amount    支付金额信息
     * @param requestCode   请求标识
     */
    public static void doPay(String orderInfo, int amount, int requestCode) {
        // amount is an int passed through untouched, with no check for zero or negative values
        // before forwarding.
        ReflectionManager.callStaticMethod(CLASSNAME, "doPay", orderInfo, amount, requestCode);
    }

    /**
     * 获取用户实名信息
     */
    public static void getRealNameInfo(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "getRealNameInfo", requestCode);
    }

    /**
     * 认证用户实名信息
     */
    public static void authRealNameInfo(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "authRealNameInfo", requestCode);
    }

    /**
     *获取游戏在线时长
     */
    public static void getGameOnlineTime(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "getGameOnlineTime", requestCode);
    }

    /**
     * 游戏退出
     */
    public static void gameExit(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "gameExit", requestCode);
    }

    /**
     * 关闭实名冷静期检测
     */
    public static void disableQueryAccountCalmState() {
        ReflectionManager.callStaticMethod(CLASSNAME, "disableQueryAccountCalmState");
    }

}

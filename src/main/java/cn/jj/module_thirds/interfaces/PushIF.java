/*
 * Forwards push calls through ReflectionManager. The general push class receives support checks,
 * setup and notification-channel calls, while savePushData hands an Intent's extras to both the
 * OPPO and the vivo push class. Queries map a null result to false or the empty string.
 */
package cn.jj.module_thirds.interfaces;

import android.content.Intent;

import cn.jj.common.reflection.ReflectionManager;

/**
 * Push相关接口
 */
public class PushIF {
    private static final String PUSH_CLASSNAME = "cn.jj.push.JJPush";
    private static final String OPPO_PUSH_CLASSNAME = "cn.jj.oppo_push.JJOppoPush";
    private static final String VIVO_PUSH_CLASSNAME = "cn.jj.vivo_push.JJVivoPush";

    /**
     * 是否支持第三方推送
     */
    public static boolean isSupportPush(String manufacturerName) {
        Object ret = ReflectionManager.callStaticMethod(PUSH_CLASSNAME, "isSupportPush", manufacturerName);
        // Short-circuits, so a null result gives false without reaching the cast; a non-null
        // result must be a Boolean.
        return ret != null && (boolean)ret;
    }

    /**
     * 第三方推送初始化
     */
    public static void initPushSDK(String params, int callback) {
        ReflectionManager.callStaticMethod(PUSH_CLASSNAME, "initPushSDK", params, callback);
    }

    /**
     * 通知栏推送-获取数据
     */
    public static String getNotificationPushData() {
        Object ret = ReflectionManager.callStaticMethod(PUSH_CLASSNAME, "getNotificationPushData");
        // Null becomes the empty string, so callers never receive null from this method.
        return ret != null ? (String)ret : "";
    }

    /**
     * 通知栏推送-重置数据
     */
    public static void resetNotificationPushData() {
        ReflectionManager.callStaticMethod(PUSH_CLASSNAME, "resetNotificationPushData");
    }

    /**
     * 通知栏推送-创建推送通道
     */
    public static void createNotificationChannel(String channelId, String channelName, int importance) {
        ReflectionManager.callStaticMethod(PUSH_CLASSNAME, "createNotificationChannel", channelId, channelName, importance);
    }

    /**
     * 通知栏推送-删除推送通道
     */
    public static void deleteNotificationChannel(String channelId) {
        ReflectionManager.callStaticMethod(PUSH_CLASSNAME, "deleteNotificationChannel", channelId);
    }

    /**
     * 保存第三方推送数据（OPPO、vivo）
     */
    public static void savePushData(Intent intent) {
        // Both vendor classes get the extras regardless of device maker, and getExtras() is called
        // once for each. A null intent throws NullPointerException here.
        ReflectionManager.callStaticMethod(OPPO_PUSH_CLASSNAME, "savePushData", intent.getExtras());
        ReflectionManager.callStaticMethod(VIVO_PUSH_CLASSNAME, "savePushData", intent.getExtras());
    }
}

/*
 * Static facade whose methods each forward their arguments unchanged to the same-named
 * JJPushManager method, for push support checks, SDK start-up, stored notification data and
 * notification channels.
 */
package cn.jj.push;

public class JJPush {
    public static boolean isSupportPush(String manufacturerName){
        return JJPushManager.isSupportPush(manufacturerName);
    }

    /**
     * callback is kept by JJPushManager and sent back with every push event.
     */
    public static void initPushSDK(String params, final int callback){
        JJPushManager.initPushSDK(params, callback);
    }

    public static String getNotificationPushData(){
        return JJPushManager.getNotificationPushData();
    }

    public static void resetNotificationPushData(){
        JJPushManager.resetNotificationPushData();
    }

    public static void createNotificationChannel(String channelId, String channelName, int importance) {
        JJPushManager.createNotificationChannel(channelId, channelName, importance);
    }

    public static void deleteNotificationChannel(String channelId) {
        JJPushManager.deleteNotificationChannel(channelId);
    }
}

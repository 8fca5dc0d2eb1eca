/*
 * Keeps one notification payload in a static field; each save replaces it and reset sets it back
 * to the empty string.
 */
package cn.jj.push_base;

public class JJPushData {
    private static String pushData = "";

    public static void saveNotificationPushData(String data){
        pushData = data;
    }

    public static String getNotificationPushData(){
        return pushData;
    }

    public static void resetNotificationPushData(){
        pushData = "";
    }
}

/*
 * Chooses a vendor push module by OS name and calls it through ReflectionManager by class name.
 * isSupportPush asks one module whether it can run, while initPushSDK first hooks push events to
 * the caller and then starts one module. The callback handle sits in a static field that the event
 * callback reads as each event arrives, so a later initPushSDK call redirects events to the newer
 * handle. Notification data lives in JJPushData, and notification channels are changed only on
 * Android 8.0 (API 26) and later.
 */
package cn.jj.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.jj.common.log.JJLog;
import cn.jj.common.reflection.ReflectionManager;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.push_base.JJPushData;
import cn.jj.push_base.JJPushEventManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JJPushManager {
    private static final String TAG = "JJPushManager";
    /**
     * Resolved at run time, so each name must match a packaged vendor class that exposes the
     * static methods called below.
     */
    private static final String HUAWEI_CLASS = "cn.jj.huawei_push.JJHuaWeiPush";
    private static final String MEIZU_CLASS = "cn.jj.meizu_push.JJMeiZuPush";
    private static final String XIAOMI_CLASS = "cn.jj.mi_push.JJMiPush";
    private static final String OPPO_CLASS = "cn.jj.oppo_push.JJOppoPush";
    private static final String VIVO_CLASS = "cn.jj.vivo_push.JJVivoPush";
    private static final String HONOR_CLASS = "cn.jj.honor_push.JJHonorPush";

    private static int jjPushCallback = 0;

    /**
     * Unknown names give false. A null name also gives false, since switching on a null String
     * throws NullPointerException, which the catch absorbs.
     */
    public static boolean isSupportPush(String manufacturerName){
        JJLog.i(TAG, "isSupportPush, manufacturerName = " + manufacturerName);
        boolean isSupport = false;
        try {
            Object ret = null;
            switch (manufacturerName){
                case "EMUI":
                    ret = ReflectionManager.callStaticMethod(HUAWEI_CLASS, "isSupportHuaWeiPush");
                    break;
                case "MIUI":
                    ret = ReflectionManager.callStaticMethod(XIAOMI_CLASS, "isSupportMiPush");
                    break;
                case "FLYME":
                    ret = ReflectionManager.callStaticMethod(MEIZU_CLASS, "isSupportMeiZuPush");
                    break;
                case "OPPO":
                    ret = ReflectionManager.callStaticMethod(OPPO_CLASS, "isSupportOppoPush");
                    break;
                case "VIVO":
                    ret = ReflectionManager.callStaticMethod(VIVO_CLASS, "isSupportVivoPush");
                    break;
                case "HONOR":
                    ret = ReflectionManager.callStaticMethod(HONOR_CLASS, "isSupportHonorPush");
                    break;
            }
            if (ret != null){
                // A non-Boolean result throws ClassCastException, which is caught below and leaves
                // false.
                isSupport = (Boolean)ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JJLog.i(TAG, "isSupportPush, isSupport = " + isSupport);
        return isSupport;
    }

    public static void initPushSDK(String params, final int callback){
        JJLog.i(TAG, "initPushSDK, params = " + params);
        // The event lambda reads this field at event time rather than capturing the argument.
        jjPushCallback = callback;

        // Every event is posted as a PushResp event on the module event bus, and exceptions while
        // posting are dropped.
        JJPushEventManager.setEventCallback(eventArgs -> {
            try {
                HashMap<String, Object> eventMap = new HashMap<String, Object>();
                eventMap.put("luaCallBackHandle", jjPushCallback);
                eventMap.put("event_name", "PushResp");
                eventMap.put("event_args", eventArgs);

                // 通过event bus回调到lua
                Modularization.getModuleInterfaceBase().postEventForCallBack(eventMap);
            } catch (Exception e) {

            }
        });

        // These stay empty when a key is missing or params is not valid JSON.
        String appKey = "";
        String deviceName = "";
        String appId = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("deviceName")) {
                deviceName = jsonObject.getString("deviceName");
            }
            if (jsonObject.has("appId")) {
                appId = jsonObject.getString("appId");
            }
            if (jsonObject.has("appKey")) {
                appKey = jsonObject.getString("appKey");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JJLog.i(TAG, "initPushSDK, deviceName = " + deviceName + ", appId = " + appId + ", appKey = " + appKey + ", callback = " + callback);

        // Any name not listed, including "MIUI" and an empty deviceName, starts Xiaomi push, so
        // {"deviceName":"MIUI","appId":"1","appKey":"k"} calls initMiPush(context, "1", "k").
        // Argument lists differ: Vivo gets only the context, Huawei and Honor add appId, and the
        // others also add appKey.
        switch (deviceName){
            case "EMUI":
                ReflectionManager.callStaticMethod(HUAWEI_CLASS, "initHuaWeiPush", CommonUtil.getContext(), appId);
                break;
            case "FLYME":
                ReflectionManager.callStaticMethod(MEIZU_CLASS, "initMeiZuPush", CommonUtil.getContext(), appId, appKey);
                break;
            case "OPPO":
                ReflectionManager.callStaticMethod(OPPO_CLASS, "initOppoPush", CommonUtil.getContext(), appId, appKey);
                break;
            case "VIVO":
                ReflectionManager.callStaticMethod(VIVO_CLASS, "initVivoPush", CommonUtil.getContext());
                break;
            case "HONOR":
                ReflectionManager.callStaticMethod(HONOR_CLASS, "initHonorPush", CommonUtil.getContext(), appId);
                break;
            default:
                ReflectionManager.callStaticMethod(XIAOMI_CLASS, "initMiPush", CommonUtil.getContext(), appId, appKey);
                break;
        }
    }

    /**
     * Returns the last saved payload, or the empty string before any save or after a reset.
     */
    public static String getNotificationPushData(){
        return JJPushData.getNotificationPushData();
    }

    public static void resetNotificationPushData(){
        JJPushData.resetNotificationPushData();
    }

    public static void createNotificationChannel(String channelId, String channelName, int importance) {
        // NotificationChannel does not exist below API 26, so the call does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channelId, channelName, importance);
        }
    }

    public static void deleteNotificationChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deleteChannel(channelId);
        }
    }

    /**
     * Kept apart so that API 26-only types are used only behind the version checks above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // On Android, creating a channel with an id that already exists updates that channel
        // rather than adding a second one.
        NotificationManager manager = (NotificationManager) CommonUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void deleteChannel(String channelId) {
        NotificationManager manager = (NotificationManager) CommonUtil.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.deleteNotificationChannel(channelId);
    }
}

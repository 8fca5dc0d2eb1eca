/*
 * Stand-in for the VIVO push module (cn.jj.vivo_push.JJVivoPush), outside code (over the vendor's
 * push SDK) that JJPushManager reaches by name. It supports only a vivo device; no push service is
 * reachable here, so registering reports failure as a push event.
 */
package cn.jj.vivo_push;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import cn.jj.push_base.JJPushEventManager;
import cn.jj.push_base.JJPushData;

import java.util.HashMap;

import org.json.JSONObject;

public class JJVivoPush {
    public static boolean isSupportVivoPush() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void initVivoPush(Context context) {
        JJPushEventManager.sendEvent("{\"pushType\":\"VIVO\",\"register\":false,\"msg\":\"push service unavailable\"}");
    }

    /** Keeps the extras of the notification that opened the app, as JSON, for the engine. */
    public static void savePushData(Bundle extras) {
        if (extras != null && !extras.isEmpty()) {
            HashMap<String, Object> data = new HashMap<>();
            for (String key : extras.keySet()) {
                data.put(key, extras.get(key));
            }
            JJPushData.saveNotificationPushData(new JSONObject(data).toString());
        }
    }
}

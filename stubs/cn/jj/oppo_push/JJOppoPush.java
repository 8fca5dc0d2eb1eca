/*
 * Stand-in for the OPPO push module (cn.jj.oppo_push.JJOppoPush), outside code (over the vendor's
 * push SDK) that JJPushManager reaches by name. It supports only an OPPO device; no push service
 * is reachable here, so registering reports failure as a push event.
 */
package cn.jj.oppo_push;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import cn.jj.push_base.JJPushEventManager;
import cn.jj.push_base.JJPushData;

import java.util.HashMap;

import org.json.JSONObject;

public class JJOppoPush {
    public static boolean isSupportOppoPush() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void initOppoPush(Context context, String appId, String appKey) {
        JJPushEventManager.sendEvent("{\"pushType\":\"OPPO\",\"register\":false,\"msg\":\"push service unavailable\"}");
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

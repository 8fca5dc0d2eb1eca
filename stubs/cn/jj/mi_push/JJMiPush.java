/*
 * Stand-in for the MIUI push module (cn.jj.mi_push.JJMiPush), outside code (over the vendor's push
 * SDK) that JJPushManager reaches by name. It supports only a Xiaomi device; no push service is
 * reachable here, so registering reports failure as a push event.
 */
package cn.jj.mi_push;

import android.content.Context;
import android.os.Build;

import cn.jj.push_base.JJPushEventManager;

public class JJMiPush {
    public static boolean isSupportMiPush() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void initMiPush(Context context, String appId, String appKey) {
        JJPushEventManager.sendEvent("{\"pushType\":\"MIUI\",\"register\":false,\"msg\":\"push service unavailable\"}");
    }
}

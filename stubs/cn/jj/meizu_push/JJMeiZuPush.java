/*
 * Stand-in for the FLYME push module (cn.jj.meizu_push.JJMeiZuPush), outside code (over the
 * vendor's push SDK) that JJPushManager reaches by name. It supports only a Meizu device; no push
 * service is reachable here, so registering reports failure as a push event.
 */
package cn.jj.meizu_push;

import android.content.Context;
import android.os.Build;

import cn.jj.push_base.JJPushEventManager;

public class JJMeiZuPush {
    public static boolean isSupportMeiZuPush() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void initMeiZuPush(Context context, String appId, String appKey) {
        JJPushEventManager.sendEvent("{\"pushType\":\"FLYME\",\"register\":false,\"msg\":\"push service unavailable\"}");
    }
}

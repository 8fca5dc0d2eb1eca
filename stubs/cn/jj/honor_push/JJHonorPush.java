/*
 * Stand-in for the HONOR push module (cn.jj.honor_push.JJHonorPush), outside code (over the
 * vendor's push SDK) that JJPushManager reaches by name. It supports only a HONOR device; no push
 * service is reachable here, so registering reports failure as a push event.
 */
package cn.jj.honor_push;

import android.content.Context;
import android.os.Build;

import cn.jj.push_base.JJPushEventManager;

public class JJHonorPush {
    public static boolean isSupportHonorPush() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void initHonorPush(Context context, String appId) {
        JJPushEventManager.sendEvent("{\"pushType\":\"HONOR\",\"register\":false,\"msg\":\"push service unavailable\"}");
    }
}

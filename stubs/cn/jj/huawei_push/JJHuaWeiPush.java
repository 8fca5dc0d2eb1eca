/*
 * Stand-in for the EMUI push module (cn.jj.huawei_push.JJHuaWeiPush), outside code (over the
 * vendor's push SDK) that JJPushManager reaches by name. It supports only a HUAWEI device; no push
 * service is reachable here, so registering reports failure as a push event.
 */
package cn.jj.huawei_push;

import android.content.Context;
import android.os.Build;

import cn.jj.push_base.JJPushEventManager;

public class JJHuaWeiPush {
    public static boolean isSupportHuaWeiPush() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void initHuaWeiPush(Context context, String appId) {
        JJPushEventManager.sendEvent("{\"pushType\":\"EMUI\",\"register\":false,\"msg\":\"push service unavailable\"}");
    }
}

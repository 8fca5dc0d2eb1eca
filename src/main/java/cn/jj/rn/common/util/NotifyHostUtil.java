package cn.jj.rn.common.util;

import cn.jj.rn.common.communicate.NotifyHost;

/**
 * Holds the host's NotifyHost that RN modules send their messages to.
 */
public class NotifyHostUtil {
    private static NotifyHost notifyHost;

    public static NotifyHost getNotifyHost() {
        return notifyHost;
    }

    public static void setNotifyHost(NotifyHost host) {
        notifyHost = host;
    }
}

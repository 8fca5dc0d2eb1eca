package cn.jj.rn.common.communicate;

import android.os.Message;

/**
 * The lobby's router as RN products see it (handed in through setRnRouterManager).
 */
public interface RNRouterInterface {
    void sendMessage(Message message);

    void notifySubModules(String module);
}

/*
 * Contract with two operations: one passes an Android Message, the other a string command.
 */
package cn.jj.module_base.router;

import android.os.Message;

/**
 * 用于引擎子模块与引擎之间的消息通信
 *
 * @see RouterManager
 */

public interface RouterInterface {
    void sendMessage(Message msg);

    void notifySubModules(String cmd);
}

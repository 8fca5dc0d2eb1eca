package cn.jj.rn.kernel;

/**
 * The IM kernel's message calls.
 */
public class MessageInterface {
    public long SyncLastMessageStamp() {
        return DolphinCoreJNI.MessageInterface_SyncLastMessageStamp();
    }

    public long SendCustomMsg(MessageModel message) {
        return DolphinCoreJNI.MessageInterface_SendCustomMsg(message);
    }
}

package cn.jj.rn.kernel;

/**
 * A conversation in the IM kernel's session list.
 */
public class SessionItemModel {
    private IDModel sessionId = new IDModel();
    private int unreadCount;

    public IDModel getSessionId() {
        return sessionId;
    }

    public void setSessionId(IDModel value) {
        sessionId = value;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int value) {
        unreadCount = value;
    }
}

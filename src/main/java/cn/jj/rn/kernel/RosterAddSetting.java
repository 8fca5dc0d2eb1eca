package cn.jj.rn.kernel;

/**
 * How a user lets others add them as a friend.
 */
public class RosterAddSetting {
    private long userId;
    private long joinType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long value) {
        userId = value;
    }

    public long getJoinType() {
        return joinType;
    }

    public void setJoinType(long value) {
        joinType = value;
    }
}

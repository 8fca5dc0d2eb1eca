package cn.jj.rn.kernel;

/**
 * A group (SNS) the IM kernel knows.
 */
public class SnsGroup {
    private int cid;
    private int tid;
    private int pid;
    private JJString name;
    private JJString imageUrls;
    private JJString groupInfo;
    private JJString ownerNickname;
    private JJString note;
    private int memberCount;
    private int creater;
    private int createTime;
    private int joinType;

    public int getCid() {
        return cid;
    }

    public void setCid(int value) {
        cid = value;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int value) {
        tid = value;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int value) {
        pid = value;
    }

    public JJString getName() {
        return name;
    }

    public void setName(JJString value) {
        name = value;
    }

    public JJString getImageUrls() {
        return imageUrls;
    }

    public JJString getGroupInfo() {
        return groupInfo;
    }

    public JJString getOwnerNickname() {
        return ownerNickname;
    }

    public JJString getNote() {
        return note;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getCreater() {
        return creater;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getJoinType() {
        return joinType;
    }
}

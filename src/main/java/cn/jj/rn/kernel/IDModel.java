package cn.jj.rn.kernel;

/**
 * A session id of the IM kernel: CID, TID, PID and the id looked up.
 */
public class IDModel {
    private int cID;
    private int tID;
    private long pID;
    private int findID;

    public int getCID() {
        return cID;
    }

    public void setCID(int value) {
        cID = value;
    }

    public int getTID() {
        return tID;
    }

    public void setTID(int value) {
        tID = value;
    }

    public long getPID() {
        return pID;
    }

    public void setPID(long value) {
        pID = value;
    }

    public int getFindID() {
        return findID;
    }

    public void setFindID(int value) {
        findID = value;
    }
}

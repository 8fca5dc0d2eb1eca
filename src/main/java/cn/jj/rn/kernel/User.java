package cn.jj.rn.kernel;

/**
 * A user the IM kernel knows.
 */
public class User {
    private long userId;
    private JJString niceName;
    private JJString signure;
    private int figure;
    private int jjScore;
    private int jjMasterScore;
    private int vip;
    private int miniCrown;
    private int monthCrown;
    private int yearCrown;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long value) {
        userId = value;
    }

    public JJString getNiceName() {
        return niceName;
    }

    public void setNiceName(JJString value) {
        niceName = value;
    }

    public JJString getSignure() {
        return signure;
    }

    public int getFigure() {
        return figure;
    }

    public int getJjScore() {
        return jjScore;
    }

    public int getJjMasterScore() {
        return jjMasterScore;
    }

    public int getVip() {
        return vip;
    }

    public int getMiniCrown() {
        return miniCrown;
    }

    public int getMonthCrown() {
        return monthCrown;
    }

    public int getYearCrown() {
        return yearCrown;
    }
}

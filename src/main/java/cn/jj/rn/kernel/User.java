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

    public void setSignure(JJString value) {
        signure = value;
    }

    public int getFigure() {
        return figure;
    }

    public void setFigure(int value) {
        figure = value;
    }

    public int getJjScore() {
        return jjScore;
    }

    public void setJjScore(int value) {
        jjScore = value;
    }

    public int getJjMasterScore() {
        return jjMasterScore;
    }

    public void setJjMasterScore(int value) {
        jjMasterScore = value;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int value) {
        vip = value;
    }

    public int getMiniCrown() {
        return miniCrown;
    }

    public void setMiniCrown(int value) {
        miniCrown = value;
    }

    public int getMonthCrown() {
        return monthCrown;
    }

    public void setMonthCrown(int value) {
        monthCrown = value;
    }

    public int getYearCrown() {
        return yearCrown;
    }

    public void setYearCrown(int value) {
        yearCrown = value;
    }
}

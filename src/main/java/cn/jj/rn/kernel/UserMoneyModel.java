package cn.jj.rn.kernel;

/**
 * A user's money as the IM server reports it.
 */
public class UserMoneyModel {
    private long userID;
    private long mATID;
    private long coinVC;
    private long bonusVC;
    private long goldVC;
    private long certVC;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long value) {
        userID = value;
    }

    public long getMATID() {
        return mATID;
    }

    public void setMATID(long value) {
        mATID = value;
    }

    public long getCoinVC() {
        return coinVC;
    }

    public void setCoinVC(long value) {
        coinVC = value;
    }

    public long getBonusVC() {
        return bonusVC;
    }

    public void setBonusVC(long value) {
        bonusVC = value;
    }

    public long getGoldVC() {
        return goldVC;
    }

    public void setGoldVC(long value) {
        goldVC = value;
    }

    public long getCertVC() {
        return certVC;
    }

    public void setCertVC(long value) {
        certVC = value;
    }
}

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

    public long getMATID() {
        return mATID;
    }

    public long getCoinVC() {
        return coinVC;
    }

    public long getBonusVC() {
        return bonusVC;
    }

    public long getGoldVC() {
        return goldVC;
    }

    public long getCertVC() {
        return certVC;
    }
}

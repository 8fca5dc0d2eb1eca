package cn.jj.rn.kernel;

/**
 * The answer of the IM server to a check before giving goods.
 */
public class ResGiveGoodsCheckModel {
    private long userObject;
    private long presentUID;
    private long presentBalance;
    private long presentMobileBind;
    private long recvUID;
    private long recvBalance;
    private long recvMobileBind;
    private long presentSchemeID;
    private long reserve1;
    private long reserve2;

    public long getUserObject() {
        return userObject;
    }

    public long getPresentUID() {
        return presentUID;
    }

    public long getPresentBalance() {
        return presentBalance;
    }

    public long getPresentMobileBind() {
        return presentMobileBind;
    }

    public long getRecvUID() {
        return recvUID;
    }

    public long getRecvBalance() {
        return recvBalance;
    }

    public long getRecvMobileBind() {
        return recvMobileBind;
    }

    public long getPresentSchemeID() {
        return presentSchemeID;
    }

    public long getReserve1() {
        return reserve1;
    }

    public long getReserve2() {
        return reserve2;
    }
}

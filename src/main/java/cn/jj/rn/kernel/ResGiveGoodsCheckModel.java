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

    public void setUserObject(long value) {
        userObject = value;
    }

    public long getPresentUID() {
        return presentUID;
    }

    public void setPresentUID(long value) {
        presentUID = value;
    }

    public long getPresentBalance() {
        return presentBalance;
    }

    public void setPresentBalance(long value) {
        presentBalance = value;
    }

    public long getPresentMobileBind() {
        return presentMobileBind;
    }

    public void setPresentMobileBind(long value) {
        presentMobileBind = value;
    }

    public long getRecvUID() {
        return recvUID;
    }

    public void setRecvUID(long value) {
        recvUID = value;
    }

    public long getRecvBalance() {
        return recvBalance;
    }

    public void setRecvBalance(long value) {
        recvBalance = value;
    }

    public long getRecvMobileBind() {
        return recvMobileBind;
    }

    public void setRecvMobileBind(long value) {
        recvMobileBind = value;
    }

    public long getPresentSchemeID() {
        return presentSchemeID;
    }

    public void setPresentSchemeID(long value) {
        presentSchemeID = value;
    }

    public long getReserve1() {
        return reserve1;
    }

    public void setReserve1(long value) {
        reserve1 = value;
    }

    public long getReserve2() {
        return reserve2;
    }

    public void setReserve2(long value) {
        reserve2 = value;
    }
}

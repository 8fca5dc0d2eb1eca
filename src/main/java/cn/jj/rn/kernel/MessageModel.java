package cn.jj.rn.kernel;

/**
 * A message of the IM kernel.
 */
public class MessageModel {
    private IDModel snsID = new IDModel();
    private JJString contentXML;
    private UserInfoModel sender = new UserInfoModel();
    private UserInfoModel receiver = new UserInfoModel();
    private int transType;
    private int transTypeParam;
    private int readStatus;
    private int feedback;
    private int recordType;
    private long i64MsgBusinessID;
    private int reserveFlag;
    private long timestamp;

    public IDModel getSnsID() {
        return snsID;
    }

    public void setSnsID(IDModel value) {
        snsID = value;
    }

    public JJString getContentXML() {
        return contentXML;
    }

    public void setContentXML(JJString value) {
        contentXML = value;
    }

    public UserInfoModel getSender() {
        return sender;
    }

    public void setSender(UserInfoModel value) {
        sender = value;
    }

    public UserInfoModel getReceiver() {
        return receiver;
    }

    public void setReceiver(UserInfoModel value) {
        receiver = value;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int value) {
        transType = value;
    }

    public int getTransTypeParam() {
        return transTypeParam;
    }

    public void setTransTypeParam(int value) {
        transTypeParam = value;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public int getFeedback() {
        return feedback;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int value) {
        recordType = value;
    }

    public long getI64MsgBusinessID() {
        return i64MsgBusinessID;
    }

    public int getReserveFlag() {
        return reserveFlag;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }
}

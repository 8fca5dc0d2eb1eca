package cn.jj.module_web.bean;

/**
 * cookie服务返回的用户cookie：rev 为服务的返回值，data 为 cookie 键值的json（data2）
 */
public class Cookie {
    private String mData = "";
    private String mRev = "";

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }

    public String getRev() {
        return mRev;
    }

    public void setRev(String rev) {
        mRev = rev;
    }
}

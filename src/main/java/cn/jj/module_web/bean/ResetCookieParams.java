package cn.jj.module_web.bean;

/**
 * 重置 cookie 的时间戳与其 md5（cookie 的 timestamp 与 mob_key）
 */
public class ResetCookieParams {
    private String mTimeStamp = "";
    private String mMd5TimeStr = "";

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getMd5TimeStr() {
        return mMd5TimeStr;
    }

    public void setMd5TimeStr(String md5TimeStr) {
        mMd5TimeStr = md5TimeStr;
    }
}

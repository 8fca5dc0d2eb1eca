/*
 * Keeps a cookie, a timestamp and an md5 string in one process-wide instance that getInstance
 * creates lazily under a class lock; the three values are set and read independently, start as
 * empty strings, and clearAllData puts all three back to empty.
 */
package cn.jj.rn.discovery.util;

public class WebViewDataUtil {
    private static final String TAG = "WebViewDataUtil";
    private static WebViewDataUtil instance;

    private String cookieStr = "";
    private String timeStampStr = "";
    private String md5Str = "";

    private WebViewDataUtil() {
    }

    public static synchronized WebViewDataUtil getInstance() {
        if (instance == null) {
            instance = new WebViewDataUtil();
        }

        return instance;
    }

    public void setCookie(String str) {
        cookieStr = str;
    }

    public String getCookie() {
        return cookieStr;
    }

    public void setTimeStamp(String str) {
        timeStampStr = str;
    }

    public String getTimeStamp() {
        return timeStampStr;
    }

    public void setMd5(String str) {
        md5Str = str;
    }

    public String getMd5() {
        return md5Str;
    }

    public void clearAllData() {
        cookieStr = "";
        timeStampStr = "";
        md5Str = "";
    }
}

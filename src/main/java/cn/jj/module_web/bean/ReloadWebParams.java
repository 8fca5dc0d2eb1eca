package cn.jj.module_web.bean;

/**
 * 网页重新加载的参数：网页标签、要做的事、应用ID（写入cookie）与要加载的地址（空时重新加载当前页）
 */
public class ReloadWebParams {
    private String mTag = "";
    private String mToDo = "";
    private int mAppId = 0;
    private String mUrl = "";

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getToDo() {
        return mToDo;
    }

    public void setToDo(String toDo) {
        mToDo = toDo;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}

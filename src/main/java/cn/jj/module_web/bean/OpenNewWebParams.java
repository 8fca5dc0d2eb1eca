/*
 * Holds the options for opening a new web page: the address, a timestamp with its companion
 * string, a title, flags, numeric ids and orientation, plus relative asset paths for background
 * and button images in normal, pressed and landscape states. Every field starts with a default and
 * is read and written only through a plain getter and setter pair, so callers can fill in just
 * what they need before passing the object on. No setter validates its input, and no method reads
 * another field, so calls may happen in any order.
 */
package cn.jj.module_web.bean;

public class OpenNewWebParams {
    /**
     * Text fields start as empty strings rather than null, so readers can call string methods
     * before any setter runs; passing null to a setter removes that guarantee.
     */
    private String mUrl = "";
    private String mTimeStamp = "";
    private String mMd5TimeStr = "";
    private String mTitle = "";
    private boolean mHideBack = false;
    private boolean mIsFromWebFragment = false;

    /**
     * Numeric ids and the login mode default to zero until set; no range is enforced.
     */
    private int mAppId = 0;
    private int mLoginMode = 0;
    /**
     * Starts at 1, while WebParams starts its orientation at 0; the two defaults differ.
     */
    private int mOrientation = 1; // 默认为竖屏
    private int mPromoterId = 0;

    /**
     * Portrait image paths are relative asset locations, identical to the defaults in WebParams;
     * each can be replaced through its own setter.
     */
    private String mBgPath = "module/game/res/img/webview/bg_71.jpg";
    private String mReloadBtnNormalPath = "module/game/res/img/webview/web_reload_n.png";
    private String mReloadBtnPressPath = "module/game/res/img/webview/web_reload_d.png";
    private String mTitleBtnNormalPath = "module/game/res/img/webview/title_bg_n.png";
    private String mTitleBtnPressPath = "module/game/res/img/webview/title_bg_p.png";
    private String mReturnBtnNormalPath = "module/game/res/img/webview/return_btn_n.png";
    private String mReturnBtnPressPath = "module/game/res/img/webview/return_btn_d.png";
    /**
     * Landscape variants are kept apart from the portrait ones, so a caller can swap images for
     * one orientation without touching the other.
     */
    private String mBgLandscapePath = "module/game/res/img/webview/bg_normal.jpg";
    private String mTitleBtnLandscapeNormalPath = "module/game/res/img/webview/return_btn_landscape_n.png";
    /**
     * Defaults to the same file as the landscape normal path, so the two states share one image
     * unless a setter changes either of them.
     */
    private String mTitleBtnLandscapePressPath = "module/game/res/img/webview/return_btn_landscape_n.png";

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getMd5TimeStr() {
        return mMd5TimeStr;
    }

    /**
     * Stored exactly as given; nothing here derives it from the timestamp or checks it against the
     * timestamp.
     */
    public void setMd5TimeStr(String md5TimeStr) {
        mMd5TimeStr = md5TimeStr;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean getHideBack() {
        return mHideBack;
    }

    public void setHideBack(boolean hideBack) {
        mHideBack = hideBack;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    public int getLoginMode() {
        return mLoginMode;
    }

    public void setLoginMode(int loginMode) {
        mLoginMode = loginMode;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getPromoterId() {
        return mPromoterId;
    }

    public void setPromoterId(int promoterId) {
        mPromoterId = promoterId;
    }

    public boolean getIsFromWebFragment() {
        return mIsFromWebFragment;
    }

    /**
     * Only records the flag; this class takes no different action when it is true.
     */
    public void setIsFromWebFragment(boolean isFromWebFragment) {
        mIsFromWebFragment = isFromWebFragment;
    }

    public String getBgPath() {
        return mBgPath;
    }

    public void setBgPath(String bgPath) {
        mBgPath = bgPath;
    }

    public String getReloadBtnNormalPath() {
        return mReloadBtnNormalPath;
    }

    public void setReloadBtnNormalPath(String reloadBtnNormalPath) {
        mReloadBtnNormalPath = reloadBtnNormalPath;
    }

    public String getReloadBtnPressPath() {
        return mReloadBtnPressPath;
    }

    public void setReloadBtnPressPath(String reloadBtnPressPath) {
        mReloadBtnPressPath = reloadBtnPressPath;
    }

    public String getTitleBtnNormalPath() {
        return mTitleBtnNormalPath;
    }

    public void setTitleBtnNormalPath(String titleBtnNormalPath) {
        mTitleBtnNormalPath = titleBtnNormalPath;
    }

    public String getTitleBtnPressPath() {
        return mTitleBtnPressPath;
    }

    public void setTitleBtnPressPath(String titleBtnPressPath) {
        mTitleBtnPressPath = titleBtnPressPath;
    }

    public String getReturnBtnNormalPath() {
        return mReturnBtnNormalPath;
    }

    public void setReturnBtnNormalPath(String returnBtnNormalPath) {
        mReturnBtnNormalPath = returnBtnNormalPath;
    }

    public String getReturnBtnPressPath() {
        return mReturnBtnPressPath;
    }

    public void setReturnBtnPressPath(String returnBtnPressPath) {
        mReturnBtnPressPath = returnBtnPressPath;
    }

    public String getBgLandscapePath() {
        return mBgLandscapePath;
    }

    public void setBgLandscapePath(String bgLandscapePath) {
        mBgLandscapePath = bgLandscapePath;
    }

    public String getTitleBtnLandscapeNormalPath() {
        return mTitleBtnLandscapeNormalPath;
    }

    public void setTitleBtnLandscapeNormalPath(String titleBtnLandscapeNormalPath) {
        mTitleBtnLandscapeNormalPath = titleBtnLandscapeNormalPath;
    }

    public String getTitleBtnLandscapePressPath() {
        return mTitleBtnLandscapePressPath;
    }

    public void setTitleBtnLandscapePressPath(String titleBtnLandscapePressPath) {
        mTitleBtnLandscapePressPath = titleBtnLandscapePressPath;
    }
}

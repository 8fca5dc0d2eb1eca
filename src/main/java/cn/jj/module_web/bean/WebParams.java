/*
 * Holds the full set of launch options for a web view: target and sso addresses, the sso flag,
 * title, tag, app and promoter ids, login mode, orientation, scale, display and permission flags,
 * a timestamp with its companion string, theme and switch settings, and relative asset paths for
 * background and button images. Each field has a default and a plain getter and setter pair with
 * no validation. No method reads another field, so the object can be filled in any order. The
 * image path defaults and several option names match OpenNewWebParams, but the two classes share
 * no code.
 */
package cn.jj.module_web.bean;

public class WebParams {
    /**
     * Strings default to "" rather than null, so callers can use them before any setter runs; a
     * null passed to a setter is stored as is.
     */
    private String mTag = "";
    // 跳转地址，不定参
    private String mGoUrl = "";
    // 注册的应用ID
    private int mAppId = 0;
    // 标签名称
    private String mTitle = "";
    // sso跳转地址
    private String mSSOUrl = "";
    // 是否需要sso登录
    private boolean mSSO = false;
    // 软key盘布局
    private boolean mSoftLayer = false;
    // 配置文件所在文件夹名
    private String mFontDir = "";
    // 登录方式
    private int mLoginMode = 0;
    // 横竖屏
    private int mOrientation = 0;
    // 是否共享
    private boolean mIsShare = true;
    // 缩放系数
    private double mScale = 1;
    // 渠道ID
    private int mPromoterId = 0;
    // 是否隐藏导航栏
    private boolean mHideBack = false;

    /**
     * Kept as two independent strings; nothing in this class computes the second from the first.
     */
    private String mTimeStamp = "";
    private String mMD5TimeStr = "";

    /**
     * The theme id defaults to empty, the switch type to 0, the account-switch flag to false and
     * the permission flag to true.
     */
    private String mThemeId = "";
    private int mSwitchType = 0;
    private boolean mIsSwitchAccount = false;
    private boolean mIsOpenPermission = true;

    /**
     * Default image paths are relative asset locations shared with OpenNewWebParams; each setter
     * replaces one path and leaves the others unchanged.
     */
    private String mBgPath = "module/game/res/img/webview/bg_71.jpg";
    private String mReloadBtnNormalPath = "module/game/res/img/webview/web_reload_n.png";
    private String mReloadBtnPressPath = "module/game/res/img/webview/web_reload_d.png";
    private String mTitleBtnNormalPath = "module/game/res/img/webview/title_bg_n.png";
    private String mTitleBtnPressPath = "module/game/res/img/webview/title_bg_p.png";
    private String mReturnBtnNormalPath = "module/game/res/img/webview/return_btn_n.png";
    private String mReturnBtnPressPath = "module/game/res/img/webview/return_btn_d.png";
    private String mBgLandscapePath = "module/game/res/img/webview/bg_normal.jpg";
    private String mTitleBtnLandscapeNormalPath = "module/game/res/img/webview/return_btn_landscape_n.png";
    /**
     * Starts equal to the landscape normal path, so both states show one image unless either
     * setter changes it.
     */
    private String mTitleBtnLandscapePressPath = "module/game/res/img/webview/return_btn_landscape_n.png";

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getGoUrl() {
        return mGoUrl;
    }

    public void setGoUrl(String goUrl) {
        this.mGoUrl = goUrl;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        this.mAppId = appId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSSOUrl() {
        return mSSOUrl;
    }

    public void setSSOUrl(String ssoUrl) {
        this.mSSOUrl = ssoUrl;
    }

    public boolean getSSO() {
        return mSSO;
    }

    /**
     * Stored independently of the sso address; setting one does not change the other.
     */
    public void setSSO(boolean sso) {
        this.mSSO = sso;
    }

    public boolean getSoftLayer() {
        return mSoftLayer;
    }

    public void setSoftLayer(boolean softLayer) {
        this.mSoftLayer = softLayer;
    }


    /**
     * Sits apart from its setter further down; the pair still reads and writes the same field.
     */
    public int getLoginMode() {
        return mLoginMode;
    }

    public String getFontDir() {
        return mFontDir;
    }

    public void setFontDir(String fontDir) {
        this.mFontDir = fontDir;
    }

    public void setLoginMode(int loginMode) {
        this.mLoginMode = loginMode;
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Defaults to 0 here, while OpenNewWebParams starts orientation at 1.
     */
    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }


    /**
     * Defaults to true, so sharing stays on unless setIsShare(false) is called.
     */
    public boolean getIsShare() {
        return mIsShare;
    }

    public void setIsShare(boolean isShare) {
        this.mIsShare = isShare;
    }

    public double getScale() {
        return mScale;
    }

    /**
     * Any double is accepted, including zero or negative values; the default is 1.
     */
    public void setScale(double scale) {
        this.mScale = scale;
    }

    public int getPromoterId() {
        return mPromoterId;
    }

    public void setPromoterId(int promoterId) {
        this.mPromoterId = promoterId;
    }

    public boolean getHideBack() {
        return mHideBack;
    }

    public void setHideBack(boolean hideBack) {
        this.mHideBack = hideBack;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Stored as given; an empty string remains the value until this is called.
     */
    public void setTimeStamp(String timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getMD5TimeStr() {
        return mMD5TimeStr;
    }

    public void setMD5TimeStr(String MD5TimeStr) {
        mMD5TimeStr = MD5TimeStr;
    }

    public String getThemeId() {
        return mThemeId;
    }

    public void setThemeId(String themeId) {
        this.mThemeId = themeId;
    }

    public int getSwitchType() {
        return mSwitchType;
    }

    /**
     * Accepts any int; no range is enforced.
     */
    public void setSwitchType(int switchType) {
        this.mSwitchType = switchType;
    }

    public boolean getIsSwitchAccount() {
        return mIsSwitchAccount;
    }

    public void setIsSwitchAccount(boolean isSwitchAccount) {
        this.mIsSwitchAccount = isSwitchAccount;
    }

    public boolean getIsOpenPermission() {
        return mIsOpenPermission;
    }

    /**
     * Permission handling is on by default; only this setter turns it off.
     */
    public void setIsOpenPermission(boolean isOpenPermission) {
        this.mIsOpenPermission = isOpenPermission;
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
        // Last of the image setters; like the others, it stores the path without checking that the
        // asset exists.
        mTitleBtnLandscapePressPath = titleBtnLandscapePressPath;
    }

}

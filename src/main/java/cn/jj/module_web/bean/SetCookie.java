/*
 * Collects the cookie entries for a web session as ready-made "key=value" strings and renders them
 * as one line through toString. Settable entries start as a bare key, and each setter puts the key
 * in front of the raw value. The application, Dolphin and RN version entries are fixed when the
 * object is constructed.
 */
package cn.jj.module_web.bean;

import androidx.annotation.NonNull;

import cn.jj.module_base.base.BaseCookie;

public class SetCookie extends BaseCookie {
    private static final String APP_ID = "appID=";
    private static final String LOGIN_MODE = "loginMode=";
    private static final String PROMOTER_ID = "promoteId=";
    private static final String TIMESTAMP_STR = "timestamp=";
    private static final String MOB_KEY = "mob_key=";
    private final String mAppVer;
    private final String mDolphinVersion;
    private final String mRnVersion;

    private String mAppID;
    private String mLoginMode;
    private String mPromoterID;
    private String mTimeStamp;
    private String mMobKey;

    public SetCookie() {
        mAppID = APP_ID;
        mLoginMode = LOGIN_MODE;
        mPromoterID = PROMOTER_ID;
        mAppVer = "appVer=6";
        mTimeStamp = TIMESTAMP_STR;
        mMobKey = MOB_KEY;
        mDolphinVersion = "dolphinVersion = "+0;
        mRnVersion = "rnVersion = "+0;
    }

    public String getAppID() {
        return mAppID;
    }

    public void setAppID(String appID) {
        // Each call rebuilds from the constant prefix, so a second call replaces the value rather
        // than appending to it. For example, setAppID("1001") followed by getAppID() gives
        // "appID=1001", and a null argument yields "appID=null".
        mAppID = APP_ID + appID;
    }

    public String getLoginMode() {
        return mLoginMode;
    }

    public void setLoginMode(String loginMode) {
        mLoginMode = LOGIN_MODE + loginMode;
    }

    public String getPromoterID() {
        return mPromoterID;
    }

    public void setPromoterID(String promoterID) {
        mPromoterID = PROMOTER_ID + promoterID;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        mTimeStamp = TIMESTAMP_STR + timeStamp;
    }

    public String getMobKey() {
        return mMobKey;
    }

    public void setMobKey(String mobKey) {
        mMobKey = MOB_KEY + mobKey;
    }

    @NonNull
    @Override
    public String toString() {
        // Entries are joined with ", " in a fixed order, with an empty device= entry after the
        // promoter and no separator after the last entry. With nothing set, the output is
        // "SetCookie: appID=, loginMode=, promoteId=, device=, appVer=6, timestamp=, mob_key=,
        // dolphinVersion = 0, rnVersion = 0".
        String retVer = "SetCookie: ";
        retVer += mAppID + ", ";
        retVer += mLoginMode + ", ";
        retVer += mPromoterID + ", device=, ";
        retVer += (mAppVer + ", ");
        retVer += (mTimeStamp + ", ");
        retVer += (mMobKey + ", ");
        retVer += (mDolphinVersion+", ");
        retVer += (mRnVersion);
        return retVer;
    }

    public String getAppVer() {
        return mAppVer;
    }


    public String getDolphinVersion() {
        return mDolphinVersion;
    }

    public String getRnVersion() {
        return mRnVersion;
    }
}

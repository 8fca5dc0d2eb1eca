/*
 * Supplies an implementation of IModuleServiceThirds in which every method either does nothing or
 * returns a fixed value: false for each boolean query, 0 for each int or float, null for each
 * String except getOAID, and an empty body for each void method. No fields are kept, so the object
 * holds no state, and calls may come in any order or be repeated with the same result. Arguments
 * such as Activity, Intent, callback ids and JSON strings are accepted but never read, so null is
 * tolerated by every method here.
 */
package cn.jj.baselibrary.export;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.jj.commonlibrary.base.CommonCallback;

public class ModuleServiceImplDefaultThirds implements IModuleServiceThirds {
    /**
     * Reports false unconditionally; nothing in this class ever sets an initialized flag, so
     * repeated calls after any of the init methods still return false.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    /**
     * The platform string is ignored, so null, empty and any named platform all give false, the
     * same answer as the no-argument isSupport above.
     */
    @Override
    public boolean isSupport(String platform) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void initFaceSDKOnCreate() {

    }

    @Override
    public void initFaceSDKAgreedPrivacyPolicy() {

    }

    @Override
    public void initTencent(Activity context) {

    }

    /**
     * Returns 0 for any appId without storing it; the voice methods that follow read no shared
     * state, so calling destroyJJVoice without a prior initJJVoice also returns 0.
     */
    @Override
    public int initJJVoice(int  appId) {
        return 0;
    }

    @Override
    public int JJVoiceCommonFunction(int nKey, String jsonParam) {
        return 0;
    }

    @Override
    public int setMaxMessageLength(int nMsgLen) {
        return 0;
    }

    @Override
    public int downloadVoice(String strBuffer, String strFilePath, int nTranID) {
        return 0;
    }

    @Override
    public int uploadVoice(String strFilePath, int nTranID) {
        return 0;
    }

    @Override
    public int playVoice(String strFilePath) {
        return 0;
    }

    @Override
    public int stopPlay() {
        return 0;
    }

    @Override
    public int startRecord(String strFilePath) {
        return 0;
    }

    @Override
    public int stopRecord() {
        return 0;
    }

    @Override
    public int destroyJJVoice() {
        return 0;
    }

    /**
     * Does nothing with the request id, flag or transfer id, so no poll is scheduled and no later
     * callback follows.
     */
    @Override
    public void sendJJVoicePollTask(int nReqId, int nFlag, int nTransId) {

    }

    @Override
    public int applyMsgKey(int nState) {
        return 0;
    }

    /**
     * Both getBizCode and getWXReqData return null rather than an empty string, so a caller that
     * concatenates or parses the result must handle null.
     */
    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getWXReqData() {
        return null;
    }

    /**
     * This and the lifecycle hooks below, through onTerminate, keep no reference to the
     * Application, Activity or Intent they receive.
     */
    @Override
    public void attachBaseContext(Application context) {

    }

    @Override
    public void onRestart(Activity context) {

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onCreate(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onTerminate() {

    }

    /**
     * isActivityInit and isAppInit both stay false even after initInActivity or initInApplication
     * is called, since neither init method records anything.
     */
    @Override
    public boolean isActivityInit() {
        return false;
    }

    @Override
    public boolean isAppInit() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * No notification channel is created or deleted; the channel id, name and importance are
     * discarded, so an out-of-range importance raises no error here.
     */
    @Override
    public void createNotificationChannel(String channelId, String channelName, int importance) {

    }

    @Override
    public void deleteNotificationChannel(String channelId) {

    }

    @Override
    public void setContext(Activity context) {

    }

    /**
     * Every push type, including null, is reported as unsupported, and getNotificationPushData
     * below returns null, so there is never stored push data to reset or save.
     */
    @Override
    public boolean isSupportPush(String pushType) {
        return false;
    }

    @Override
    public String getNotificationPushData() {
        return null;
    }

    @Override
    public void resetNotificationPushData() {

    }

    @Override
    public void savePushData(Intent intent) {

    }

    @Override
    public void initPushSDK(String uid,int useId) {

    }

    @Override
    public void logoutQQ() {

    }

    @Override
    public void onResult(int errCode, int opId, Intent data) {

    }

    @Override
    public void sendQQAuthReq(int opId) {

    }

    /**
     * Reports the app as not installed without querying the package manager; isWXInstalled and
     * isCloudQuickPayInstalled behave the same way.
     */
    @Override
    public boolean isQQInstalled() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void douyinLoginOnCreate(Activity context) {

    }

    @Override
    public void douyinLoginInit(Context context) {

    }

    @Override
    public void startSingleShare(String msg, int opId) {

    }

    @Override
    public void setCurShareTag(String params) {

    }

    @Override
    public void startKuaishouShare(String msg, int opId) {

    }

    @Override
    public void startDouyinShare(String msg, int opId) {

    }

    @Override
    public void douYinOnCreate(Context context) {

    }

    @Override
    public void douYinInit(Activity context) {

    }

    @Override
    public void douYinAttachBaseContext(Context context) {

    }

    @Override
    public void registerWXReqLuaCB(int nCB) {

    }

    @Override
    public void logoutWXAPI() {

    }

    @Override
    public void sendWXAuthReq(int opId) {

    }

    @Override
    public void registerWXAPI(Activity context) {

    }

    @Override
    public boolean isWXPaySupported() {
        return false;
    }

    @Override
    public boolean isWXInstalled() {
        return false;
    }

    @Override
    public void setShareForLuaCallBack(int opId) {

    }

    @Override
    public void startShowShareJson(int opId, String msg) {

    }

    @Override
    public void startShowShare(String msg, int opId) {

    }

    @Override
    public void startMinProgramShare(String msg) {

    }

    @Override
    public void getLocationInfo(Context context, int opId) {

    }

    @Override
    public void registerLocationListener(Activity context, int opId) {

    }

    @Override
    public void unRegisterLocationListener(Activity context) {

    }

    @Override
    public void sendAlipayAuthReq(String msg, int opId) {

    }

    /**
     * None of these payment methods starts a payment or reports back through a callback id, so the
     * isTest flag and the message content have no effect.
     */
    @Override
    public void pay(int payType, String msg, int opId,boolean isTest) {

    }

    @Override
    public void doPay(String msg, int payType, int opId) {

    }

    @Override
    public void hasAlipay(int opId) {

    }

    @Override
    public void payAlipay(String msg, int opId,boolean isTest) {

    }

    @Override
    public void weiXinPay(int payType, String msg, boolean isTest) {

    }

    @Override
    public void getSEPayInfo(int opId) {

    }

    @Override
    public void getGoodsList(int opId) {

    }

    @Override
    public void sign(int signType, String signInfo, int opId) {

    }

    @Override
    public void loadRewardVideoAd(String params, int opId) {

    }

    @Override
    public void playRewardVideo(String params, int opId) {

    }

    @Override
    public void channelLogin(int _type, int _opId) {

    }

    @Override
    public void channelLogout(int opId) {

    }

    @Override
    public boolean isYYBChannel() {
        return false;
    }

    @Override
    public void getGameOnlineTime(int opId) {

    }

    @Override
    public float getMusicVolume() {
        return 0;
    }

    @Override
    public void stopSDK() {

    }

    @Override
    public void yiLianLogout() {

    }

    @Override
    public void initInApplication(Application application) {

    }

    @Override
    public void initInActivity(Activity activity) {

    }

    @Override
    public void uploadUserInfo(String params, int opId) {

    }

    @Override
    public void sendReportEvent(int eventId, String params) {

    }

    @Override
    public void authRealNameInfo(int opId) {

    }

    @Override
    public void getRealNameInfo(int opId) {

    }

    @Override
    public boolean isCloudQuickPayInstalled() {
        return false;
    }

    @Override
    public boolean isSupportCloudQuickPay() {
        return false;
    }

    @Override
    public void payYiLian(String orderInfo, String payType, int nCB, boolean isSanbox) {

    }

    @Override
    public void gameExit(int type) {

    }

    //实名认证
    @Override
    public void initIdentityAuth(String initParam, int opId) {

    }

    @Override
    public void showAdVideo(String params, int opId) {

    }

    @Override
    public void closeQRCode() {

    }

    @Override
    public void openQRCode(int type, String params) {

    }

    @Override
    public void loginLGAction(String clientId, String clientSecret, int opId) {

    }

    @Override
    public void openQRCodeGallery() {

    }

    @Override
    public void createQRCode(int type, String params) {

    }

    /**
     * Returns null for the channel name, whereas getChannelType below returns 0.
     */
    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public int getChannelType() {
        return 0;
    }

    /**
     * Unlike the other String getters in this class, which return null, this one returns an empty
     * string, and setOAID below does not store its argument, so the result stays empty after any
     * setOAID call.
     */
    @Override
    public String getOAID() {
        return "";
    }

    /**
     * The CommonCallback is never invoked, so code that waits for it to learn the OAID is not
     * called back from here.
     */
    @Override
    public void initOAID(Context context, CommonCallback commonCallback) {

    }

    @Override
    public void setOAID(String oaid) {

    }

    @Override
    public void getOIDRequestToken(int opId) {

    }
    @Override
    public void playAdVideo(String code, int callBack) {

    }

    @Override
    public void loadAdVideo(String code, int callBack) {

    }

    @Override
    public void downloadAlipay() {

    }

    @Override
    public void launchWxMiniProgram(String data, int opId) {

    }

    /**
     * Returns 0 for the environment mode; no configuration is read.
     */
    @Override
    public int getEnvironmentMode() {
        return 0;
    }
}

/*
 * Provides an IModuleServiceThirds whose every method does nothing. Void methods return at once
 * and ignore their arguments, and methods with a result hand back a fixed default: an empty
 * string, null, false or zero. The class has no fields, so calls share no state and may arrive in
 * any order, including lifecycle callbacks with no init call before them. Callback ids passed in
 * as nFunc, callback or luaFuncId are never invoked, so a caller waiting on one gets no reply from
 * this class.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.jj.common.base.CommonCallback;
import cn.jj.module_base.listener.OnCloseListener;

/**
 * Stateless, so one instance can serve any number of callers, and every result below is the same
 * on every call.
 */
public class ModuleServiceImplDefaultThirds implements IModuleServiceThirds {

    @Override
    public String getOAID() {
        // Returns an empty String rather than null, unlike getBizCode, getNotificationPushData and
        // the other String getters here, which return null.
        return "";
    }

    /**
     * The commonCallback is never called and the context is not kept, so code that waits for this
     * callback before reading getOAID never proceeds.
     */
    @Override
    public void initOAID(Context context, CommonCallback commonCallback) {

    }

    @Override
    public void initFaceSDKAgreedPrivacyPolicy() {

    }

    @Override
    public void getSEPayInfo(int nFunc) {

    }

    @Override
    public void loginLGAction(final String appId, final String userId, final int callback) {

    }

    public void yiLianLogout() {

    }

    public void payYiLian(String info, String source,final int nFunc, final boolean showcancel) {

    }

    @Override
    public void weiXinPay(final int nFunc, String jsondata, final boolean showLoading) {

    }

    /**
     * This check and the installed checks that follow report false for every app, so callers that
     * test them first skip the matching pay, auth or share path.
     */
    @Override
    public boolean isWXPaySupported() {
        return false;
    }

    @Override
    public void registerWXAPI(final Activity context) {

    }

    @Override
    public void registerWXReqLuaCB(final int nFunc) {

    }

    @Override
    public boolean isWXInstalled() {
        return false;
    }

    @Override
    public boolean isQQInstalled() {
        return false;
    }

    @Override
    public boolean isCloudQuickPayInstalled() {
        return false;
    }

    /**
     * Neither the payment string nor nFunc is used, and no loading indicator is shown even when
     * showLoading is true.
     */
    @Override
    public void payAlipay(String info, final int nFunc, boolean showLoading) {

    }

    @Override
    public void sendAlipayAuthReq(String info, int nFunc) {

    }

    @Override
    public void sendWXAuthReq(final int nFunc) {

    }

    @Override
    public void sendQQAuthReq(final int nFunc) {

    }

    @Override
    public void logoutWXAPI() {

    }

    @Override
    public void logoutQQ() {

    }

    @Override
    public void hasAlipay(final int nFunc) {

    }

    @Override
    public void setShareForLuaCallBack(int nFunc) {

    }

    @Override
    public void startKuaishouShare(String jsonData, int nFunc) {

    }

    @Override
    public void startShowShare(String jsonData, int nFunc) {

    }

    @Override
    public void startShowShareJson(int nFunc, String jsondata) {

    }

    @Override
    public void createNotificationChannel(String channelId, String channelName, int importance) {

    }

    @Override
    public void deleteNotificationChannel(String channelId) {

    }

    @Override
    public void createQRCode(int nFunc, String jsonData) {

    }

    @Override
    public void openQRCode(int nFunc, String jasonData) {

    }

    @Override
    public void setCurShareTag(String tag) {

    }

    @Override
    public void startSingleShare(String jasonData, int nFunc) {

    }

    @Override
    public void closeQRCode() {

    }

    @Override
    public void downloadAlipay() {

    }

    @Override
    public void sign(int type, String jsonData,int callback) {

    }

    /**
     * Generic pay entry; the type, payInfo and luaFuncId are all ignored, just as in payAlipay and
     * weiXinPay.
     */
    @Override
    public void pay(int type, String payInfo, int luaFuncId, final boolean showLoading) {

    }

    /**
     * Does not hold a reference to act, so unRegisterLocationListener has nothing to release.
     */
    @Override
    public void registerLocationListener(Activity act, int nFunc) {

    }

    @Override
    public void unRegisterLocationListener(Activity act) {

    }

    @Override
    public void initFaceSDKOnCreate() {

    }

    @Override
    public void getLocationInfo(Context context, final int nCallBackFunc) {

    }

    /**
     * Request and result codes are dropped here, as they are in onActivityResult further down.
     */
    @Override
    public void onResult(final int RequestCode, final int ResultCode, final Intent intent) {

    }

    /**
     * Returns null, so callers must null-check before using the value.
     */
    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public void douYinInit(Activity activity) {

    }

    @Override
    public void sendReportEvent(int eventID, String jsonData) {

    }

    @Override
    public void savePushData(Intent intent) {

    }

    @Override
    public String getNotificationPushData() {
        return null;
    }

    @Override
    public void douYinOnCreate(Context context) {

    }

    @Override
    public void douyinLoginInit(Context context) {

    }

    @Override
    public void douyinLoginOnCreate(Activity activity) {

    }

    @Override
    public void douYinAttachBaseContext(Context newBase) {

    }

    @Override
    public String getWXReqData() {
        return null;
    }

    @Override
    public boolean isSupportCloudQuickPay() {
        return false;
    }

    @Override
    public float getMusicVolume() {
        // Returns 0.0f as the volume.
        return 0;
    }

    /**
     * The voice methods from here through JJVoiceCommonFunction return int 0 and never touch the
     * given paths or callback ids.
     */
    @Override
    public int playVoice(String path) {
        return 0;
    }

    @Override
    public int stopPlay() {
        return 0;
    }

    @Override
    public int startRecord(String path) {
        return 0;
    }

    @Override
    public int stopRecord() {
        return 0;
    }

    @Override
    public int applyMsgKey(int bizID) {
        return 0;
    }

    @Override
    public int setMaxMessageLength(int maxMessageLength) {
        return 0;
    }

    /**
     * No upload takes place, and callback is never invoked.
     */
    @Override
    public int uploadVoice(String recordPath, int callback) {
        return 0;
    }

    @Override
    public int downloadVoice(String voiceId, String path, int callback) {
        return 0;
    }

    @Override
    public int initJJVoice(int messageTimeout) {
        return 0;
    }

    @Override
    public int destroyJJVoice() {
        return 0;
    }

    @Override
    public void sendJJVoicePollTask(int type, int delaytime, int instructionType) {

    }

    @Override
    public int JJVoiceCommonFunction(int instructionType, String jsonData) {
        return 0;
    }

    @Override
    public boolean isSupportPush(String type) {
        return false;
    }

    @Override
    public void initPushSDK(String jsonData, int callback) {

    }

    @Override
    public void stopSDK() {

    }

    @Override
    public void startDouyinShare(String shareJsonData, int callback) {

    }

    @Override
    public void startMinProgramShare(String orderData) {
    }

    @Override
    public void showAdVideo(String point, int callback) {

    }

    @Override
    public void setContext(Activity activity) {

    }

    @Override
    public void launchWxMiniProgram(String userName, int mType) {

    }

    @Override
    public void initTencent(Activity act) {

    }

    @Override
    public void initIdentityAuth(String json, int luaCallBack) {

    }

    @Override
    public void attachBaseContext(Application application) {
    }

    @Override
    public void initInApplication(Application application) {
    }

    @Override
    public void initInActivity(Activity activity) {
    }

    /**
     * Reports mode 0 whatever the build or device.
     */
    @Override
    public int getEnvironmentMode() {
        return 0;
    }

    @Override
    public void resetNotificationPushData() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The permissions and grantResults arrays are not read, so a null or empty array makes no
     * difference.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Both isSupport overloads return false; the String form does so for any type, including null.
     */
    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void setOAID(String oaid) {
    }

    @Override
    public void getOIDRequestToken(int callback) {
    }

    @Override
    public boolean isSupport(String type) {
        return false;
    }

    @Override
    public void initSplashVideoAd(Application application, String adAppId) {
    }

    /**
     * Reports false, so a caller that checks this first does not reach loadSplashVideoAd.
     */
    @Override
    public boolean canSupportLoadSplashVideo() {
        return false;
    }

    /**
     * The OnCloseListener is never called, so a flow that waits for the ad to close must not
     * depend on it here.
     */
    @Override
    public void loadSplashVideoAd(Activity activity, ViewGroup viewGroup, OnCloseListener adInterface) {
    }

    @Override
    public void playSplashVideoAd(Activity activity) {
    }

    @Override
    public void loadRewardVideoAd(String adId, int callback) {
    }

    @Override
    public void playRewardVideo(String point, int callback) {
    }

    @Override
    public void uploadUserInfo(String cbmapKey, int callBack) {
    }

    @Override
    public void getRealNameInfo(int callback) {
    }

    @Override
    public void authRealNameInfo(int callback) {
    }

    @Override
    public void gameExit(int callback) {
    }

    @Override
    public boolean isSupportDYPay() {
        return false;
    }

    @Override
    public void getGameOnlineTime(int callback) {
    }

    @Override
    public void getGoodsList(int callback) {
    }

    @Override
    public void notifyQRCodeMsg(String msg) {
    }

    @Override
    public void openQRCodeGallery() {
    }

    @Override
    public void doPay(String jsonData, int payType, int callback) {
    }

    @Override
    public void loadFullScreenVideoAd(String adId, int callback) {
    }

    @Override
    public void loadAdVideo(String adId, int callback) {
    }

    @Override
    public void playAdVideo(String point, int callback) {
    }

    /**
     * Channel type 0 and, next, a null channel name.
     */
    @Override
    public int getChannelType() {
        return 0;
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public void channelLogin(int type, int callback) {
    }

    @Override
    public void channelLogout(int type) {
    }

    @Override
    public String getByteVersion() {
        return null;
    }

    @Override
    public String getByteChannel() {
        return null;
    }

    @Override
    public boolean isYYBChannel() {
        return false;
    }

    @Override
    public String getApkInjectContent() {
        return null;
    }

    @Override
    public boolean isSupportApkInject() {
        return false;
    }

    /**
     * isAppInit, isActivityInit and isInitialized return false even after initInApplication or
     * initInActivity, because those methods record nothing.
     */
    @Override
    public boolean isAppInit() {
        return false;
    }

    @Override
    public boolean isActivityInit() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}

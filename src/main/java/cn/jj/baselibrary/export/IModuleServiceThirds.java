/*
 * Declares the third-party integrations that other modules reach through IModuleService: payment,
 * login and sharing SDKs, push and notification setup, location, voice recording and playback,
 * ads, QR codes and real-name checks, each group under a comment naming it. Most calls return void
 * and take an int callback id, so their outcome cannot come back as a return value and is left to
 * the implementation to deliver. The lifecycle members mirror the Activity and Application
 * callbacks. The interface stores nothing and fixes no call order.
 */
package cn.jj.baselibrary.export;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.jj.baselibrary.service.IModuleService;
import cn.jj.commonlibrary.base.CommonCallback;

public interface IModuleServiceThirds extends IModuleService {
	void registerWXReqLuaCB(int callbackId);
    boolean isSupportCloudQuickPay();
    void initOAID(Context context, CommonCallback cb);

    // CouchBaseSDK
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
    void setContext(Activity activity);
    boolean isAppInit();
    boolean isActivityInit();
    void sendReportEvent(int eventId, String data);
    /**
     * Unlike the void callback methods around it, this takes a callbackId and returns an int.
     */
    int applyMsgKey(int callbackId);
    // WxSDK
	boolean isEnabled();
	void startMinProgramShare(String path);
	String getBizCode();
	String getWXReqData();
	void logoutWXAPI();
	void registerWXAPI(Activity activity);
	/**
	 * weiXinPay puts callbackId first, while payAlipay below puts it after data. Both end with
	 * showMessage, so arguments must follow each method's own order.
	 */
	void weiXinPay(int callbackId, String orderId, boolean showMessage);
	boolean isWXPaySupported();
	boolean isWXInstalled();
	void sendWXAuthReq(int callbackId);
	void launchWxMiniProgram(String data, int callbackId);
	// AliSdk
	void onResult(int callbackId, int query, Intent data);
	void sendAlipayAuthReq(String data, int callbackId);
	/**
	 * This is the no-argument overload; isSupport(String name) in the LG group is chosen whenever
	 * a name is passed.
	 */
	boolean isSupport();
	void downloadAlipay();
	void payAlipay(String data, int callbackId, boolean showMessage);
	void hasAlipay(int callbackId);
	// QQSdk
	boolean isQQInstalled();
	void logoutQQ();
	void sendQQAuthReq(int callbackId);
	void initTencent(Activity activity);
	// APNSSdk
	void resetNotificationPushData();
	void initInApplication(Application app);
	void initInActivity(Activity activity);
	String getNotificationPushData();
	String getOAID();
    // BaseUtil
    void registerLocationListener(Activity activity, int callbackId);
    void unRegisterLocationListener(Activity activity);
    void getLocationInfo(Context context, int callbackId);
    void savePushData(Intent intent);
    String getChannelName();
    int getChannelType();
    float getMusicVolume();
    // DDSdk
    void stopSDK();
    boolean isYYBChannel();
    void setCurShareTag(String tag);
    void uploadUserInfo(String bindinfo, int nCallBack);

    // TencentSdk
    int setMaxMessageLength(int data);
    int stopRecord();
    int stopPlay();
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    int startRecord(String path);
    int playVoice(String path);
    int uploadVoice(String path, int nCallBack);
    int downloadVoice(String fileId, String path, int nCallBack);
    int destroyJJVoice();
    int JJVoiceCommonFunction(int type, String params);
    int initJJVoice(int nPlatFormType);
    void sendJJVoicePollTask(int msecond, int nCallBack, int errCode);

    // BaseInitSDK
    void attachBaseContext(Application app);
    void onTerminate();

    void douyinLoginOnCreate(Activity activity);
    void douyinLoginInit(Context app);

    // QQAndWX
    void setOAID(String oaid);

    // LG
    void getSEPayInfo(int callbackId);
    boolean isCloudQuickPayInstalled();

    void setShareForLuaCallBack(int callbackId);
    void channelLogin(int callbackId, int channelId);
    void channelLogout(int callbackId);
    void gameExit(int callbackId);
    void pay(int callbackId, String payInfo, int payAmount, boolean usePayAmount);
    void startSingleShare(String shareJson, int callbackId);
    void startShowShare(String shareJson, int callbackId);
    /**
     * Takes the same two values as startShowShare above, but with callbackId first. Because the
     * argument types differ, swapped arguments fail to compile rather than reaching the other
     * method.
     */
    void startShowShareJson(int callbackId, String shareJson);
    void startDouyinShare(String videoFilePath, int callbackId);
    void startKuaishouShare(String videoFilePath, int callbackId);
    boolean isSupportPush(String pushKey);
    void douYinInit(Activity activity);
    void douYinAttachBaseContext(Context context);
    void douYinOnCreate(Context context);

    // BaseShare
    void loadRewardVideoAd(String code, int callbackId);
    void loadAdVideo(String code, int callbackId);
    void playRewardVideo(String code, int callbackId);
    void playAdVideo(String code, int callbackId);
    void showAdVideo(String code, int callbackId);

    // LG
    void initFaceSDKOnCreate();
    void initFaceSDKAgreedPrivacyPolicy();
    void getGoodsList(int callbackId);
    /**
     * Takes two arguments, while the QR service's openQRCode takes a third, moreInfo. createQRCode
     * has the same (int, String) shape in both.
     */
    void openQRCode(int callbackId, String data);
    void openQRCodeGallery();
    void createQRCode(int callbackId, String data);
    void initPushSDK(String username, int callbackId);
    void closeQRCode();
    void getGameOnlineTime(int callbackId);
    boolean isSupport(String name);
    void loginLGAction(String username, String data, int callbackId);
    void sign(int callbackId, String data, int signType);
    int getEnvironmentMode();
    void getOIDRequestToken(int callbackId);
    // Ratseu
    void initIdentityAuth(String username, int callbackId);
    void authRealNameInfo(int callbackId);
    void getRealNameInfo(int callbackId);

    // ByteDance
    void doPay(String data, int callbackId, int merchantId);
    void deleteNotificationChannel(String channelId);
    void createNotificationChannel(String channelId, String data, int importance);

	void payYiLian(String username, String data, int callbackId, boolean cbFlag);
	void yiLianLogout();

}

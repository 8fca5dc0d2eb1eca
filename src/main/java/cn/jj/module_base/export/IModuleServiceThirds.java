/*
 * Declares the third-party integration service. Its lifecycle hooks take an Application or an
 * Activity, and its features run through outside SDKs: push, OAID, sharing, login, ads, payment,
 * real-name checks, voice, QR codes, location, mini programs and channel accounts. Most feature
 * methods take an int callback handle to report back through, and request data travels as JSON
 * strings. Only signatures appear here, so call order and threading are set by the implementing
 * class.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.jj.common.base.CommonCallback;
import cn.jj.module_base.listener.OnCloseListener;
import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceThirds extends IModuleService {
    void attachBaseContext(Application application);

    void initInApplication(Application application);

    void initInActivity(Activity activity);

    /**
     * 获取当前打包模式，沙箱or正式
     */
    int getEnvironmentMode();

    void initPushSDK(String content, int callback);

    boolean isSupportPush(String type);

    void createNotificationChannel(String id, String name, int importance);

    /**
     * The interface fixes only the types here: an Intent goes into savePushData, a String comes
     * out of getNotificationPushData, and the reset method takes nothing. Any shared state lives
     * in an implementation.
     */
    void savePushData(Intent intent);

    String getNotificationPushData();

    void resetNotificationPushData();

    void deleteNotificationChannel(String id);

    boolean isEnabled();

    /**
     * onActivityResult and onResult have the same requestCode, resultCode and Intent signature. An
     * implementation may handle them differently, so check which one a caller invokes.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Each per-activity lifecycle hook takes the Activity in question, while onTerminate and
     * onNewIntent take no Activity.
     */
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onTerminate();

    void onNewIntent(Intent intent);

    /**
     * isSupport() takes no argument, unlike the isSupport(String type) overload further down, and
     * overload resolution picks between them by argument count.
     */
    boolean isSupport();

    /**
     * 获取OAID，注意OAID不是不变的
     */
    public String getOAID();

    /**
     * 初始化OAID
     */
    public void initOAID(Context context, CommonCallback commonCallback);

    /**
     * 第三方需要的OAID存储，开放此接口给第三方存储OAID
     *
     * @param oaid
     */
    public void setOAID(String oaid);

    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取广告id
     */
    public void getOIDRequestToken(int callback);


    //////////////////////////////////////////////////////////////////////////////////////////////
    void initTencent(Activity activity);

    boolean isQQInstalled();

    boolean isSupport(String type);

    void setCurShareTag(String tag);

    void setShareForLuaCallBack(int callback);

    void sendQQAuthReq(int callback);

    /**
     * startShowShare takes jsonData then callback, while startShowShareJson takes the callback
     * first. Because one argument is an int and the other a String, a swapped call fails to
     * compile.
     */
    void startShowShare(String jsonData, int callback);

    void startShowShareJson(int callback, String messageType);

    void startSingleShare(String jsonData, int callback);

    void startDouyinShare(String jsonResult, int callback);

    void douyinLoginInit(Context context);

    void douyinLoginOnCreate(Activity activity);

    void initSplashVideoAd(Application application, String adAppId);

    boolean canSupportLoadSplashVideo();

    /**
     * For splash ads, canSupportLoadSplashVideo is a plain yes or no query, loadSplashVideoAd
     * takes the container ViewGroup and an OnCloseListener, and playSplashVideoAd takes only the
     * Activity.
     */
    void loadSplashVideoAd(Activity activity, ViewGroup viewGroup, final OnCloseListener adInterface);
    void playSplashVideoAd(Activity activity);

    /**
     * adId goes to the load call and point to the play call, and both report through the int
     * callback.
     */
    void loadRewardVideoAd(final String adId, int callback);
    void playRewardVideo(final String point, final int callback);

    void douYinInit(Activity activity);

    void startKuaishouShare(String jsonResult, int callback);

    void downloadAlipay();
    void hasAlipay(final int callback);
    /**
     * payAlipay takes a callback and a confirm flag. weiXinPay takes its callback first.
     */
    void payAlipay(String orderInfo, int callback, boolean bConfirm);
    void sendAlipayAuthReq(String authInfo, int callback);

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //实名认证相关的接口
    void uploadUserInfo(String cbmapKey, int callBack);

    /**
     * initIdentityAuth takes a JSON string plus a callback, while the other real-name methods take
     * only a callback.
     */
    void initIdentityAuth(String json, int callback);

    void getRealNameInfo(int callback);

    void authRealNameInfo(int callback);
    ////////////////////////////////////////////////////////////////////////////////////////////////
    void getSEPayInfo(int callback);

    void gameExit(int callback);

    void sendReportEvent(int eventType, String jsonData);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    void douYinAttachBaseContext(Context context);

    void douYinOnCreate(Context context);

    boolean isSupportDYPay();

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    int initJJVoice(int defaultgroup);

    /**
     * The voice operations return int values. uploadVoice and downloadVoice also take a callback
     * handle, and sendJJVoicePollTask is void with a callback.
     */
    int JJVoiceCommonFunction(int opcode, String data);

    int setMaxMessageLength(int size);

    int uploadVoice(String content, int callback);

    int playVoice(String content);

    int downloadVoice(String udid, String path, int callback);

    int stopPlay();

    int startRecord(String content);

    int stopRecord();

    int destroyJJVoice();

    void sendJJVoicePollTask(int enable, int interval, int callback);

    float getMusicVolume();

    void getGameOnlineTime(int callback);

    void getGoodsList(int callback);
    //////////////////////////////////////////////////////////////////////////////////////////////
    int applyMsgKey(int key);

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    void initFaceSDKOnCreate();

    /**
     * The face SDK has two init points, split by name, and neither takes arguments or a callback.
     */
    void initFaceSDKAgreedPrivacyPolicy();

    ///////////////////////////////////////////////////////////////////////////////////////////////////


    void closeQRCode();

    /**
     * Here openQRCode takes callback then scanArgs, and createQRCode takes callback then jsonData.
     * IModuleServiceQrcode declares different parameter lists for methods with these names.
     */
    void openQRCode(int callback, String scanArgs);

    void notifyQRCodeMsg(String msg);

    void openQRCodeGallery();

    void createQRCode(int callback, String jsonData);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    //获取位置信息
    void getLocationInfo(Context context, int callback);

    //注册实时监听位置信息
    void registerLocationListener(Activity activity, int callback);

    /**
     * Unlike registerLocationListener, this takes no callback handle, only the Activity.
     */
    void unRegisterLocationListener(Activity activity);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    void launchWxMiniProgram(String userName, int miniProgramType);

    void startMinProgramShare(String jsonData);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    void loginLGAction(String appId, String userId, int callback);

    void registerWXReqLuaCB(int callback);

    String getWXReqData();

    void stopSDK();

    /**
     * The payment entry points order their arguments differently: pay is type, jsonData, callback,
     * flag; doPay is jsonData, payType, callback; sign is type, jsonData, callback.
     */
    void pay(int type, String jsonData, int callback, boolean b);
    void doPay(String jsonData, int payType, int callback);
    void sign(int type, String jsonData, int callback);

    /////////////////////////////////////////////////////////////////////////////////////////////////
    void loadFullScreenVideoAd(String adId, int callback);

    /**
     * loadAdVideo, playAdVideo and showAdVideo share a String plus int callback shape, with adId
     * used for loading and point for playing or showing.
     */
    void loadAdVideo(final String adId, int callback);
    void playAdVideo(final String point, final int callback);
    void showAdVideo(final String point, final int callback);

    //获取融合渠道信息
    int getChannelType();
    //获取融合渠道标签
    String getChannelName();
    //渠道登录登出
    void channelLogin(int type, int callback);
    /**
     * channelLogin takes a callback handle, but channelLogout takes only the type.
     */
    void channelLogout(int type);
/////////////////////////////////////////////////////////////////////////////////////////////////
    //QQ
    void logoutQQ();
    //微信
    boolean isWXInstalled();
    void logoutWXAPI();
    void sendWXAuthReq(int callback);
    void registerWXAPI(Activity activity);

    String getByteVersion();
    String getByteChannel();
    /////////////////////////////////////////////////////////////////////////////////////////////////
    boolean isYYBChannel();

    String getApkInjectContent();

    void setContext(Activity activity);

    boolean isSupportApkInject();

    String getBizCode();

    boolean isWXPaySupported();

    //微信支付
    void weiXinPay(int callback, String jsonData, boolean bConfirm);

    boolean isSupportCloudQuickPay();

    boolean isCloudQuickPayInstalled();
/////////////////////////////////////////////////////////////////////////////////////////////////

	/**
     * SDK 是否初始化成功
     */
    public boolean isAppInit();
    /**
     * SDK 是否初始化成功
     */
    public boolean isActivityInit();
}

package cn.jj.module_thirds.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.jj.alipay.AliPayManager;
import cn.jj.common.base.CommonCallback;
import cn.jj.aliverify.FaceAuthManager;
import cn.jj.common.utils.CommonUtil;
import cn.jj.csj_ad.JJCsjAds;
import cn.jj.dypay.DyWellManager;
import cn.jj.huawei_scan.JJHuaWeiScan;
import cn.jj.huawei_scan.QRCodeManager;
import cn.jj.jdpay.JdWellManager;
import cn.jj.module_base.export.ModuleServiceImplDefaultThirds;
import cn.jj.module_base.listener.OnCloseListener;
import cn.jj.module_thirds.interfaces.JJDouYinLogin;
import cn.jj.module_thirds.interfaces.PushIF;
import cn.jj.module_thirds.wechat.WeChatManager;
import cn.jj.qmfpay.UnifyWellManager;
import cn.jj.thirds.aggregation_ad_sdk.JJAggregationAdManager;
import cn.jj.tencent.TencentManager;
import cn.jj.thirds.aggregationsdk.JJAggregationManager;
import cn.jj.thirdslibrary.oaid.OaidManager;

/**
 * 第三方模块服务：把接口的每个方法转给做这件事的类；树里没有实现的方法保留默认实现的回答
 */
public class ModuleServiceThirdsImpl extends ModuleServiceImplDefaultThirds {
    // 各支付结果里的 payType，pay(type, ...) 按它选择支付方式
    private static final int PAY_ALIPAY = 4;
    private static final int PAY_DOUYIN = 7;
    private static final int PAY_UNIFY = 8388608;
    private static final int PAY_CLOUD_QUICK = 16777216;
    private static final int PAY_JD = 33554432;
    private static final int PAY_SE = 67108864;

    @Override
    public boolean isInitialized() {
        return true;
    }

    //////////////////////////////////////////////////////////////////// 生命周期：融合渠道SDK
    @Override
    public void attachBaseContext(Application application) {
        JJAggregationManager.attachBaseContext(application);
    }

    @Override
    public void initInApplication(Application application) {
        JJAggregationManager.initInApplication(application);
        JJAggregationAdManager.initInApplication(application);
        WeChatManager.getInstance().registerApp(application);
    }

    @Override
    public void initInActivity(Activity activity) {
        JJAggregationManager.initInActivity(activity);
        JJAggregationAdManager.initInActivity(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        JJAggregationManager.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        JJAggregationManager.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        JJAggregationManager.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        JJAggregationManager.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        JJAggregationManager.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        JJAggregationManager.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        JJAggregationManager.onDestroy(activity);
        JJAggregationAdManager.onDestroy(activity);
    }

    @Override
    public void onTerminate() {
        JJAggregationManager.onTerminate();
    }

    @Override
    public void onNewIntent(Intent intent) {
        JJAggregationManager.onNewIntent(intent);
    }

    /**
     * 云闪付/SE支付和京东支付的结果都从这里回来，各自按自己的请求码和结果码取
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JJAggregationManager.onActivityResult(requestCode, resultCode, data);
        UnifyWellManager.getInstance().onCloudQuickPayResult(requestCode, resultCode, data);
        JdWellManager.getInstance().onJdPayResult(requestCode, resultCode, data);
    }

    /**
     * JJAggregationAdManager 把权限结果送回这里，所以只转给融合渠道SDK，不转回广告
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        JJAggregationManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    //////////////////////////////////////////////////////////////////// 融合渠道SDK
    @Override
    public boolean isAppInit() {
        return JJAggregationManager.isAppInit();
    }

    @Override
    public boolean isActivityInit() {
        return JJAggregationManager.isActivityInit();
    }

    @Override
    public int getEnvironmentMode() {
        return JJAggregationManager.getEnvironmentMode();
    }

    @Override
    public boolean isEnabled() {
        return JJAggregationManager.isEnabled();
    }

    @Override
    public boolean isSupport(String type) {
        return JJAggregationManager.isSupport(type);
    }

    @Override
    public boolean isYYBChannel() {
        return JJAggregationManager.isYYBChannel();
    }

    @Override
    public int getChannelType() {
        return JJAggregationManager.getChannelType();
    }

    @Override
    public String getChannelName() {
        return JJAggregationManager.getChannelName();
    }

    @Override
    public void setOAID(String oaid) {
        JJAggregationManager.setOAID(oaid);
    }

    @Override
    public void getOIDRequestToken(int callback) {
        JJAggregationManager.getOIDRequestToken(callback);
    }

    @Override
    public void channelLogin(int type, int callback) {
        JJAggregationManager.channelLogin(type, callback);
    }

    @Override
    public void channelLogout(int type) {
        JJAggregationManager.channelLogout(type);
    }

    @Override
    public void uploadUserInfo(String cbmapKey, int callBack) {
        JJAggregationManager.uploadUserInfo(cbmapKey, callBack);
    }

    @Override
    public void getRealNameInfo(int callback) {
        JJAggregationManager.getRealNameInfo(callback);
    }

    @Override
    public void authRealNameInfo(int callback) {
        JJAggregationManager.authRealNameInfo(callback);
    }

    @Override
    public void getGameOnlineTime(int callback) {
        JJAggregationManager.getGameOnlineTime(callback);
    }

    @Override
    public void gameExit(int callback) {
        JJAggregationManager.gameExit(callback);
    }

    @Override
    public void getGoodsList(int callback) {
        JJAggregationManager.getGoodsList(callback);
    }

    @Override
    public void doPay(String jsonData, int payType, int callback) {
        JJAggregationManager.doPay(jsonData, callback, payType);
    }

    //////////////////////////////////////////////////////////////////// 穿山甲广告
    @Override
    public void initSplashVideoAd(Application application, String adAppId) {
        JJCsjAds.initAdsConfig(application);
    }

    @Override
    public void loadSplashVideoAd(Activity activity, ViewGroup viewGroup, OnCloseListener adInterface) {
        JJCsjAds.loadSplashVideoAd(activity, viewGroup, adInterface);
    }

    @Override
    public void loadRewardVideoAd(String adId, int callback) {
        JJCsjAds.loadRewardVideoAd(adId, callback);
    }

    @Override
    public void playRewardVideo(String point, int callback) {
        JJCsjAds.playRewardVideo(point, callback);
    }

    @Override
    public void showAdVideo(String point, int callback) {
        JJCsjAds.showAdVideo(point, callback);
    }

    @Override
    public void loadFullScreenVideoAd(String adId, int callback) {
        JJCsjAds.loadFullScreenVideoAd(adId, callback);
    }

    @Override
    public void sendReportEvent(int eventType, String jsonData) {
        JJCsjAds.sendReportEvent(eventType, jsonData);
    }

    @Override
    public void loginLGAction(String appId, String userId, int callback) {
        JJCsjAds.loginLGAction(appId, userId, callback);
    }

    //////////////////////////////////////////////////////////////////// 聚合广告
    @Override
    public boolean isSupport() {
        return JJAggregationAdManager.isSupport();
    }

    @Override
    public void loadAdVideo(String adId, int callback) {
        JJAggregationAdManager.loadAdVideo(adId, callback);
    }

    @Override
    public void playAdVideo(String point, int callback) {
        JJAggregationAdManager.playAdVideo(point, callback);
    }

    //////////////////////////////////////////////////////////////////// OAID
    @Override
    public void initOAID(Context context, CommonCallback commonCallback) {
        OaidManager.initOAID(context, commonCallback);
    }

    @Override
    public String getOAID() {
        return OaidManager.getOAID();
    }

    //////////////////////////////////////////////////////////////////// 推送
    @Override
    public void initPushSDK(String content, int callback) {
        PushIF.initPushSDK(content, callback);
    }

    @Override
    public boolean isSupportPush(String type) {
        return PushIF.isSupportPush(type);
    }

    @Override
    public void createNotificationChannel(String id, String name, int importance) {
        PushIF.createNotificationChannel(id, name, importance);
    }

    @Override
    public void deleteNotificationChannel(String id) {
        PushIF.deleteNotificationChannel(id);
    }

    @Override
    public void savePushData(Intent intent) {
        PushIF.savePushData(intent);
    }

    @Override
    public String getNotificationPushData() {
        return PushIF.getNotificationPushData();
    }

    @Override
    public void resetNotificationPushData() {
        PushIF.resetNotificationPushData();
    }

    //////////////////////////////////////////////////////////////////// 抖音登录
    @Override
    public void douyinLoginInit(Context context) {
        JJDouYinLogin.init(context);
    }

    @Override
    public void douyinLoginOnCreate(Activity activity) {
        JJDouYinLogin.onCreate(activity);
    }

    //////////////////////////////////////////////////////////////////// QQ登录
    @Override
    public void initTencent(Activity activity) {
        TencentManager.getInstance().initTencent(activity);
    }

    @Override
    public boolean isQQInstalled() {
        return TencentManager.getInstance().isQQInstalled();
    }

    @Override
    public void sendQQAuthReq(int callback) {
        TencentManager.getInstance().sendQQAuthReq(callback);
    }

    @Override
    public void logoutQQ() {
        TencentManager.getInstance().logout();
    }

    /**
     * JJActivity 按请求码分派后剩下的结果从这里来：QQ 登录的结果
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        TencentManager.getInstance().onResult(requestCode, resultCode, data);
    }

    //////////////////////////////////////////////////////////////////// 支付宝刷脸认证
    @Override
    public void initFaceSDKOnCreate() {
        FaceAuthManager.initFaceSDKOnCreate();
    }

    @Override
    public void initFaceSDKAgreedPrivacyPolicy() {
        FaceAuthManager.initFaceSDKAgreedPrivacyPolicy();
    }

    @Override
    public void initIdentityAuth(String json, int callback) {
        FaceAuthManager.initIdentityAuth(json, callback);
    }

    @Override
    public String getBizCode() {
        return FaceAuthManager.getBizCode();
    }

    //////////////////////////////////////////////////////////////////// 支付
    @Override
    public void setContext(Activity activity) {
        UnifyWellManager.setTopActivity(activity);
        JdWellManager.setTopActivity(activity);
    }

    @Override
    public void pay(int type, String jsonData, int callback, boolean showMessage) {
        switch (type) {
            case PAY_ALIPAY:
                payAlipay(jsonData, callback, showMessage);
                break;
            case PAY_DOUYIN:
                DyWellManager.getInstance().startDyPay(jsonData, callback);
                break;
            case PAY_UNIFY:
                UnifyWellManager.getInstance().payUnify(jsonData, callback, showMessage);
                break;
            case PAY_CLOUD_QUICK:
                UnifyWellManager.getInstance().payCloudQuickPay(jsonData, callback);
                break;
            case PAY_JD:
                JdWellManager.getInstance().startJdPay(jsonData, callback);
                break;
            case PAY_SE:
                UnifyWellManager.getInstance().startSEPay(jsonData, callback);
                break;
            default:
                break;
        }
    }

    @Override
    public void sign(int type, String jsonData, int callback) {
        if (type == PAY_ALIPAY) {
            AliPayManager.getInstance(CommonUtil.getActivity()).doSign(jsonData, callback);
        }
    }

    @Override
    public void payAlipay(String orderInfo, int callback, boolean bConfirm) {
        AliPayManager.getInstance(CommonUtil.getActivity()).doPay(orderInfo, callback, bConfirm);
    }

    @Override
    public void sendAlipayAuthReq(String authInfo, int callback) {
        AliPayManager.getInstance(CommonUtil.getActivity()).doAuth(authInfo, callback);
    }

    @Override
    public void hasAlipay(int callback) {
        AliPayManager.getInstance(CommonUtil.getActivity()).hasAlipay(callback);
    }

    @Override
    public void getSEPayInfo(int callback) {
        UnifyWellManager.getInstance().getSEPayInfo(callback);
    }

    @Override
    public boolean isSupportCloudQuickPay() {
        return UnifyWellManager.getInstance().isSupportCloudQuickPay();
    }

    @Override
    public boolean isCloudQuickPayInstalled() {
        return UnifyWellManager.getInstance().isCloudQuickPayInstalled();
    }

    @Override
    public boolean isSupportDYPay() {
        return DyWellManager.getInstance().isSupportDYPay();
    }

    //////////////////////////////////////////////////////////////////// 微信
    @Override
    public void registerWXAPI(Activity activity) {
        WeChatManager.getInstance().registerApp(activity);
    }

    @Override
    public boolean isWXInstalled() {
        return WeChatManager.getInstance().isInstalled();
    }

    @Override
    public boolean isWXPaySupported() {
        return WeChatManager.getInstance().isPaySupported();
    }

    @Override
    public void logoutWXAPI() {
        WeChatManager.getInstance().unregisterApp();
    }

    @Override
    public void sendWXAuthReq(int callback) {
        WeChatManager.getInstance().sendAuthReq(callback);
    }

    /**
     * AndroidInterface.WeiXinPay 把 Lua 回调放在第一个参数
     */
    @Override
    public void weiXinPay(int callback, String jsonData, boolean bConfirm) {
        WeChatManager.getInstance().pay(callback, jsonData);
    }

    @Override
    public void launchWxMiniProgram(String userName, int miniProgramType) {
        WeChatManager.getInstance().launchMiniProgram(userName, miniProgramType);
    }

    @Override
    public void startMinProgramShare(String jsonData) {
        WeChatManager.getInstance().shareMiniProgram(jsonData);
    }

    @Override
    public void setShareForLuaCallBack(int callback) {
        WeChatManager.getInstance().setShareCallback(callback);
    }

    @Override
    public void registerWXReqLuaCB(int callback) {
        WeChatManager.getInstance().setReqCallback(callback);
    }

    @Override
    public String getWXReqData() {
        return WeChatManager.getInstance().getReqData();
    }

    //////////////////////////////////////////////////////////////////// 扫码
    @Override
    public void openQRCode(int callback, String scanArgs) {
        JJHuaWeiScan.openQRCode(callback, scanArgs);
    }

    @Override
    public void closeQRCode() {
        JJHuaWeiScan.closeQRCode();
    }

    @Override
    public void createQRCode(int callback, String jsonData) {
        JJHuaWeiScan.createQRCode(callback, jsonData);
    }

    /**
     * JJHuaWeiScan 没有相册和通知这两个入口，直接转给 QRCodeManager
     */
    @Override
    public void openQRCodeGallery() {
        QRCodeManager.openQRCodeGallery();
    }

    @Override
    public void notifyQRCodeMsg(String msg) {
        QRCodeManager.notifyQRCodeMsg(msg);
    }
}

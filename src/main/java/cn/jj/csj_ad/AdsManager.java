/*
 * Routes each ad request from the module's entry points to the manager for that ad type. SDK setup
 * goes to TTAdManagerHolder. Reward-video load, play and load-and-play go to RewardVideoADManager,
 * full-screen loading goes to the FullScreenAdManager singleton, and splash loading goes to the
 * SplashAdManager singleton. The JSON param string and integer callback handle are passed on
 * unchanged. For video requests the activity is fetched from CommonUtil.getActivity() at call time
 * rather than supplied by the caller. loginLGAction only logs.
 */
package cn.jj.csj_ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.listener.OnCloseListener;

public class AdsManager {
    private static final String TAG = "AdsManager";


    public static void initAdsConfig(Context context) {
        JJLog.i(TAG, "initAdsConfig start");
        TTAdManagerHolder.init(context);
        JJLog.i(TAG, "initAdsConfig end");
    }

    /**
     * This only logs. eventType and param are not used.
     */
    public static void sendReportEvent(int eventType, String param){
        JJLog.i(TAG, "sendReportEvent param = " + param);
    }

    public static void playRewardVideo(String param, int callback){
        JJLog.i(TAG, "playRewardVideo param = " + param);
        RewardVideoADManager.playRewardVideo(CommonUtil.getActivity(), param, callback);
    }

    public static void loadRewardVideoAd(String param, int callback){
        JJLog.i(TAG, "loadRewardVideoAd param = " + param);
        RewardVideoADManager.loadRewardVideoAd(CommonUtil.getActivity(), param, callback);
    }

    public static void loadFullScreenVideoAd(String param, int callback) {
        JJLog.i(TAG, "loadFullScreenVideoAd param = " + param + " callback:" + callback);
        FullScreenAdManager.getInstance().loadFullScreenAd(CommonUtil.getActivity(), param, callback);
    }


    /**
     * Requests load and play in one step, unlike loadRewardVideoAd followed by playRewardVideo.
     */
    public static void showAdVideo(String param, int callback){
        JJLog.i(TAG, "showAdVideo param = " + param);
        RewardVideoADManager.loadAndPlayVideo(CommonUtil.getActivity(), param, callback);
    }

    public static void loginLGAction(String actionName, String jsonStr, int callbackId){
        JJLog.i(TAG, "showAdVideo actionName = " + actionName + ",jsonStr = " + jsonStr);
    }

    public static void loadSplashVideo(Activity activity, ViewGroup view, OnCloseListener closeListener) {
        JJLog.i(TAG, "loadSplashVideo");
        SplashAdManager.getInstance().loadSplashAd(activity, view, closeListener);
    }
}

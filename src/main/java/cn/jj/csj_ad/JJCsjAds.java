/*
 * Serves as the module's public entry class: each static method forwards its arguments unchanged
 * to the matching AdsManager method, passing callbackId as the callback handle. Behaviour and
 * validation therefore live in AdsManager and the managers it calls. loadSplashVideoAd maps to
 * AdsManager.loadSplashVideo and is the only call taking an activity and container directly.
 */
package cn.jj.csj_ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.jj.module_base.listener.OnCloseListener;

public class JJCsjAds {

    public static void initAdsConfig(Context context) {
        AdsManager.initAdsConfig(context);
    }

    public static void sendReportEvent(int eventType, String param) {
        AdsManager.sendReportEvent(eventType, param);
    }

    public static void playRewardVideo(String param, int callbackId) {
        AdsManager.playRewardVideo(param, callbackId);
    }

    public static void loadRewardVideoAd(String param, int callbackId) {
        AdsManager.loadRewardVideoAd(param, callbackId);
    }

    public static void loadFullScreenVideoAd(String param, int callbackId) {
        AdsManager.loadFullScreenVideoAd(param, callbackId);
    }

    public static void showAdVideo(String param, int callbackId) {
        AdsManager.showAdVideo(param, callbackId);
    }

    public static void loginLGAction(String actionName, String jsonStr, int callbackId) {
        AdsManager.loginLGAction(actionName, jsonStr, callbackId);
    }

    public static void loadSplashVideoAd(Activity activity, ViewGroup container, OnCloseListener close) {
        AdsManager.loadSplashVideo(activity, container, close);
    }
}

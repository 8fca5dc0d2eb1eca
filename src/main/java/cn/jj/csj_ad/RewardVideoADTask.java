/*
 * Wraps one reward video ad from the bytedance openadsdk and reports everything it does as JSON
 * events. The constructor and updateADData parse a JSON parameter string into an AdSlot.
 * loadRewardVideoAd sends that slot to the SDK and keeps the returned TTRewardVideoAd in
 * mRewardVideoAd. playRewardVideo attaches interaction and download listeners and shows the stored
 * ad on the weakly held Activity. Each SDK callback and each local failure is built into a
 * JSONObject and passed to postEventForCallBack, which tags it with the mCallback handle. A load
 * must finish before a play: otherwise play posts rewardObjectError, and after the main listener's
 * onAdClose a new load is needed.
 */
package cn.jj.csj_ad;

import android.app.Activity;
import android.os.Bundle;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one ad code id. mAdCodeId, mAdSlot and mCallback come from parsing;
 * mRewardVideoAd is filled by load callbacks and read by play.
 */
public class RewardVideoADTask implements VideoADAction{
    public final static String TAG = "RewardVideoADTask";
    /**
     * Created once in the constructor; loadRewardVideoAd does nothing while it is null.
     */
    private TTAdNative mTTAdNative;
    /**
     * Starts as an empty string so the isEmpty guards in load and play work before any parse has
     * set it; both methods do nothing while it is empty.
     */
    private String mAdCodeId = "";
    /**
     * Built only by parseParam; it stays null when the parameters are missing, malformed or give
     * an empty code id, and load then returns early.
     */
    private AdSlot mAdSlot = null;
    /**
     * Set by either load callback that receives an ad and cleared by the main listener's
     * onAdClose; playRewardVideo requires it to be non-null.
     */
    private TTRewardVideoAd mRewardVideoAd = null;
    /**
     * Handle copied into every posted event under luaCallBackHandle; updateADData replaces it only
     * with a positive value.
     */
    private int mCallback;

    /**
     * Held weakly so this task does not keep the Activity alive; playRewardVideo checks for a
     * cleared reference before showing.
     */
    private WeakReference<Activity> mActivity;

    /**
     * 注册回调  callback;
     * @param callback
     */
    public RewardVideoADTask(String params, int callback , Activity act){
        mCallback = callback;
        mActivity = new WeakReference<Activity>(act);
        // If params is null, empty or fails to parse, mAdSlot stays null and loads are refused
        // until updateADData supplies usable parameters.
        parseParam(params);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(act);
    }

    /**
     * Starts an asynchronous load; results arrive only through the listener below. cb.onLoad runs
     * only from onRewardVideoAdLoad, never on error or cache, so a callback chained here never
     * fires after a failed load.
     */
    public void loadRewardVideoAd(VideoLoadCallBack cb) {
        // Returns without posting any event, so the event receiver hears nothing when the slot or
        // code id was never set up.
        if (mTTAdNative == null || mAdSlot == null || mAdCodeId.isEmpty()) {
            JJLog.i(TAG, "loadRewardVideoAd mTTAdNative is null");
            return;
        }
        JJLog.i(TAG, "loadRewardVideoAd " + ("start loadRewardVideoAd"));
        mTTAdNative.loadRewardVideoAd(
                mAdSlot,
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        JJLog.i(TAG,"onError code: " + code + ", message:" + message);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("loadRewardVideoAdOnError", code);
                            json.put("loadRewardVideoAdOnErrorMessage", message);
                            json.put("adCodeId", mAdCodeId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        postEventForCallBack(json);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        JJLog.i(TAG,"onRewardVideoCached 1");
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        JJLog.i(TAG,"onRewardVideoCached 2");
                        mRewardVideoAd = ad;
                        JSONObject json = new JSONObject();
                        try {
                            json.put("onRewardVideoCached", true);
                            json.put("adCodeId", mAdCodeId);
                            // expireTime is added only for a non-null ad, so the receiver must
                            // treat that key as optional.
                            if(mRewardVideoAd != null) json.put("expireTime", mRewardVideoAd.getExpirationTimestamp());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        postEventForCallBack(json);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        JJLog.i(TAG,"onRewardVideoAdLoad");
                        mRewardVideoAd = ad;
                        JSONObject json = new JSONObject();
                        try {
                            json.put("onRewardVideoAdLoad", true);
                            json.put("adCodeId", mAdCodeId);
                            if(mRewardVideoAd != null) json.put("expireTime", mRewardVideoAd.getExpirationTimestamp());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        postEventForCallBack(json);
                        if(cb != null) {
                            cb.onLoad();
                        }
                    }
                }
        );
    }
    /**
     * Load without a follow-up action: the caller must call playRewardVideo itself once the load
     * event arrives.
     */
    public void loadRewardVideoAd() {
        loadRewardVideoAd(null);
    }

    /**
     * Guards first: an empty code id returns silently, and a missing ad posts rewardObjectError
     * with value "-2". Listeners are set before showRewardVideoAd so that the show's first
     * callbacks are captured.
     */
    public void playRewardVideo() {
        if(mAdCodeId.isEmpty()) {
            JJLog.i(TAG, "playRewardVideo mAdCodeId is null");
            return;
        }
        if(mRewardVideoAd == null) {
            JJLog.i(TAG, "playRewardVideo mRewardVideoAd is null");
            notifyLua("rewardObjectError", "-2");
            return;
        }
        try {
            JJLog.i(TAG, "playRewardVideo " + ("start"));

            // The play-again listener posts the same events as the main listener, each with
            // playAgain true added, so the receiver can tell a replay from the first showing.
            mRewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    JJLog.i(TAG, "onAdShow play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("AdBegin", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onAdVideoBarClick() {
                    JJLog.i(TAG, "onAdVideoBarClick play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onAdVideoBarClick", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onAdClose() {
                    // Unlike the main listener's onAdClose, this one only logs, and only when
                    // debug logging is on. It neither posts an event nor clears mRewardVideoAd.
                    if(JJLog.isDebugOn()) JJLog.i(TAG, "onAdClose play again");
                }

                @Override
                public void onVideoComplete() {
                    JJLog.i(TAG, "onVideoComplete play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onVideoComplete", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onVideoError() {
                    JJLog.i(TAG, "onVideoError play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onVideoError", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    JJLog.i(TAG, "onRewardVerify rewardVerify:" + rewardVerify + " rewardAmount:" + rewardAmount + " rewardName:" + rewardName + " code:" + errorCode + " msg:" + errorMsg + " play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onRewardVerify", rewardVerify);
                        json.put("adCodeId", mAdCodeId);
                        json.put("rewardAmount", rewardAmount);
                        json.put("rewardName", rewardName);
                        json.put("code", errorCode);
                        json.put("msg", errorMsg);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    int errorCode = 0;
                    String errorMsg = "";
                    String rewardName = "";
                    int rewardAmount = 0;
                    if(extraInfo != null){
                        errorCode =extraInfo.getInt("reward_extra_key_error_code");
                        errorMsg = extraInfo.getString("reward_extra_key_error_msg");
                        rewardName = extraInfo.getString("reward_extra_key_reward_name");
                        rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");
                    }
                    JJLog.i(TAG, "onRewardArrived isRewardValid:" + isRewardValid + " rewardType:" + rewardType + " code:" + errorCode + " play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("isRewardValid", isRewardValid);
                        json.put("adCodeId", mAdCodeId);
                        json.put("rewardType", rewardType);
                        json.put("rewardAmount", rewardAmount);
                        json.put("rewardName", rewardName);
                        json.put("code", errorCode);
                        json.put("msg", errorMsg);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onSkippedVideo() {
                    JJLog.i(TAG, "onSkippedVideo play again");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onSkippedVideo", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("playAgain", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }
            });

            // Main listener for the first showing. Its events carry no playAgain key.
            mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    JJLog.i(TAG, "onAdShow");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("AdBegin", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }
                @Override
                public void onAdVideoBarClick() {
                    JJLog.i(TAG, "onAdVideoBarClick");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onAdVideoBarClick", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onAdClose() {
                    JJLog.i(TAG, "onAdClose");
                    // Clearing the ad before posting means any play call after close posts
                    // rewardObjectError until a new load stores another ad.
                    mRewardVideoAd = null;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onAdClose", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onVideoComplete() {
                    JJLog.i(TAG, "onVideoComplete");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onVideoComplete", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onVideoError() {
                    JJLog.i(TAG, "onVideoError");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onVideoError", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    JJLog.i(TAG, "onRewardVerify rewardVerify:" + rewardVerify + " rewardAmount:" + rewardAmount + " rewardName:" + rewardName + " code:" + errorCode + " msg:" + errorMsg);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onRewardVerify", rewardVerify);
                        json.put("adCodeId", mAdCodeId);
                        json.put("rewardAmount", rewardAmount);
                        json.put("rewardName", rewardName);
                        json.put("code", errorCode);
                        json.put("msg", errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    int errorCode = 0;
                    String errorMsg = "";
                    String rewardName = "";
                    int rewardAmount = 0;
                    if(extraInfo != null){
                        errorCode =extraInfo.getInt("reward_extra_key_error_code");
                        errorMsg = extraInfo.getString("reward_extra_key_error_msg");
                        rewardName = extraInfo.getString("reward_extra_key_reward_name");
                        rewardAmount = extraInfo.getInt("reward_extra_key_reward_amount");
                    }
                    JJLog.i(TAG, "onRewardArrived isRewardValid:" + isRewardValid + " rewardType:" + rewardType + " code:" + errorCode);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("isRewardValid", isRewardValid);
                        json.put("adCodeId", mAdCodeId);
                        json.put("rewardType", rewardType);
                        json.put("rewardAmount", rewardAmount);
                        json.put("rewardName", rewardName);
                        json.put("code", errorCode);
                        json.put("msg", errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onSkippedVideo() {
                    JJLog.i(TAG, "onSkippedVideo");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onSkippedVideo", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

            });
            // Download listener for ads that install an app. It forwards the SDK's raw byte
            // counts, file name and app name without computing anything.
            mRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    JJLog.i(TAG,"onIdle");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onIdle", true);
                        json.put("adCodeId", mAdCodeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    JJLog.i(TAG,"onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onDownloadActive", true);
                        json.put("adCodeId", mAdCodeId);
                        // The counts go out as given; for example, totalBytes 1000 and currBytes
                        // 250 are sent as both numbers, and the receiver derives 25% itself.
                        json.put("totalBytes", totalBytes);
                        json.put("currBytes", currBytes);
                        json.put("fileName", fileName);
                        json.put("appName", appName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    JJLog.i(TAG,"onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    JJLog.i(TAG,"onDownloadPaused");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onDownloadPaused", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("totalBytes", totalBytes);
                        json.put("currBytes", currBytes);
                        json.put("fileName", fileName);
                        json.put("appName", appName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    JJLog.i(TAG,"onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onDownloadFailed", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("totalBytes", totalBytes);
                        json.put("currBytes", currBytes);
                        json.put("fileName", fileName);
                        json.put("appName", appName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    JJLog.i(TAG,"onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
                    JJLog.i(TAG,"onDownloadFinished");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onDownloadFinished", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("totalBytes", totalBytes);
                        json.put("fileName", fileName);
                        json.put("appName", appName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    JJLog.i(TAG,"onInstalled==,fileName="+fileName+",appName="+appName);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("onInstalled", true);
                        json.put("adCodeId", mAdCodeId);
                        json.put("fileName", fileName);
                        json.put("appName", appName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postEventForCallBack(json);
                }


            });

            // Checked after the listeners are attached. If the Activity is gone, activityIsNull
            // "true" is posted and the stored ad is kept, so a later play with a live Activity can
            // still show it.
            Activity activity = mActivity.get();
            if(activity == null) {
                JJLog.i(TAG, "activity is null");
                notifyLua("activityIsNull", String.valueOf(true));
                return;
            }
            // Shows the ad only while one is still stored; the show itself triggers the listener
            // callbacks set above.
            if (mRewardVideoAd != null) {
                JJLog.i(TAG, "showRewardVideoAd");
                mRewardVideoAd.showRewardVideoAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains play onto load: playRewardVideo runs only after onRewardVideoAdLoad. After a load
     * error, a cache-only result or a refused load, nothing is played.
     */
    public void loadAndPlayVideo() {
        loadRewardVideoAd(this::playRewardVideo);
    }

    /**
     * 主动更新广告的参数
     *
     * @param params 广告的参数
     */
    public void updateADData(String params, int callback) {
        // Null or empty params keep the current slot and code id, and a callback of zero or less
        // keeps the old handle; for example updateADData("", 0) changes nothing.
        if(params != null && !params.isEmpty()) {
            parseParam(params);
        }
        if(callback > 0) {
            mCallback = callback;
        }
    }

    /**
     * Defaults for absent keys: userId 0, orientation 1, adCount 1, a 500 by 500 express size,
     * deep links on, empty transdata and the code id from AdDef.getCodeId(). For example,
     * {"adCodeId":"abc","userId":42} builds a slot with code abc, user "42", orientation 1 and
     * count 1.
     */
    private void parseParam(String params) {
        // 解析传递过来的参数
        if(params == null || params.isEmpty()) {
            JJLog.i(TAG, "parseParam params is null");
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            String transdata = "";
            String adCodeId = AdDef.getCodeId();
            // getInt and getBoolean throw when a present key has the wrong type. The catch below
            // then leaves mAdCodeId and mAdSlot unchanged, because both are assigned only after
            // all fields are read.
            int userId = (json.has("userId") ? json.getInt("userId") : 0);
            int orientation = (json.has("orientation") ? json.getInt("orientation") : 1);
            int adCount = (json.has("adCount") ? json.getInt("adCount") : 1);
            int expressViewWidth = (json.has("expressViewWidth") ? json.getInt("expressViewWidth") : 500);
            int expressViewHeight = (json.has("expressViewHeight") ? json.getInt("expressViewHeight") : 500);
            boolean supportDeepLink = true;
            if (json.has("supportDeepLink")) {
                supportDeepLink = json.getBoolean("supportDeepLink");
            }
            if (json.has("transdata")) {
                transdata = json.getString("transdata");
            }
            if (json.has("adCodeId")) {
                adCodeId = json.getString("adCodeId");
            }
            // The code id is stored before the emptiness check. An empty id therefore blocks load
            // and play through their own guards, even though any previous mAdSlot is left in
            // place.
            mAdCodeId = adCodeId;
            if(mAdCodeId != null) {
                if(mAdCodeId.isEmpty()) {
                    JJLog.i(TAG, "mAdCodeId is empty");
                    return;
                }
            }
            mAdSlot = new AdSlot.Builder()
                    .setCodeId(mAdCodeId)
                    .setSupportDeepLink(supportDeepLink)
                    .setAdCount(adCount)
                    .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                    .setUserID(String.valueOf(userId))     //用户id
                    .setOrientation(orientation)
                    .setMediaExtra(transdata)
                    .build();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a single key with a string value and, unlike the SDK callbacks, no adCodeId. It is
     * used for local failures that happen before or instead of showing.
     */
    private void notifyLua(String key,String value){
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postEventForCallBack(json);
    }

    /**
     * Wraps every event the same way: event_name is always RewardAdResp, and the JSON is
     * serialised to a string under event_args. mCallback is read at post time, so a handle changed
     * by updateADData applies to later events from an ad already showing.
     */
    private void postEventForCallBack(JSONObject json) {
        HashMap<String, Object> eventInfo = new HashMap<String, Object>();
        eventInfo.put("event_name", "RewardAdResp");
        eventInfo.put("event_args", json.toString());
        eventInfo.put("luaCallBackHandle", mCallback);
        Modularization.getModuleInterfaceBase().postEventForCallBack(eventInfo);
    }
}

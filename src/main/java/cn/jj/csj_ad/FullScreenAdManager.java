/*
 * Loads a full-screen video ad for the code id given in a JSON request and shows it as soon as the
 * SDK reports the video cached. It forwards the ad's show, click, complete, skip and close events
 * to the caller's callback handle. loadFullScreenAd stores the callback, code id and a weak
 * reference to the activity in the singleton, then starts the SDK load. The cached callback hands
 * the ad to onVideoCached, which attaches the interaction listener and shows it. notifyLua posts
 * each event as JSON through Modularization, and onAdClose calls reset to drop the ad and loader.
 */
package cn.jj.csj_ad;

import android.app.Activity;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenAdManager {

    public static final String TAG = "FullScreenAdManager";

    /**
     * Created lazily by getInstance; all requests share this instance's fields.
     */
    private static FullScreenAdManager mInstance;

    private TTAdNative mTTAdNative;
    /**
     * Held weakly so the manager does not keep the activity alive while the ad loads;
     * onVideoCached skips showing if it has been collected.
     */
    private WeakReference<Activity> mActivity;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    private int mCallback;

    /**
     * mCallback and mCodeId are overwritten by every loadFullScreenAd call, so events from an ad
     * still showing carry whichever values the latest request stored.
     */
    private String mCodeId;

    public static FullScreenAdManager getInstance() {
        if (mInstance == null) {
            mInstance = new FullScreenAdManager();
        }
        return mInstance;
    }

    public void loadFullScreenAd(Activity activity, String param, int callback) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "loadFullScreenAd param:" + param + " callback:" + callback);
        }
        // Both are stored before validation, so even a request with no code id replaces the
        // previous callback and code id.
        mCallback = callback;
        String codeId = parseCodeId(param);
        mCodeId = codeId;
        // An empty code id ends the request without any event to the caller.
        if (codeId == null || codeId.isEmpty()) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "codeId is null");
            }
            return;
        }
        mActivity = new WeakReference<>(activity);
        //创建TTAdNative
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(CommonUtil.getContext());
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = buildSlot(mCodeId);
        //请求广告
        if (mTTAdNative == null) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "mTTAdNative is null");
            }
            return;
        }
        // onError and the no-argument cached callback only log; the caller hears nothing until an
        // ad is cached and shown.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onError code:" + code + " msg:" + message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onFullScreenVideoAdLoad");
                }
                // Storing the ad here does not show it; showing waits for the cached callback that
                // carries the ad.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {

                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onFullScreenVideoCached");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onFullScreenVideoCached param");
                }
                mTTFullScreenVideoAd = ad;
                onVideoCached();
            }
        });
    }

    /**
     * Returns the adCodeId string, or an empty string when the key is absent or param is not valid
     * JSON; {"adCodeId":"A1"} gives "A1", and {} gives "".
     */
    private String parseCodeId(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.has(AdDef.AD_CODE_ID)) {
                return jsonObject.getString(AdDef.AD_CODE_ID);
            }
        } catch (JSONException e) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "exception msg:" + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Requests deep-link support and load type LOAD for the given code id; no view size is set.
     */
    private AdSlot buildSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
    }

    private void onVideoCached() {
        //设置广告互动监听回调
        Activity activity = mActivity.get();
        if (activity == null) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "onVideoCached activity is null");
            }
            return;
        }
        if (mTTFullScreenVideoAd == null) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "mTTFullScreenVideoAd is null");
            }
            return;
        }
        // The listener is attached before showFullScreenVideoAd so the show's events reach
        // notifyLua.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onAdShow");
                }
                notifyLua(AdDef.FULL_SCREEN_ON_AD_SHOW);           //广告展示
            }

            @Override
            public void onAdVideoBarClick() {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onAdVideoBarClick");
                }
                notifyLua(AdDef.LOAD_REWARD_ON_CLICK);          //广告的下载bar点击回调
            }

            @Override
            public void onAdClose() {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onAdClose");
                }
                notifyLua(AdDef.LOAD_REWARD_AD_CLOSE);          //广告关闭回调
                // reset runs after the close event is sent, clearing the ad and loader so the next
                // loadFullScreenAd starts fresh; the activity, callback and code id are kept.
                reset();
            }

            @Override
            public void onVideoComplete() {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onVideoComplete");
                }
                notifyLua(AdDef.LOAD_REWARD_COMPLETE);          //视频播放完成回调
            }

            @Override
            public void onSkippedVideo() {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onSkippedVideo");
                }
                notifyLua(AdDef.LOAD_REWARD_SKIP_VIDEO);        //视频跳过回调
            }
        });
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    private void reset() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "reset");
        }
        mTTFullScreenVideoAd = null;
        mTTAdNative = null;
    }

    /**
     * Sends one event: the JSON holds the type key set to true plus adCodeId. For example,
     * onAdShow with code id A1 gives {"onAdShow":true,"adCodeId":"A1"}, posted as event_args with
     * event_name RewardAdResp and luaCallBackHandle mCallback. A JSONException is only printed,
     * and the event is still posted.
     */
    private void notifyLua(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(type, true);
            jsonObject.put(AdDef.AD_CODE_ID, mCodeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "notifyLua type:" + type + " content:" + jsonObject.toString());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_name", AdDef.UNITY_REWARD_AD_RESP_EVENT);
        params.put("event_args", jsonObject.toString());
        params.put("luaCallBackHandle", mCallback);
        Modularization.getModuleInterfaceBase().postEventForCallBack(params);

    }
}

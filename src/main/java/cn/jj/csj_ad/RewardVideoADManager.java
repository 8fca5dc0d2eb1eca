/*
 * Resolves each reward-video request to one cached VideoADAction per ad code id and runs load,
 * play or load-and-play on it. getTargetAdAction parses the code id from the JSON param and
 * reports error code 1 to the callback when it is missing. It builds a RewardVideoADTask on first
 * use. If the SDK is not yet initialized, it starts initialization and replays the original
 * request on success.
 */
package cn.jj.csj_ad;

import android.app.Activity;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoADManager {
    public static final String TAG = "RewardVideoADManager";
    /**
     * Entries are added on the first request for a code id and never removed here, so later
     * requests for that id reuse the same task.
     */
    public static HashMap<String, VideoADAction> mCache = new HashMap<String, VideoADAction>();
    public static void loadRewardVideoAd(Activity activity, String param, int callback){
        JJLog.i(TAG, "loadRewardVideoAd param:" + param + " callback:" + callback);
        // The retry lambda re-enters this method with the same arguments once initialization
        // succeeds, repeating the whole lookup.
        VideoADAction action = getTargetAdAction(activity, param, callback,
                () -> loadRewardVideoAd(activity, param, callback));
        if(action != null){
            // A reused task may have been built from an earlier request, so its param and callback
            // are refreshed before it acts.
            action.updateADData(param, callback);
            action.loadRewardVideoAd();
        }
    }

    public static void playRewardVideo(Activity activity, String param, int callback){
        JJLog.i(TAG, "playRewardVideo param:" + param + " callback:" + callback);
        VideoADAction action = getTargetAdAction(activity, param, callback,
                () -> playRewardVideo(activity, param, callback));
        if(action != null){
            action.updateADData(param, callback);
            action.playRewardVideo();
        }
    }
    public static void loadAndPlayVideo(Activity activity, String param, int callback){
        JJLog.i(TAG, "loadAndPlayVideo param:" + param + " callback:" + callback);
        VideoADAction action = getTargetAdAction(activity, param, callback,
                () -> loadAndPlayVideo(activity, param, callback));
        if(action != null){
            action.updateADData(param, callback);
            action.loadAndPlayVideo();
        }
    }

    private static VideoADAction getTargetAdAction(Activity activity, String param, int callback, Runnable retry){
        String adCodeId = checkAndGetAdCodeId(param);
        if (adCodeId == null || adCodeId.isEmpty()) {
            notifyLua(AdDef.ERROR_CODE_KEY, String.valueOf(AdDef.ERROR_CODE_ADCODEID), callback);
            return null;
        }
        VideoADAction action = mCache.get(adCodeId);
        if (action == null) {
            // 与开屏广告一样：SDK未初始化时先初始化，成功后重新执行本次请求
            if (!TTAdManagerHolder.isInit()) {
                TTAdManagerHolder.doInit(CommonUtil.getContext(), success -> {
                    if (success) {
                        retry.run();
                    } else {
                        notifyLua(AdDef.ERROR_CODE_KEY, String.valueOf(AdDef.ERROR_CODE_ADCODEID), callback);
                    }
                });
                // Null is returned while initialization runs, so the caller does nothing now; the
                // retry or the error callback finishes the request.
                return null;
            }
            action = new RewardVideoADTask(param, callback, activity);
            mCache.put(adCodeId, action);
        }
        return action;
    }

    /**
     * A present but empty adCodeId is treated like a missing one, and any parse error is swallowed
     * and also yields an empty string.
     */
    private static String checkAndGetAdCodeId(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.has(AdDef.AD_CODE_ID)) {
                String codeId = jsonObject.getString(AdDef.AD_CODE_ID);
                if (codeId == null || codeId.isEmpty()) {
                    JJLog.i(TAG, "codeId is null");
                    return "";
                }
                return codeId;
            }
        } catch (Exception e) {

        }
        return "";
    }

    private static void notifyLua(String code, String msg, int callback) {
        // A callback of 0 sends nothing; otherwise the result, e.g. {"errorCode":"1"}, is run on
        // the GL thread through Modularization.
        if (callback != 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(code, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Modularization.getModuleInterfaceBase().runOnGLThread(callback, jsonObject.toString());
        }
    }
}

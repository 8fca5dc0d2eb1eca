/*
 * Holds the constants the ad module shares: SDK identifiers, keys read from request JSON, and the
 * keys and event names used in results sent back to the caller. AD_CODE_ID is the JSON field that
 * both FullScreenAdManager and RewardVideoADManager read the code id from, and FullScreenAdManager
 * echoes it in every event. Only getAppId has logic: it picks one of two app identifiers from
 * CommonUtil.getAppId(). getCodeId and getAppName return fixed values.
 */
package cn.jj.csj_ad;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;

public class AdDef {
    public static final String TAG = "AdDef";
    public static final int DOUYIN_APPID = 30;         //抖音AppId
    /**
     * Returned by getAppId for every value of CommonUtil.getAppId() other than DOUYIN_APPID.
     */
    public static final String APP_ID = "YOUR_CSJ_APP_ID";
    public static final String APP_NAME = "jjchess";
    /**
     * Only getCodeId returns this; FullScreenAdManager and RewardVideoADManager take the code id
     * from each request's adCodeId field instead.
     */
    public static final String CODE_ID = "YOUR_CSJ_CODE_ID";
    /**
     * Returned by getAppId only when CommonUtil.getAppId() equals DOUYIN_APPID.
     */
    public static final String DOUYIN_APP_ID = "YOUR_DOUYIN_CSJ_APP_ID";//抖音
    //请求广告时的错误码 -- 常量定义
    public static final int ERROR_CODE_ADCODEID = 1;
    //////////////////////////////////////////
    //AdsManager中用到的模块间通信时的常量定义
    public static final String AD_CODE_ID = "adCodeId";
    //////////////////////////////////////////
    //页面之间的跳转的常量
    public static final String TRANS_DATA = "transdata";
    public static final String VIEW_WIDTH = "expressViewWidth";
    public static final String VIEW_HEIGHT = "expressViewHeight";
    public static final String USER_ID = "userId";
    public static final String AD_COUNT = "adCount";
    //////////////////////////////////////////
    //广告加载和展示时的错误常量
    public static final String AD_EXTRA_INFO_ERROR_NAME = "reward_extra_key_reward_name";
    public static final String AD_EXTRA_INFO_ERROR_AMOUNT = "reward_extra_key_reward_amount";
    public static final String AD_EXTRA_INFO_ERROR_CODE = "reward_extra_key_error_code";

    public static final String AD_EXTRA_INFO_ERROR_MSG = "reward_extra_key_error_msg";
    //////////////////////////////////////////
    //Unity加载广告业务相关
    public static final String UNITY_REWARD_AD_RESP_EVENT = "RewardAdResp";
    public static final String REWARD_VIDEO_AD_ERROR = "rewardObjectError";
    public static final String REWARD_VIDEO_AD_ERROR_OBJ_ISNULL = "-2";
    //激励广告返回给Unity的广告类型
    public static final String LOAD_REWARD_CODE = "code";
    public static final String LOAD_REWARD_TYPE = "rewardType";
    public static final String LOAD_REWARD_MSG = "msg";
    public static final String LOAD_REWARD_EXPIRE_TIME = "expireTime";
    public static final String LOAD_REWARD_ISVALID = "isRewardValid";
    public static final String LOAD_REWARD_AD_SHOW = "AdBegin";
    public static final String LOAD_REWARD_AD_LOAD = "onRewardVideoAdLoad";
    public static final String LOAD_REWARD_AD_CLOSE = "onAdClose";
    /**
     * FullScreenAdManager also sends LOAD_REWARD_ON_CLICK, LOAD_REWARD_AD_CLOSE,
     * LOAD_REWARD_COMPLETE and LOAD_REWARD_SKIP_VIDEO, each as a JSON key set to true, so renaming
     * them changes the full-screen payloads as well.
     */
    public static final String LOAD_REWARD_ON_CLICK = "onAdVideoBarClick";
    public static final String LOAD_REWARD_COMPLETE = "onVideoComplete";
    public static final String LOAD_REWARD_PLAY_AGAIN = "playAgain";
    public static final String LOAD_REWARD_SKIP_VIDEO = "onSkippedVideo";
    public static final String LOAD_REWARD_VIDEO_ERROR = "onVideoError";
    //onRewardVerify 增加监听
    public static final String LOAD_REWARD_VIDEO_VERIFY = "onRewardVerify";
    public static final String LOAD_REWARD_VIDEO_VERIFY_NAME = "rewardName";
    public static final String LOAD_REWARD_VIDEO_VERIFY_AMOUNT = "rewardAmount";

    //记录 激励视频 缓存
    public static final String LOAD_REWARD_VIDEO_CACHED = "onRewardVideoCached";
    //loadRewardVideoAd 发生错误的方法
    public static final String LOAD_REWARD_VIDEO_AD_ON_ERROR = "loadRewardVideoAdOnError";
    public static final String LOAD_REWARD_VIDEO_AD_ON_ERROR_MESSAGE = "loadRewardVideoAdOnErrorMessage";

    //////////////////////////////////////////
    //全屏广告返回Unity的状态类型
    public static final String FULL_SCREEN_ON_AD_SHOW ="onAdShow";
    //////////////////////////////////////////
    //下载相关
    public static final String DOWNLOAD_FINISH = "onDownloadFinished";
    public static final String DOWNLOAD_INSTALL = "onInstalled";
    public static final String DOWNLOAD_ACTIVE = "onDownloadActive";
    public static final String DOWNLOAD_ON_IDLE = "onIdle";
    public static final String DOWNLOAD_TOTAL_BYTES = "totalBytes";
    public static final String DOWNLOAD_CURRENT_BYTE = "currBytes";
    public static final String DOWNLOAD_APP_NAME = "appName";
    public static final String DOWNLOAD_FILE_NAME = "fileName";
    //////////////////////////////////////////
    public static final String ORIENTATION = "orientation";
    /**
     * RewardVideoADManager reports a missing or empty adCodeId, and a failed SDK initialization,
     * as this key mapped to ERROR_CODE_ADCODEID in string form, giving {"errorCode":"1"}.
     */
    public static final String ERROR_CODE_KEY = "errorCode";
    public static final String DEEP_LINK = "supportDeepLink";
    //////////////////////////////////////////

    public static String getAppId(){
        // Compares the numeric id from CommonUtil.getAppId() with DOUYIN_APPID: 30 yields
        // DOUYIN_APP_ID, and any other number, e.g. 1, yields APP_ID. The choice is logged only
        // when debug logging is on, and the return value never depends on logging.
        int appId = CommonUtil.getAppId();
        if (appId == DOUYIN_APPID){     //抖音
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "getAppId:" + appId + " DOUYIN_APP_ID:" + DOUYIN_APP_ID);
            }
            return DOUYIN_APP_ID;
        }else{
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "getAppId:" + appId + " APP_ID:" + APP_ID);
            }
            return APP_ID;
        }
    }
    /**
     * Both getters return constants unchanged and, unlike getAppId, do not depend on
     * CommonUtil.getAppId().
     */
    public static String getCodeId(){
        return CODE_ID;
    }
    public static String getAppName() {
        return APP_NAME;
    }
}

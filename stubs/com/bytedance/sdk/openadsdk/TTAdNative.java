/*
 * Stand-in for the Pangle (csj) ad SDK's loader (com.bytedance.sdk.openadsdk.TTAdNative). No ad
 * network is reachable here: every load answers its listener's error callback, "not started"
 * before TTAdSdk.start succeeded, else "no ad" for the slot's code id.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static final int ERROR_NOT_STARTED = -1;
    public static final int ERROR_NO_AD = -2;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        CSJAdError error = error(slot);
        listener.onError(error.getCode(), error.getMsg());
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        CSJAdError error = error(slot);
        listener.onError(error.getCode(), error.getMsg());
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(error(slot));
    }

    private static CSJAdError error(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return new CSJAdError(ERROR_NOT_STARTED, "sdk not started");
        }
        return new CSJAdError(ERROR_NO_AD, "no ad for code id " + slot.getCodeId());
    }
}

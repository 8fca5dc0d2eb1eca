/*
 * Stand-in for the Pangle (csj) ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd); the
 * stand-in loads none.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void setSplashAdListener(SplashAdListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void showSplashView(ViewGroup container);

    View getSplashView();
}

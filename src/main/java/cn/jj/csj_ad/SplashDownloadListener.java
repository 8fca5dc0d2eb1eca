/*
 * Receives download and install progress for a splash ad. For each state it writes a log line, and
 * only while debug logging is on. The byte counts, file name and app name it is given are not
 * used, so it changes no state and does not affect what the ad shows.
 */
package cn.jj.csj_ad;

import cn.jj.common.log.JJLog;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 开屏广告下载监听器
 */
public class SplashDownloadListener implements TTAppDownloadListener {
    private static final String TAG = "SplashDownloadListener";

    @Override
    public void onIdle() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onIdle");
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "下载中...");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "下载暂停...");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "下载失败...");
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "下载完成...");
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "安装完成...");
        }
    }
}

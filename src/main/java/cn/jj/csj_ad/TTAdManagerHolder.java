/*
 * Starts the ad SDK for the process and records success in a static flag; get returns the SDK's ad
 * manager only once that flag is set. init and the listener overload of doInit both call
 * TTAdSdk.init and then start with the same config. The flag is set only in start's success
 * callback, so a failed start leaves it false and a later call tries again.
 */
package cn.jj.csj_ad;

import android.content.Context;

import cn.jj.common.log.JJLog;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    private static boolean sInit;
    public static TTAdManager get() {
        // Throws until a start has reported success, which is why SplashAdManager checks isInit
        // before calling it.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    // 初始化穿山甲广告平台
    public static void init(Context context) {
        doInit(context);
    }

    /**
     * With no listener, a failure is only logged and the caller is never told.
     */
    private static void doInit(Context context) {
        if (!sInit) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "doInit start");
            }
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    JJLog.i(TAG, "success: " + TTAdSdk.isInitSuccess());
                    sInit = true;
                }

                @Override
                public void fail(int code, String msg) {
                    JJLog.i(TAG, "fail:  code = " + code + " msg = " + msg);
                }
            });
        }
    }

    public static boolean isInit() {
        return sInit;
    }

    public static void doInit(Context context, final OnInitListener listener) {
        // When already initialized the SDK is not started again and the listener is told at once.
        if (!sInit) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "doInit start by listener");
            }
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    JJLog.i(TAG, "doInit success: " + TTAdSdk.isInitSuccess());
                    // The flag is set before the listener runs, so code that retries from onInit
                    // already sees isInit as true.
                    sInit = true;
                    if (null != listener){
                        listener.onInit(true);
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    JJLog.i(TAG, "doInit fail:  code = " + code + " msg = " + msg);
                    if (null != listener){
                        listener.onInit(false);
                    }
                }
            });
        } else if (null != listener) {
            listener.onInit(true);
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        // Debug logging follows JJLog's debug switch; the app id and app name come from AdDef.
        return new TTAdConfig.Builder()
                //appid in csj
                .appId(AdDef.getAppId())
                //是否显示debug日志
                .debug(JJLog.isDebugOn())
                //appname in csj
                .appName(AdDef.getAppName())
                //允许直接下载的网络类型
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(true)
                .build();
    }
}

/*
 * Stand-in for the Alipay SDK's agreement signing (com.alipay.sdk.app.OpenAuthTask), a billing
 * service that isn't served. No Alipay is installed here, so every request is answered, on the
 * main thread, with "not installed" and a Bundle that holds no signed agreement.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int NOT_INSTALLED = 4001;

    public enum BizType { Deduct }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean showLoading) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(NOT_INSTALLED, "支付宝未安装", new Bundle()));
    }
}

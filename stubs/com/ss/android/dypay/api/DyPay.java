/*
 * Stand-in for the Douyin pay SDK (com.ss.android.dypay.api.DyPay), a billing service that isn't
 * served. Douyin isn't installed here: it reports itself unusable, and a payment is answered, on
 * the main thread, as cancelled.
 */
package com.ss.android.dypay.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class DyPay {
    public DyPay(Activity activity) {
    }

    public boolean isDypayAppUsable(Context context) {
        return false;
    }

    public void pay(Map<String, String> params, IDyPayResultCallback callback, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultCode", "-2");
        result.put("resultMsg", "cancel");
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}

/*
 * Stand-in for Alipay's face verification service factory (com.alipay.mobile.android.verify.sdk
 * .ServiceFactory); the SDK isn't served. Its service can't verify a face here: each request ends
 * as the user cancelling ("6001"), or as a system error ("4000") before the privacy policy was
 * agreed, in the SDK's result form.
 */
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    public static ServiceFactory create(Activity activity) {
        return new ServiceFactory();
    }

    public IService build() {
        return (Map<String, String> params, boolean showLoading, ICallback callback) -> {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", MPVerifyService.agreed ? "6001" : "4000");
            result.put("certifyId", params.get("certifyId"));
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
        };
    }
}

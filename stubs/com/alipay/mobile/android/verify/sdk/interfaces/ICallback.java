/*
 * Stand-in for Alipay's face verification result callback (com.alipay.mobile.android.verify.sdk
 * .interfaces.ICallback); the SDK isn't served.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}

/*
 * Stand-in for Alipay's face verification service (com.alipay.mobile.android.verify.sdk.interfaces
 * .IService); the SDK isn't served.
 */
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {
    void startService(Map<String, String> params, boolean showLoading, ICallback callback);
}

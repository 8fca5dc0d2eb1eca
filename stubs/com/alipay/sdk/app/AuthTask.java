/*
 * Stand-in for the Alipay SDK's authorization call (com.alipay.sdk.app.AuthTask), a sign-in service
 * that isn't served. Every request ends cancelled, in the SDK's own result form.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return cancelled();
    }

    /** resultStatus 6001: the user left before finishing. */
    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}

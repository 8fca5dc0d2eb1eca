/*
 * Stand-in for Aliyun one-key login's result listener (com.mobile.auth.gatewayauth
 * .TokenResultListener); the SDK isn't served. Each answer is the SDK's JSON (see model.TokenRet).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

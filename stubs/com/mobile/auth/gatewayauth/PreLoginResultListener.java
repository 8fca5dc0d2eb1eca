/*
 * Stand-in for Aliyun one-key login's page-preload listener (com.mobile.auth.gatewayauth
 * .PreLoginResultListener); the SDK isn't served.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}

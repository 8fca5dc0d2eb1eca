/*
 * Stand-in for the Douyin open SDK's configuration (com.bytedance.sdk.open.douyin.DouYinOpenConfig),
 * a sign-in service that isn't served: it holds the app's client key.
 */
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}

/*
 * Stand-in for the Pangle (csj) ad SDK's load kind (com.bytedance.sdk.openadsdk.TTAdLoadType).
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}

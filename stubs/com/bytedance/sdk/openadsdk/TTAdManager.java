/*
 * Stand-in for the Pangle (csj) ad SDK's ad manager (com.bytedance.sdk.openadsdk.TTAdManager):
 * hands out the loader.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

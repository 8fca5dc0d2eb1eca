/*
 * Stand-in for the Douyin open SDK's response base (com.bytedance.sdk.open.aweme.common.model
 * .BaseResp); the SDK isn't served. errorCode 0 is success, -2 the user cancelling.
 */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;

    public abstract int getType();
}

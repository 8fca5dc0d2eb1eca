/*
 * Stand-in for the Douyin open SDK's request base (com.bytedance.sdk.open.aweme.common.model.BaseReq);
 * the SDK isn't served.
 */
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
}

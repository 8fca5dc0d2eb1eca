/*
 * Stand-in for the Douyin open SDK's authorization request and response
 * (com.bytedance.sdk.open.aweme.authorize.model.Authorization); the SDK isn't served. The response
 * travels to the caller's entry screen in the intent's extras.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static final int TYPE_AUTH = 2;
    public static final String EXTRA_TYPE = "douyin.type";
    public static final String EXTRA_ERROR_CODE = "douyin.errorCode";
    public static final String EXTRA_AUTH_CODE = "douyin.authCode";
    public static final String EXTRA_STATE = "douyin.state";
    public static final String EXTRA_PERMISSIONS = "douyin.grantedPermissions";

    public static class Request extends BaseReq {
        public String scope;
        public String optionalScope0;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
        public String grantedPermissions;

        public Response(Intent intent) {
            errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, -2);
            authCode = intent.getStringExtra(EXTRA_AUTH_CODE);
            state = intent.getStringExtra(EXTRA_STATE);
            grantedPermissions = intent.getStringExtra(EXTRA_PERMISSIONS);
        }

        @Override
        public int getType() {
            return TYPE_AUTH;
        }
    }
}

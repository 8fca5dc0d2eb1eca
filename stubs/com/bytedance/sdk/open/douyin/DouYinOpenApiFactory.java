/*
 * Stand-in for the Douyin open SDK's API factory (com.bytedance.sdk.open.douyin.DouYinOpenApiFactory);
 * the SDK isn't served. Douyin isn't installed here: an authorization request is answered at once,
 * as the SDK answers, by starting the caller's entry screen with a cancelled response (errorCode -2)
 * in its intent.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (intent == null || intent.getIntExtra(Authorization.EXTRA_TYPE, 0) != Authorization.TYPE_AUTH) {
                    handler.onErrorIntent(intent);
                    return false;
                }
                handler.onResp(new Authorization.Response(intent));
                return true;
            }

            @Override
            public boolean authorize(Authorization.Request request) {
                if (config == null || activity == null) {
                    return false;
                }
                Intent answer = new Intent().setClassName(activity, request.callerLocalEntry)
                        .putExtra(Authorization.EXTRA_TYPE, Authorization.TYPE_AUTH)
                        .putExtra(Authorization.EXTRA_ERROR_CODE, -2)
                        .putExtra(Authorization.EXTRA_STATE, request.state);
                activity.startActivity(answer);
                return true;
            }
        };
    }
}

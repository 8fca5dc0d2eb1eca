/*
 * Receives the Douyin app's reply to an authorization request, being the activity named as
 * callerLocalEntry in DouyinLoginManager.sendAuth. onCreate hands the launching intent to a new
 * API instance, which calls back onResp or onErrorIntent; either way the activity finishes.
 */
package cn.jj.douyin_login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses of type 2 are cast to Authorization.Response and forwarded; any other
        // type just closes the activity.
        if (baseResp.getType() == 2) {
            Authorization.Response resp = (Authorization.Response) baseResp;
            DouyinLoginManager.getInstance().onResp(resp);
        }
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        finish();
    }
}

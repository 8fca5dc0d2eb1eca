/*
 * Activity that WeChat opens to deliver callbacks. It extends ShareSDK's WechatHandlerActivity and
 * forwards creation, new intents, requests, responses and in-app message extras to WXEntryManager.
 * Every response closes the activity after it has been forwarded.
 */
package cn.jj.chess.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.jj.wechat_base.WXEntryManager;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXEntryManager.onWXEntryCreate(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced before forwarding, so later getIntent calls see this
        // delivery rather than the one that first launched the activity.
        setIntent(intent);
        WXEntryManager.onWXEntryNewIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        WXEntryManager.onWXEntryReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        WXEntryManager.onWXEntryResp(this, resp);
        finish();
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        super.onShowMessageFromWXReq(msg);
        WXEntryManager.onWXEntryShowMessageFromWXReq(this, msg.messageExt);
    }
}

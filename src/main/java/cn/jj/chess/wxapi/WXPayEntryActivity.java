/*
 * Activity that WeChat opens to return payment results. It forwards creation, new intents and
 * responses to WXEntryManager and ignores requests. Only a response of the pay command type closes
 * the page; other response types leave it open.
 */
package cn.jj.chess.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jj.wechat_base.WXEntryManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXEntryManager.onWXPayEntryCreate(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so getIntent returns the latest payment callback intent, not the launching
        // one.
        setIntent(intent);
        WXEntryManager.onWXPayEntryNewIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        WXEntryManager.onWXPayEntryResp(this, resp);
        switch (resp.getType()) {
            // 微信支付结果返回后关闭页面
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                finish();
                break;
        }
    }
}

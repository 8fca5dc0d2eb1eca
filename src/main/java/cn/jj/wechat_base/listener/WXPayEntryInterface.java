package cn.jj.wechat_base.listener;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付入口页（WXPayEntryActivity）事件的监听
 */
public interface WXPayEntryInterface {
    void onWXPayEntryCreate(Intent intent, IWXAPIEventHandler iwxapiEventHandler);

    void onWXPayEntryNewIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler);

    void onWXPayEntryResp(Context context, BaseResp baseResp);
}

package cn.jj.wechat_base.listener;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信入口页（WXEntryActivity）事件的监听
 */
public interface WXEntryInterface {
    void onWXEntryCreate(Intent intent, IWXAPIEventHandler iwxapiEventHandler);

    void onWXEntryNewIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler);

    void onWXEntryReq(BaseReq baseReq);

    void onWXEntryShowMessageFromWXReq(Context context, String messageExt);

    void onWXEntryResp(Context context, BaseResp baseResp);
}

/*
 * Stand-in for the chinaums Unify pay plugin (com.chinaums.pppay.unify.UnifyPayPlugin), a billing
 * service that isn't served. A request can't reach a pay channel here, so it is answered, on the
 * main thread, as not paid ("1000", with the reason in resultMsg); nothing makes an order paid. A
 * WeChat mini-program response handed to getWXListener() can't be a Unify payment here: it is dropped.
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {
    private static UnifyPayPlugin sInstance;
    private UnifyPayListener mListener;

    public interface WXListener {
        void onResponse(Context context, BaseResp resp);
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void setListener(UnifyPayListener listener) {
        mListener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        new Handler(Looper.getMainLooper()).post(() ->
                mListener.onResult("1000", "{\"resultMsg\":\"支付渠道" + request.payChannel + "不可用\"}"));
    }

    public WXListener getWXListener() {
        return (context, resp) -> { };
    }
}

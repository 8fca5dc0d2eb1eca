package cn.jj.wechat_base;

import android.content.Context;
import android.content.Intent;

import cn.jj.wechat_base.listener.WXEntryInterface;
import cn.jj.wechat_base.listener.WXPayEntryInterface;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把微信入口页收到的 intent、请求和响应分发给所有注册的监听
 */
public class WXEntryManager {
    private static final List<WXEntryInterface> sEntryListeners = new CopyOnWriteArrayList<>();
    private static final List<WXPayEntryInterface> sPayEntryListeners = new CopyOnWriteArrayList<>();

    public static void registerWXEntryListener(WXEntryInterface listener) {
        if (!sEntryListeners.contains(listener)) {
            sEntryListeners.add(listener);
        }
    }

    public static void registerWXPayEntryListener(WXPayEntryInterface listener) {
        if (!sPayEntryListeners.contains(listener)) {
            sPayEntryListeners.add(listener);
        }
    }

    public static void onWXEntryCreate(Intent intent, IWXAPIEventHandler handler) {
        for (WXEntryInterface listener : sEntryListeners) {
            listener.onWXEntryCreate(intent, handler);
        }
    }

    public static void onWXEntryNewIntent(Intent intent, IWXAPIEventHandler handler) {
        for (WXEntryInterface listener : sEntryListeners) {
            listener.onWXEntryNewIntent(intent, handler);
        }
    }

    public static void onWXEntryReq(BaseReq req) {
        for (WXEntryInterface listener : sEntryListeners) {
            listener.onWXEntryReq(req);
        }
    }

    public static void onWXEntryShowMessageFromWXReq(Context context, String messageExt) {
        for (WXEntryInterface listener : sEntryListeners) {
            listener.onWXEntryShowMessageFromWXReq(context, messageExt);
        }
    }

    public static void onWXEntryResp(Context context, BaseResp resp) {
        for (WXEntryInterface listener : sEntryListeners) {
            listener.onWXEntryResp(context, resp);
        }
    }

    public static void onWXPayEntryCreate(Intent intent, IWXAPIEventHandler handler) {
        for (WXPayEntryInterface listener : sPayEntryListeners) {
            listener.onWXPayEntryCreate(intent, handler);
        }
    }

    public static void onWXPayEntryNewIntent(Intent intent, IWXAPIEventHandler handler) {
        for (WXPayEntryInterface listener : sPayEntryListeners) {
            listener.onWXPayEntryNewIntent(intent, handler);
        }
    }

    public static void onWXPayEntryResp(Context context, BaseResp resp) {
        for (WXPayEntryInterface listener : sPayEntryListeners) {
            listener.onWXPayEntryResp(context, resp);
        }
    }
}

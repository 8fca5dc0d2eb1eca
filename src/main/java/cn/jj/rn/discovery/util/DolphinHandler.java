package cn.jj.rn.discovery.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.EventUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * Hands the IM kernel's notifications (KernelNotify) to JS on the UI thread: event "onKernelNotify" with
 * the notification's key as "type" and its data.
 */
public class DolphinHandler extends Handler {

    public DolphinHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        WritableMap params = Arguments.createMap();
        params.putInt("type", msg.what);
        params.putMap("data", Arguments.fromBundle(msg.getData()));
        EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onKernelNotify", params);
    }
}

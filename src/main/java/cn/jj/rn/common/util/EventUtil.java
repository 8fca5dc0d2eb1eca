package cn.jj.rn.common.util;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.ContextHolder;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends device events to JS.
 */
public class EventUtil {
    private static final String TAG = "RNN_EventUtil";

    /**
     * Dropped (and logged) while the context has no running JS instance.
     */
    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        if (reactContext == null || !reactContext.hasActiveCatalystInstance()) {
            JJLog.i(TAG, "sendEvent " + eventName + ": no active React instance");
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * An event of the host's own (original) view, with no data.
     */
    public static void sendOriginalViewEvent(String eventName) {
        sendEvent(ContextHolder.getReactApplicationContext(), eventName, null);
    }
}

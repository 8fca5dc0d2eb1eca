/*
 * Passes JSON messages from the host to the React Native JavaScript side as device events, and
 * keeps a router interface handed over by the host. hostMsgAck parses the payload and copies its
 * "type" and "data" fields, plus the raw string, into a map. It emits that map as
 * "onLobbyJJLiveMsg" through the static ReactContext held by RNDeviceModule. When that context is
 * null the message is only logged and dropped. startJJLivePrepare only stores the router in a
 * static field.
 */
package cn.jj.rn.jjlive;

import android.util.Log;

import cn.jj.rn.common.communicate.NotifyHost;
import cn.jj.rn.common.communicate.RNRouterInterface;
import cn.jj.rn.jjlive.modules.RNDeviceModule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class JJLiveBridge {

    private static final String TAG = "RNN_JJLiveBridge";

    private static void dispatchEvent(String eventName, WritableMap params) {

        Log.d(TAG, "dispatchEvent eventName:" + eventName);
        // The context is read from RNDeviceModule's static field; while it is null no event is
        // emitted and no error is raised.
        ReactContext reactContext = RNDeviceModule.mReactContext;
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    // 收到Json数据的回调
    public static String hostMsgAck(String jsonData, NotifyHost notify) {

        String result = "";
        try {
            // A null or malformed payload throws here or on the next line, the catch below
            // swallows it, and the caller still gets the empty result.
            JSONObject jsonObject = JSON.parseObject(jsonData);
            // fastjson's getIntValue yields 0 when "type" is absent, so a message without a type
            // is forwarded as type 0.
            int type = jsonObject.getIntValue("type");
            String data = jsonObject.getString("data");

            Log.d(TAG, "hostMsgAck type : " + type + ", json : " + jsonData);

            // react 原生实现
            if (RNDeviceModule.mReactContext != null) {

                WritableMap map = Arguments.createMap();
                map.putInt("type", type);
                map.putString("data", data);
                // The untouched payload is sent as well, so JavaScript can read fields beyond type
                // and data.
                map.putString("luaJson", jsonData);

                dispatchEvent("onLobbyJJLiveMsg", map);
            } else {
                Log.d("RNN", "DeviceModule.mReactContext is null !type=" + type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // result is never reassigned, so every caller receives an empty string whether or not the
        // event was emitted.
        return result;
    }

    /**
     * Static, so the last router passed to startJJLivePrepare is the one seen process-wide.
     */
    public static RNRouterInterface jjLiveInterface;

    public static void startJJLivePrepare(RNRouterInterface routerInterface) {
        Log.d(TAG, "startJJLivePrepare");
        jjLiveInterface = routerInterface;
    }
}

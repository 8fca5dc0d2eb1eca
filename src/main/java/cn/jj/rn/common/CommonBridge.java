/*
 * Forwards a host message to JavaScript. hostMsgAck parses a JSON string and, if ContextHolder
 * holds a React context with an active bridge instance, emits it as the device event
 * "RnCommonMsg"; otherwise the message is dropped. The return value is always an empty string,
 * including after a caught parse or emit failure.
 */
package cn.jj.rn.common;

import cn.jj.common.log.JJLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class CommonBridge {
    private static final String TAG = "CommonBridge";

    public static final int COM_TYPE_JJVOICE = 1;
    public static final int COM_TYPE_SCREEN_SHOT = 2;
    public static final int COM_TYPE_WEBVIEW = 3;

    public static String hostMsgAck(String jsonStr) {
        try {
            JSONObject dataJson = JSON.parseObject(jsonStr);
            int type = dataJson.getIntValue("type");
            String data = dataJson.getString("data");

            // Both checks are needed before getJSModule: with no context, or no active instance,
            // the event cannot be delivered, so the message is dropped instead.
            if (ContextHolder.getReactApplicationContext() == null
                    || !ContextHolder.getReactApplicationContext().hasActiveCatalystInstance()) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onReactContextInitialized reactContext is null!!!!!!!!!!!" + "RnCommonMsg");
                }
                return "";
            }

            WritableMap params = Arguments.createMap();
            params.putInt("type", type);
            params.putString("data",data);
            // The full original JSON travels as "luaJson" beside the split-out type and data, so
            // listeners can read fields this method does not extract.
            params.putString("luaJson",jsonStr);

            ContextHolder.getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("RnCommonMsg", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}

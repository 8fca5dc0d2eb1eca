/*
 * Forwards messages from JavaScript, as "RnLobbyModule", to the host app. Each call wraps its
 * payload under "data" with productName "discovery", serialises it with fastjson and hands the
 * text to the host notifier. When no notifier is set, the message is not sent.
 */
package cn.jj.rn.discovery.rnmodule;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.NotifyHostUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;

import java.util.HashMap;

/**
 * lobby RN 安卓对应方法
 */

public class RNLobbyModule extends ReactContextBaseJavaModule {
    private final String TAG = "RNLobbyModule";
    public RNLobbyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        ContextHolder.context = reactContext;
    }

    @Override
    public String getName() {
        return "RnLobbyModule";
    }
    /**
     * 通知宿主
     *
     * @param type 类型
     * @param data 数据
     * */
    @ReactMethod
    public void notifyHost(int type, String data) {
        // The caller's type and data are nested one level down, e.g. type 3 gives
        // {"productName":"discovery","data":{"type":3,"data":"..."}}. data stays a string and is
        // not parsed as JSON.
        JSONObject param = new JSONObject();
        param.put("type",type);
        param.put("data", data);

        if(JJLog.isDebugOn()){
            JJLog.i(TAG,"notifyHost data = " + data + "--" + type);
        }

        JSONObject entity = new JSONObject();
        entity.put("productName", "discovery");
        entity.put("data", param);

        if (NotifyHostUtil.getNotifyHost()!=null) {
            NotifyHostUtil.getNotifyHost().notify(entity.toJSONString());
        }
    }

    /**
     * 发给lobby的消息
     */
    @ReactMethod
    public void notifyLobby(ReadableMap readableMap) {
        // The JS map is forwarded as is, so its keys sit directly under "data". The cast expects
        // the bridge to pass a ReadableNativeMap; any other ReadableMap throws ClassCastException.
        HashMap<String, Object> map = ((ReadableNativeMap) readableMap).toHashMap();

        if(JJLog.isDebugOn()){
            JJLog.i(TAG,"notifyLobby data11 = " + JSON.toJSONString(map));
        }
        JSONObject entity = new JSONObject();
        entity.put("productName", "discovery");
        entity.put("data", map);

        if (NotifyHostUtil.getNotifyHost()!=null) {
            NotifyHostUtil.getNotifyHost().notify(entity.toJSONString());
        }
    }
}

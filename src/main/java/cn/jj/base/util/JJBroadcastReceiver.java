package cn.jj.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jj.common.log.JJLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Receives the "cn.jj.jj_broadcast" broadcasts other apps send to the game and hands their extras
 * to the engine as a JJBroadcast event.
 */
public class JJBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "JJBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject args = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    args.put(key, JSONObject.wrap(extras.get(key)));
                } catch (Exception e) {
                    JJLog.e(TAG, "onReceive " + e);
                }
            }
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("event_name", "JJBroadcast");
        event.put("event_args", args.toString());
        JJUtil.postEventForCallBack(event);
    }
}

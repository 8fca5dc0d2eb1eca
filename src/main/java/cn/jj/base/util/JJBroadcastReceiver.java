package cn.jj.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Receives the "cn.jj.jj_broadcast" broadcasts other apps send to the game and hands their extras
 * to the engine as a JJBroadcast event.
 */
public class JJBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("event_name", "JJBroadcast");
        event.put("event_args", JJUtil.extrasToJson(intent.getExtras()).toString());
        JJUtil.postEventForCallBack(event);
    }
}

package cn.jj.common.utils;

import android.content.Context;
import android.content.Intent;

import cn.jj.common.log.JJLog;
import cn.jj.common.def.JJCommonDefine;

/**
 * Hands an event id from the game on to the app's own receivers as a JJ_SDK_EVENT broadcast.
 */
public class JJEventManager {
    private static final String TAG = "JJEventManager";
    public static final String EXTRA_EVENT_ID = "eventId";

    public static void onReceiveEvent(int eventId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onReceiveEvent eventId=" + eventId);
        }
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }
        // 只发给本应用
        Intent intent = new Intent(JJCommonDefine.TAG_BROADCAST_ACTION_SDK_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        context.sendBroadcast(intent);
    }
}

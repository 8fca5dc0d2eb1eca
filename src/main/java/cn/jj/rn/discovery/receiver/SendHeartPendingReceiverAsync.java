package cn.jj.rn.discovery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jj.rn.kernel.MainInterface;

import com.facebook.react.util.ThreadPoolExecutor;

/**
 * Like SendHeartPendingReceiver, with the heartbeat sent off the UI thread and its own interval.
 */
public class SendHeartPendingReceiverAsync extends BroadcastReceiver {
    public static int HEAT_TIME = 30;

    @Override
    public void onReceive(Context context, Intent intent) {
        ThreadPoolExecutor.executeOnBackgroundThread(() -> new MainInterface().Heartbeat());
        SendHeartPendingReceiver.scheduleNext(context, HEAT_TIME);
    }
}

package cn.jj.rn.discovery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.kernel.MainInterface;

/**
 * On "send_heartbeat", sends the IM kernel a heartbeat and, while the kernel runs, asks for the next one
 * HEAT_TIME seconds later.
 */
public class SendHeartPendingReceiver extends BroadcastReceiver {
    public static int HEAT_TIME = 30;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(final Context context, Intent intent) {
        new MainInterface().Heartbeat();
        scheduleNext(context, HEAT_TIME);
    }

    static void scheduleNext(final Context context, int seconds) {
        if (!LoginProvider.getInstance().isOpen) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> context.getApplicationContext().sendBroadcast(new Intent("send_heartbeat")), seconds * 1000L);
    }
}

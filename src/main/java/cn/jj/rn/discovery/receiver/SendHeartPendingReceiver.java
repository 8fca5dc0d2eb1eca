package cn.jj.rn.discovery.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.kernel.MainInterface;

/**
 * On "send_heartbeat", sends the IM kernel a heartbeat and, while the kernel runs, sets an alarm that
 * sends "send_heartbeat" again HEAT_TIME seconds later (also while the device sleeps).
 */
public class SendHeartPendingReceiver extends BroadcastReceiver {
    public static int HEAT_TIME = 30;

    @Override
    public void onReceive(Context context, Intent intent) {
        new MainInterface().Heartbeat();
        scheduleNext(context, HEAT_TIME);
    }

    static void scheduleNext(Context context, int seconds) {
        if (!LoginProvider.getInstance().isOpen) {
            return;
        }
        Intent next = new Intent("send_heartbeat").setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, next,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L, pending);
    }
}

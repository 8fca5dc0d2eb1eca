/*
 * Posts, cancels and configures one app notification. Every method first takes a Context from
 * CommonUtil.getContext and returns silently when it is null. notification builds a high-priority
 * notification whose tap relaunches the app's launcher activity. Because every post uses the same
 * tag and id, a new notification replaces the one already shown, and cancelNotification removes
 * whichever is current.
 */
package cn.jj.common.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.jj.common.utils.CommonUtil;

public class JJNotificationManager {

    //opengl显示界面状态
    public static final int NOTIFICATION_TYPE_START_CLIENT = 1;
    //请开桌
    public static final int NOTIFICATION_TYPE_BEGIN_HANDLE = 2;
    //请处理
    public static final int NOTIFICATION_TYPE_YOUR_TURN = 3;
    //按了主键
    public static final int NOTIFICATION_TYPE_SHOW_WHEN_HOME_KEY = 4;
    //局结束
    public static final int NOTIFICATION_TYPE_GAME_OVER = 5;
    //Push
    public static final int NOTIFICATION_TYPE_PUSH = 6;
    //游戏提示剩2分钟
    public static final int NOTIFICATION_TYPE_TWO_MINUTE_REMIND = 7;

    /**
     * The tag and id pair identifies the single notification slot; posting again with the same
     * pair replaces the visible notification.
     */
    public static final String NOTIFICATION_TAG = "jj_notification_tag";
    public static final int NOTIFICATION_ID = 1;
    /**
     * On Android O and later this channel is recreated on every post; recreating an existing
     * channel does not change its importance.
     */
    public static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    public static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    /**
     * Returns without posting if no launch intent exists for this package. iType only decides
     * whether default sound, vibration and lights apply; type 4 is posted silently.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void notification(int iType, String title, String content, Bitmap largeIcon, Icon smallIcon) {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }

        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        Intent mainActivityIntent = null;
        // An empty package name is treated like a missing one, leaving the intent null so the
        // method returns.
        if (pm != null && pkgName != null && !pkgName.equals("")) {
            mainActivityIntent = pm.getLaunchIntentForPackage(pkgName);
        }

        // 设置Intent
        if (mainActivityIntent == null) {
            return;
        }
        // setFlags replaces whatever flags the launch intent already carries rather than adding to
        // them.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_IMMUTABLE requires API 23, matching the RequiresApi annotation; request code 0
        // means repeated posts share one PendingIntent.
        PendingIntent sendInent = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder mNotificationB = new Notification.Builder(context);
        mNotificationB.setAutoCancel(true);
        mNotificationB.setContentTitle(title);
        mNotificationB.setContentText(content);
        mNotificationB.setContentIntent(sendInent);
        if (largeIcon != null) {
            mNotificationB.setLargeIcon(largeIcon);
        }
        if (smallIcon != null) {
            mNotificationB.setSmallIcon(smallIcon);
        }
        mNotificationB.setWhen(System.currentTimeMillis());
        // The home-key notification skips default alerts, so it appears without sound or
        // vibration.
        if (iType != NOTIFICATION_TYPE_SHOW_WHEN_HOME_KEY) {
            // 使用默认的声音、振动和灯光
            mNotificationB.setDefaults(Notification.DEFAULT_ALL);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From O onward, channel importance controls how the notification alerts; on older
        // releases the builder priority plays that role.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationB.setChannelId(PUSH_CHANNEL_ID);
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            mNotificationB.setPriority(Notification.PRIORITY_HIGH);
        }
        Notification notification = mNotificationB.build();
        // Posting is skipped when the system service is unavailable.
        if (notificationManager != null && notification != null) {
            notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
        }
    }

    // 关闭Notification
    public static void cancelNotification() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }
        // Any failure here, including a null manager, is caught and printed, so the caller never
        // sees an exception.
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开通知读取权限设置
    public static void startNotificationSetting() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }
        // This action opens the system screen that grants notification-listener access.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

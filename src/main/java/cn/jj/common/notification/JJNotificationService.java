/*
 * Cancels notifications posted by packages whose name starts with "cn.jj" unless they carry
 * JJNotificationManager's tag, so among those packages only the manager's own notification stays
 * visible. Posts from other packages are only logged.
 * JJNotificationManager.startNotificationSetting opens the screen where that access is granted.
 */
package cn.jj.common.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

/**
 * Sees every posted notification once the user grants notification access.
 */
public class JJNotificationService extends NotificationListenerService {
    private static final String TAG = "JJNotificationService";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Log.i(TAG, "onNotificationPosted In, packageName : " + packageName);

        //过滤本程序发出的消息
        if (packageName != null && packageName.startsWith("cn.jj")) {
            String tag = sbn.getTag();
            Log.i(TAG, "onNotificationPosted tag is " + tag);
            // A null tag fails this equals check, so untagged cn.jj notifications are removed too.
            if (!JJNotificationManager.NOTIFICATION_TAG.equals(tag)) {
                removeNotification(sbn);
            }
            return;
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i(TAG, "onNotificationRemoved In");
    }

    /**
     * 取消显示此条通知
     */
    private void removeNotification(StatusBarNotification sbn) {
        Log.i(TAG, "removeNotification In");

        // The key names this one posted notification, so no other notification is cancelled.
        cancelNotification(sbn.getKey());
    }
}

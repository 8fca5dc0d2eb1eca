/*
 * Schedules exact wake-up alarms that come back to this same receiver and, when they fire, decide
 * whether to open MatchAlarmActivity, post a notification or send a broadcast. setAlarmClock and
 * setPushAlarmClock register PendingIntents with AlarmManager, and onReceive reads the extras they
 * packed to choose a path. cancelAlarmIndexClock and cancelAlarmClock rebuild matching
 * PendingIntents to undo them. The "jjalarm" preferences file is shared state: a package-prefixed
 * key holds "index:count" so that later alarms get distinct request codes and can all be
 * cancelled. A process-wide wake lock is taken before the activity is launched.
 */
package cn.jj.component.alarm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jj.common.log.JJLog;
import cn.jj.common.notification.JJNotificationManager;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.reflection.ReflectionManager;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.CommonUtil;

public class MatchAlarmReceiver extends BroadcastReceiver {
    public static final String SHAREDPREFS_NAME_KEY = "jjalarm";
    public static final String ALARM_INDEX_KEY = "alarmIndex";
    public static final String MATCH_NAME_KEY = "matchName";
    public static final String TITLE_NAME_KEY = "titleName";
    public static final String GAME_START_TIME_KEY = "configTime";
    public static final String ACTIVITY_LAUNCH_TIME_KEY = "launchTime";
    public static final String TRIGGER_ALARM_TIMES = "triggerAlarmTimes";
    public static final String ALARM_TYPE_KEY = "alarmType";
    public static final String MESSAGE = "message";
    public static final String NOTEMESSAGE = "noteMessage";
    public static final int DISTINCTION_TIME_VALUE_LONG = 1; // 一级：拉起提醒活动
    public static final int DISTINCTION_TIME_VALUE_NEAR = 2; // 二级：通知栏提示或拉起提醒活动
    public static final int DISTINCTION_TIME_VALUE_PUSH = 3; // 三级：通知栏推送提示
    public static final int DISTINCTION_TIME_VALUE_SERVICE_PUSH = 4; // 四级：发送推送广播
    /**
     * Tag passed to newWakeLock; it names the lock in power diagnostics.
     */
    private static final String LOCK_TAG = "cn.jj:";
    /**
     * Created lazily by acquireLock and shared by every receiver instance; both methods that touch
     * it are synchronized on the class.
     */
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * The lock is reference counted, so each call adds one hold and the device stays awake until
     * releaseLock has been called the same number of times.
     */
    public static synchronized void acquireLock(Context context) {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) (context.getSystemService(Context.POWER_SERVICE));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_TAG);
            wakeLock.setReferenceCounted(true);
        }
        wakeLock.acquire();
    }

    /**
     * Does nothing if acquireLock was never called; otherwise drops one hold taken by acquireLock.
     */
    public static synchronized void releaseLock() {
        if (null != wakeLock) {
            wakeLock.release();
        }
    }

    /**
     * 设置提醒
     */
    public static void setAlarmClock(
            String titleName,
            String matchName,
            int alarmType,
            int gameStartTime,
            String lunchAppTime,
            int alarmIndex,
            String message,
            String noteMessage) {

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "setAlarmClock, sTitle=" + titleName
                    + ", matchName = " + matchName);
        }

        // lunchAppTime is a delay in milliseconds relative to now, given as text; for example
        // "5000" makes the alarm fire about five seconds after this call.
        long lunchAppTimeEx = 0;
        if (null != lunchAppTime && !"".equals(lunchAppTime)) {
            try {
                lunchAppTimeEx = Long.parseLong(lunchAppTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "setAlarmClock, lunchAppTimeEx=" + lunchAppTimeEx);
            }
        }

        // A null, empty or unparsable delay leaves the value at 0, and so does a literal "0"; in
        // every such case no alarm is scheduled.
        if (lunchAppTimeEx == 0) {
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, "getLightness, lunchAppTime is error");
            }
            return;
        }

        // The alarm targets this receiver explicitly, so onReceive gets back exactly the extras
        // packed below.
        AlarmManager am = (AlarmManager) CommonUtil.getContext().getSystemService(Context.ALARM_SERVICE);
        if (null != am) {
            Intent intent = new Intent(CommonUtil.getContext(), MatchAlarmReceiver.class);

            intent.putExtra(TITLE_NAME_KEY, titleName);
            intent.putExtra(MATCH_NAME_KEY, matchName);
            intent.putExtra(ALARM_INDEX_KEY, alarmIndex);
            intent.putExtra(ALARM_TYPE_KEY, alarmType);
            intent.putExtra(GAME_START_TIME_KEY, gameStartTime);
            // Stores the absolute trigger time, now plus the delay, so the launched activity can
            // compare it with the clock.
            intent.putExtra(ACTIVITY_LAUNCH_TIME_KEY,
                    System.currentTimeMillis() + lunchAppTimeEx);
            if (null != message) {
                intent.putExtra(MESSAGE, message);
            }
            if (null != noteMessage) {
                intent.putExtra(NOTEMESSAGE, noteMessage);
            }

            // The stored count offsets the request code, so repeated calls with the same
            // alarmIndex still create separate PendingIntents instead of replacing each other.
            int alarmCount = 0;
            String strPkg = CommonUtil.getContext().getPackageName();
            String countKey = "_alarmCount";
            if (strPkg != null) {
                countKey = strPkg + countKey;
            }
            SharedPreferences setting = CommonUtil.getContext().getSharedPreferences(SHAREDPREFS_NAME_KEY, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = setting.edit();
            // The value has the form "index:count"; if it is missing or malformed, the count stays
            // 0.
            String countValue = setting.getString(countKey, "");
            if (countValue != null && !countValue.isEmpty()) {
                String[] itemInfo = countValue.split(":");
                if (itemInfo.length == 2) {
                    try {
                        alarmCount = Integer.parseInt(itemInfo[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Worked example: with alarmIndex 100 and a stored "100:2", the request code is 102,
            // and afterwards "100:3" is saved. FLAG_IMMUTABLE is set because the intent is never
            // changed after it is created.
            PendingIntent sender = PendingIntent.getBroadcast(CommonUtil.getContext(), alarmIndex + alarmCount, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // From API 23 the alarm is allowed to fire during Doze; older releases use plain
            // setExact, and both wake the device because the clock type is RTC_WAKEUP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + lunchAppTimeEx, sender);
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + lunchAppTimeEx, sender);
            }

            // Only the latest alarmIndex is stored with the count, and cancelAlarmClock counts up
            // from that index, so the index used for the first alarm sets the range that will be
            // cancelled.
            String finalValue = Integer.toString(alarmIndex) + ":"
                    + Integer.toString(alarmCount + 1);
            editor.putString(countKey, finalValue);
            editor.apply();
        }
    }

    /**
     * Unlike setAlarmClock, lunchAppTime here is already a number of milliseconds, and the caller
     * picks the request code directly; no count is read or saved.
     */
    public static void setPushAlarmClock(Context context, String titleName,
                                         String matchName, int alarmType,
                                         int gameStartTime, long lunchAppTime,
                                         int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String strRequestCode = Integer.toString(requestCode);
        if (null != am) {
            Intent intent = new Intent(context, MatchAlarmReceiver.class);
            // Using the request code as the intent data makes intents for different codes unequal
            // under Intent.filterEquals, so each stays its own PendingIntent.
            intent.setData(Uri.parse(strRequestCode));
            intent.putExtra(TITLE_NAME_KEY, titleName);
            intent.putExtra(MATCH_NAME_KEY, matchName);
            intent.putExtra(ALARM_TYPE_KEY, alarmType);
            intent.putExtra(GAME_START_TIME_KEY, gameStartTime);

            // FLAG_UPDATE_CURRENT replaces the extras if an alarm with the same code and data
            // already exists.
            PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + lunchAppTime, sender);
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + lunchAppTime, sender);
            }
        }
    }

    /**
     * 取消某个index的通知
     */
    public static void cancelAlarmIndexClock(Context context, int requestCode) {
        // Works only for alarms made by setPushAlarmClock, because the PendingIntent must match on
        // component, data URI and request code; extras are not compared.
        String strRequestCode = Integer.toString(requestCode);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (null != am) {
            Intent intent = new Intent(context, MatchAlarmReceiver.class);
            intent.setData(Uri.parse(strRequestCode));
            // FLAG_NO_CREATE returns null instead of creating a new PendingIntent when none
            // matches, so a missing alarm is only logged.
            PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (sender != null) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "cancel alarm");
                }
                am.cancel(sender);
            } else {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "sender == null");
                }
            }
        }
    }

    /**
     * Reads only the count part of the "index:count" value; it returns 0 when AlarmManager is
     * unavailable, the key is missing or the value is malformed.
     */
    public static int getAlarmCount(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int alarmCount = 0;
        if (null != am) {
            String strPkg = context.getPackageName();
            String countKey = "_alarmCount";
            if (strPkg != null) {
                countKey = strPkg + countKey;
            }

            SharedPreferences setting = context.getSharedPreferences(SHAREDPREFS_NAME_KEY, Context.MODE_PRIVATE);
            String countValue = setting.getString(countKey, "");
            if (countValue != null && !countValue.isEmpty()) {
                String[] itemInfo = countValue.split(":");
                if (itemInfo.length == 2) {
                    try {
                        alarmCount = Integer.parseInt(itemInfo[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return alarmCount;
    }

    /**
     * Cancels every request code from the stored index up to index plus count minus one, then
     * resets the count to 0 while keeping the index.
     */
    public static void cancelAlarmClock(Context context) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "cancelAlarmClock");
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (null != am) {
            String strPkg = context.getPackageName();
            String countKey = "_alarmCount";
            if (strPkg != null) {
                countKey = strPkg + countKey;
            }
            SharedPreferences setting = context.getSharedPreferences(SHAREDPREFS_NAME_KEY, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = setting.edit();
            String countValue = setting.getString(countKey, "");
            int alarmCount = 0;
            // Used as the starting request code when no valid "index:count" value is stored; in
            // that case the count is 0 and the loop does nothing.
            int alarmIndex = 100;
            if (countValue != null && !countValue.isEmpty()) {
                String[] itemInfo = countValue.split(":");
                if (itemInfo.length == 2) {
                    try {
                        alarmIndex = Integer.parseInt(itemInfo[0]);
                        alarmCount = Integer.parseInt(itemInfo[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // This intent has no data and no extras; since extras are ignored when PendingIntents
            // are matched, it matches the intents built by setAlarmClock, which also set no data.
            Intent alarmIntent = new Intent(context, MatchAlarmReceiver.class);
            int reqIndex = alarmIndex;

            // Example: with "100:3" stored, request codes 100, 101 and 102 are cancelled and
            // "100:0" is written.
            for (int i = 0; i < alarmCount; ++i) {
                am.cancel(PendingIntent.getBroadcast(context, reqIndex, alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                ++reqIndex;
            }

            String finalValue = Integer.toString(alarmIndex) + ":" + Integer.toString(0);
            editor.putString(countKey, finalValue);
            editor.apply();
        }
    }

    /**
     * Returns the stored counter and resets it to 0 in the same call, so a second call right after
     * returns 0.
     */
    public static int getAlarmLaunchTimes() {
        SharedPreferences prefs = CommonUtil.getContext().getSharedPreferences(SHAREDPREFS_NAME_KEY, Context.MODE_PRIVATE);
        int launchCount = prefs.getInt(TRIGGER_ALARM_TIMES, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TRIGGER_ALARM_TIMES, 0);
        editor.apply();
        return launchCount;
    }

    private static final String TAG = "MatchAlarmReceiver";

    @SuppressLint("MissingPermission")
    private boolean phoneIsInUse(Context ctx) {
        boolean phoneInUse = false;
        if (!JJPermissionManager.checkPermission(ctx,
                Manifest.permission.READ_PHONE_STATE)) {
            // 无权限，phoneInUse一直是true。
            phoneInUse = true;
            if (JJLog.isDebugOn()) {
                Log.i(TAG, " phoneIsInUse check");
            }
            return phoneInUse;
        }
        TelephonyManager telephonyManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        int callState = telephonyManager.getCallState();
        // Any state other than idle, whether ringing or off-hook, counts as in use.
        phoneInUse = callState != TelephonyManager.CALL_STATE_IDLE;

        return phoneInUse;
    }

    /**
     * Chooses between a notification and a full-screen activity: during a call, or when the call
     * state cannot be checked, it shows the note message; otherwise it opens MatchAlarmActivity.
     */
    private void startActivity(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        if (phoneIsInUse(context)) {
            String noteMessage = "";
            if (intent.hasExtra(NOTEMESSAGE)) {
                noteMessage = intent.getStringExtra(NOTEMESSAGE);
            }

            // Both icons come through reflection and may be null; the icon method always returns
            // null below API 23, so no notification is shown there.
            Bitmap appIcon = getAppIconBitMapByContext(context);
            Icon smallIcon = getNotificationSmallIconByContext(context);
            if (appIcon == null || smallIcon == null) {
                return;
            }
            JJNotificationManager.notification(7, "JJ比赛提示", noteMessage, appIcon, smallIcon);
        } else {
            // Keeps the CPU awake while the activity starts; the hold lasts until releaseLock is
            // called.
            acquireLock(context);

            String message = "";
            if (intent.hasExtra(MESSAGE)) {
                message = intent.getStringExtra(MESSAGE);
            }

            int gameStartTime = intent.getIntExtra(GAME_START_TIME_KEY, 0);
            long launchTime = intent.getLongExtra(ACTIVITY_LAUNCH_TIME_KEY, 0);
            if (JJLog.isDebugOn()) {
                Log.i(TAG, " startActivity launchTime=" + launchTime);
            }
            // Copies the alarm extras across to the activity; a missing ALARM_INDEX_KEY or time
            // extra arrives as 0.
            Intent reIntent = new Intent(context, MatchAlarmActivity.class);
            reIntent.putExtra(GAME_START_TIME_KEY, gameStartTime);
            reIntent.putExtra(ACTIVITY_LAUNCH_TIME_KEY, launchTime);
            reIntent.putExtra(MESSAGE, message);
            reIntent.putExtra(MATCH_NAME_KEY, intent.getStringExtra(MATCH_NAME_KEY));
            reIntent.putExtra(TITLE_NAME_KEY, intent.getStringExtra(TITLE_NAME_KEY));
            reIntent.putExtra(ALARM_INDEX_KEY, intent.getIntExtra(ALARM_INDEX_KEY, 0));
            // Required because a receiver's Context is not an Activity and has no task to start
            // the activity in.
            reIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(reIntent);
        }
    }

    /**
     * 初始化判断
     */
    public void initCheck(Context context) {
        // Other static helpers here use CommonUtil.getContext(), so it is set from this receiver's
        // application context when the app process was started only to deliver the alarm.
        if (CommonUtil.getContext() == null) {
            CommonUtil.setContext(context.getApplicationContext());
        }
    }

    /**
     * JJUtil.getAppIconBitMapByContext(context)方法反射实现
     */
    public Bitmap getAppIconBitMapByContext(Context context) {
        // Calls the static method by name through reflection; the result is cast straight to
        // Bitmap.
        return (Bitmap) ReflectionManager.callStaticMethod("cn.jj.base.util.JJUtil", "getAppIconBitMapByContext",
                context);
    }

    /**
     * JJUtil.getNotificationSmallIconByContext(context)方法反射实现
     */
    public Icon getNotificationSmallIconByContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (Icon) ReflectionManager.callStaticMethod("cn.jj.base.util.JJUtil", "getNotificationSmallIconByContext",
                    context);
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initCheck(context);

        if (intent == null) {
            return;
        }

        // Defaults to the first level when the extra is missing.
        int alarmType = intent.getIntExtra(ALARM_TYPE_KEY, DISTINCTION_TIME_VALUE_LONG);

        // The running status is compared with the literal values 1 and 2 in the branches below.
        int processStatus = AppUtil.getAppRuningStatus(CommonUtil.getContext().getApplicationInfo().packageName);
        KeyguardManager km = (KeyguardManager) (context
                .getSystemService(Context.KEYGUARD_SERVICE));
        // True while the keyguard blocks input; a missing KeyguardManager counts as unlocked.
        boolean inKeyguardRestrictedInputMode = km != null
                && km.inKeyguardRestrictedInputMode();

        // First level: opens the activity when the screen is locked or the status is anything
        // other than 2; startActivity may still fall back to a notification during a call.
        if (DISTINCTION_TIME_VALUE_LONG == alarmType) {
            if (inKeyguardRestrictedInputMode
                    || 2 != processStatus) {
                startActivity(context, intent);
            }
        } else if (DISTINCTION_TIME_VALUE_NEAR == alarmType) {
            // Second level: when unlocked and the status is 1, only a notification is posted;
            // otherwise the activity is opened unless the status is 2.
            if (!inKeyguardRestrictedInputMode
                    && 1 == processStatus) {
                String noteMessage = intent.getStringExtra(NOTEMESSAGE);

                Bitmap appIcon = getAppIconBitMapByContext(context);
                Icon smallIcon = getNotificationSmallIconByContext(context);
                if (appIcon == null || smallIcon == null) {
                    return;
                }
                JJNotificationManager.notification(7, "JJ比赛提示", noteMessage, appIcon, smallIcon);
            } else if (2 != processStatus) {
                startActivity(context, intent);
            }
        } else if (DISTINCTION_TIME_VALUE_PUSH == alarmType) {
            // Third level posts a push-style notification using the title and match name as its
            // text, and is skipped when the status is 2.
            if (2 != processStatus) {
                String titleName = intent.getStringExtra(TITLE_NAME_KEY);
                String matchName = intent.getStringExtra(MATCH_NAME_KEY);
                Bitmap appIcon = getAppIconBitMapByContext(context);
                Icon smallIcon = getNotificationSmallIconByContext(context);
                if (appIcon == null || smallIcon == null) {
                    return;
                }
                JJNotificationManager.notification(JJNotificationManager.NOTIFICATION_TYPE_PUSH, titleName, matchName, appIcon, smallIcon);
            }
        } else if (DISTINCTION_TIME_VALUE_SERVICE_PUSH == alarmType) {
            // Fourth level sends a broadcast with only an action and no extras or target, ignoring
            // both the status and the lock state.
            Intent rec = new Intent();
            rec.setAction("pushmsg.dynamicreceiver");
            context.sendBroadcast(rec);
        }

    }
}

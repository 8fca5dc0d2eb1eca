package cn.jj.component.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cn.jj.common.log.JJLog;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.TimeZone;

/**
 * 系统日历提醒：在本应用自己的本地日历账户里增、删、改、查事件。
 * 开始/结束时间是距现在的毫秒数，提醒时间是开始前的毫秒数（按分钟提醒）。没有日历权限时返回-1（查询返回"[]"）。
 */
public class CalendarReminderUtils {
    private static final String TAG = "CalendarReminderUtils";

    private static boolean hasPermission(Context context) {
        return JJPermissionManager.checkPermission(context, Manifest.permission.READ_CALENDAR)
                && JJPermissionManager.checkPermission(context, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * 本应用日历账户的ID，没有时创建，失败返回-1
     */
    private static long getCalendarId(Context context, boolean create) {
        String account = context.getPackageName();
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{account}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        if (!create) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, AppUtil.getApplicationName());
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF2D7FE0);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = resolver.insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 返回新事件的ID，失败返回-1
     */
    public static int addCalendarEvent(String title, String description, int startMSec, int endMSec, int remindMSec) {
        Context context = CommonUtil.getContext();
        if (!hasPermission(context)) {
            return -1;
        }
        try {
            long calendarId = getCalendarId(context, true);
            if (calendarId < 0) {
                return -1;
            }
            long now = System.currentTimeMillis();
            ContentValues event = eventValues(title, description, now + startMSec, now + endMSec);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return -1;
            }
            long eventId = ContentUris.parseId(eventUri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, remindMSec / 60000);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return (int) eventId;
        } catch (Exception e) {
            JJLog.e(TAG, "addCalendarEvent error: " + e);
            return -1;
        }
    }

    private static ContentValues eventValues(String title, String description, long start, long end) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        return values;
    }

    /**
     * 删除本应用日历中该标题的事件，返回删除的条数
     */
    public static int deleteCalendarEvent(String title) {
        Context context = CommonUtil.getContext();
        if (!hasPermission(context)) {
            return -1;
        }
        long calendarId = getCalendarId(context, false);
        return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=?",
                new String[]{String.valueOf(calendarId), title});
    }

    /**
     * 修改事件的标题、说明和时间，返回修改的条数
     */
    public static int updateCalendarEvent(int id, String title, String description, int startMSec, int endMSec) {
        Context context = CommonUtil.getContext();
        if (!hasPermission(context)) {
            return -1;
        }
        long now = System.currentTimeMillis();
        return context.getContentResolver().update(CalendarContract.Events.CONTENT_URI,
                eventValues(title, description, now + startMSec, now + endMSec),
                CalendarContract.Events._ID + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * 本应用日历中的事件：[{"id":..,"title":..,"description":..,"start":毫秒,"end":毫秒}]
     */
    public static String queryCalendarEvent() {
        JSONArray events = new JSONArray();
        Context context = CommonUtil.getContext();
        if (!hasPermission(context)) {
            return events.toString();
        }
        String[] projection = {CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND};
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(getCalendarId(context, false))}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject event = new JSONObject();
                event.put("id", cursor.getLong(0));
                event.put("title", cursor.getString(1));
                event.put("description", cursor.getString(2));
                event.put("start", cursor.getLong(3));
                event.put("end", cursor.getLong(4));
                events.put(event);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "queryCalendarEvent error: " + e);
        }
        return events.toString();
    }
}

package com.rallevia;

import android.util.Log;

import java.util.Locale;

/**
 * SDK logging to logcat; debug and higher levels are also kept in LogBuffer as the user log of a
 * crash report.
 */
public final class LogUtil {
    public static final String TAG = "JJCrashlytics";

    private static void print(int priority, String level, String format, Object... args) {
        // Messages without arguments are not formatted, so a '%' in them stays as it is.
        String msg = args.length == 0 ? format : String.format(Locale.US, format, args);
        Log.println(priority, TAG, msg);
        if (priority > Log.VERBOSE) LogBuffer.append(level, msg);
    }

    public static void verbose(String format, Object... args) {
        print(Log.VERBOSE, "V", format, args);
    }

    public static void debug(String format, Object... args) {
        print(Log.DEBUG, "D", format, args);
    }

    public static void info(String format, Object... args) {
        print(Log.INFO, "I", format, args);
    }

    public static void warn(String format, Object... args) {
        print(Log.WARN, "W", format, args);
    }

    public static void error(String format, Object... args) {
        print(Log.ERROR, "E", format, args);
    }

    /**
     * Logcat only: FileLogger calls this while LogBuffer is being flushed.
     */
    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logException(Exception e) {
        Log.w(TAG, Log.getStackTraceString(e));
    }

    /**
     * Returns true once the throwable is logged, so callers skip their own printStackTrace.
     */
    public static boolean logThrowable(Throwable t) {
        Log.w(TAG, Log.getStackTraceString(t));
        return true;
    }
}

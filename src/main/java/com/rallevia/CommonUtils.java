package com.rallevia;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;

import org.json.JSONObject;

/**
 * Small helpers of the SDK: context, files, hashing, and the logs gathered into a report.
 */
public final class CommonUtils {

    public static Context getAppContext(Context context) {
        if (context == null) return null;
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * SHA-1 of the text, in hex.
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return bm == null ? -1 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Null when the file is missing or can't be read.
     */
    public static byte[] readFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * The device log (logcat, with an optional filter spec), only when the host agreed to READ_LOGS;
     * "" otherwise or when logcat can't be run.
     */
    public static String getSystemLog(Context context, LogType type, String filter, boolean readLogsAgreed) {
        if (!readLogsAgreed) return "";
        StringBuilder log = new StringBuilder();
        try {
            String cmd = "logcat -d -v threadtime -t 500" + (filter == null ? "" : " " + filter);
            Process process = Runtime.getRuntime().exec(cmd);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null && log.length() < type.maxLength) {
                    log.append(line).append('\n');
                }
            } finally {
                process.destroy();
            }
        } catch (Throwable t) {
            LogUtil.warn("can not read system log: " + t);
        }
        return log.length() > type.maxLength ? log.substring(0, type.maxLength) : log.toString();
    }

    /**
     * The stacks of all Java threads as JSON, thread name to stack; when the JVM itself crashed the
     * time of that crash is added under "jvmCrashTime".
     */
    public static String getJavaStackMap(LogType type, boolean isJvmCrashed, long jvmCrashTime) {
        JSONObject map = new JSONObject();
        try {
            if (isJvmCrashed) map.put("jvmCrashTime", jvmCrashTime);
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                StringBuilder stack = new StringBuilder();
                for (StackTraceElement element : e.getValue()) {
                    stack.append(element).append('\n');
                }
                map.put(e.getKey().getName() + "(" + e.getKey().getId() + ")", stack.toString());
            }
        } catch (Throwable t) {
            LogUtil.logThrowable(t);
        }
        String text = map.toString();
        return text.length() > type.maxLength ? text.substring(0, type.maxLength) : text;
    }
}

package com.rallevia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Facts about the device and this process for a crash report; sizes in bytes, 0 or "" when unknown.
 */
public final class DeviceInfo {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE + " (" + Build.VERSION.INCREMENTAL + ")";
    }

    public static int getProcessId() {
        return android.os.Process.myPid();
    }

    /**
     * The number of the first line starting with key in a /proc file such as "MemTotal:  2048 kB";
     * -1 when there is none.
     */
    private static long readProcNumber(String path, String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    return Long.parseLong(line.substring(key.length()).replaceAll("[^0-9]", ""));
                }
            }
        } catch (Throwable t) {
            LogUtil.verbose("can not read %s: %s", path, t);
        }
        return -1;
    }

    public static long getRamSize() {
        return Math.max(0, readProcNumber("/proc/meminfo", "MemTotal:") * 1024);
    }

    public static long getRamAvail() {
        return Math.max(0, readProcNumber("/proc/meminfo", "MemAvailable:") * 1024);
    }

    public static long getDiskSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getRomAvail() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    public static String getRomId(Context context) {
        return Build.DISPLAY;
    }

    /**
     * The app's version code, which tells one build of the package from another.
     */
    public static String getBuildId(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getCpuModel(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Throwable t) {
            LogUtil.verbose("can not read cpuinfo: %s", t);
        }
        return Build.HARDWARE;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * "WIFI", "MOBILE" or "OTHER" for the active network, "NONE" without one.
     */
    public static String getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return "NONE";
            int type = info.getType();
            return type == ConnectivityManager.TYPE_WIFI ? "WIFI" : type == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "OTHER";
        } catch (Throwable t) {
            return "unknown";
        }
    }

    public static DeviceSnapshot getSnapshot(Context context) {
        DeviceSnapshot snapshot = new DeviceSnapshot();
        snapshot.vmSize = (int) Math.max(0, readProcNumber("/proc/self/status", "VmSize:"));
        snapshot.threadCount = (int) Math.max(0, readProcNumber("/proc/self/status", "Threads:"));
        return snapshot;
    }
}

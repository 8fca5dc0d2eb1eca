/*
 * Static helpers that ask the running app and device for facts through Android services and the
 * /proc filesystem: process or package name, requested permissions, package info, bundled .so
 * names, the app label and the system low-memory flag. Each method catches its own failures and
 * returns a fallback (null, false, "" or an empty list), passing the Throwable to
 * LogUtil.logThrowable and printing the stack only when that returns false. getPackageInfo relies
 * on getProcessName for the package it looks up, and isLowMemory caches its ActivityManager in a
 * shared static field.
 */
package com.rallevia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * App相关工具类
 */
public final class AppUtils {

    //ActivityManager instance
    public static ActivityManager activityManager = null;

    /**
     * Reads up to 512 chars of /proc/<pid>/cmdline, where arguments are NUL-separated, so only the
     * first argument, the process name, is kept; returns null if the file can't be opened or read.
     */
    private static String readProcessName(int pid) {

        String processName = null;
        try (Reader fileReader = new FileReader("/proc/" + pid + "/cmdline"))
        {
            char[] buffer = new char[512];
            fileReader.read(buffer);
            int length;
            for (length = 0; length < buffer.length; length++)
            {
                // Stops at the first NUL; if none appears, all 512 chars are used. Slots past a
                // short read stay 0, so the scan also ends there.
                if (buffer[length] <= 0)
                {
                    break;
                }
            }
            processName = String.copyValueOf(buffer, 0, length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessName(Context context) {

        String pkgName = "fail";
        try {
            // With a context this returns the package name instead of reading /proc; only a null
            // context falls back to the current pid's cmdline. "fail" is returned only when a
            // Throwable escapes.
            pkgName = null == context ? readProcessName(android.os.Process.myPid()) : context.getPackageName();
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) {
                t.printStackTrace();
            }
        }
        return pkgName;
    }

    public static boolean hasPermission(Context context, String permission) {

        // Empty or whitespace-only permission names are rejected up front.
        if (context == null || permission.trim().length() == 0) {
            return false;
        }

        try {
            // Checks the manifest's requested permissions, not whether the user granted them at
            // runtime.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            String[] permissions = packageInfo.requestedPermissions;

            if (permissions == null) {
                return false;
            }

            for (String s : permissions) {
                if (permission.equals(s)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) {
                return false;
            } else {
                t.printStackTrace();
            }
        }
        return false;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo curPackageInfo = null;

        try {
            PackageManager pm = context.getPackageManager();

            // The name from getProcessName is used as the package to look up; a null context
            // throws inside the try and yields null.
            curPackageInfo = pm.getPackageInfo(AppUtils.getProcessName(context), 0);
        }
        catch (Throwable e) {
            if(!LogUtil.logThrowable(e)) {
                e.printStackTrace();
            }
        }
        return curPackageInfo;
    }

    public static ArrayList<String> listNativeLibs(Context context) {
        // 获取应用安装目录的 native 库目录
        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        File libDir = new File(nativeLibraryDir);

        File[] files = libDir.listFiles();
        ArrayList<String> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Only names ending in .so are kept; a missing or unreadable directory makes
                // listFiles return null, which gives an empty list.
                if (name.endsWith(".so")) {
                    // 仅获取 lib 目录下的 so 文件名（不包含完整路径）
                    list.add(name);
                }
            }
        }

        return list;
    }

    public static String getAppName(Context context) {
        // Stays "" when the context is null, the lookup throws or the label is null.
        String appName = "";
        if (context != null) {

            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (packageManager != null && applicationInfo != null) {
                    CharSequence charSequence = packageManager.getApplicationLabel(applicationInfo);
                    if (charSequence != null) {
                        appName = charSequence.toString();
                    }
                }
            } catch (Throwable t) {
                if(!LogUtil.logThrowable(t)) {
                    t.printStackTrace();
                }
            }
        }
        return appName;
    }

    public static boolean isLowMemory(Context context)
    {
        if (context == null) {
            return false;
        }

        // Fetched once and kept in the public static field for later calls.
        if (null == activityManager) {
            activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        }

        try {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);
            // True only when the system reports lowMemory; a failing query counts as not low.
            if (outInfo.lowMemory) {
                LogUtil.verbose("Memory is low.");
            } else {
                return false;
            }
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) {
                t.printStackTrace();
            }
            return false;
        }
        return true;
    }

}

/*
 * Static logging facade over android.util.Log, with one on/off flag shared by every level method.
 * Logging is off by default. The static initializer turns it on only when a file named
 * JJLogConfig.txt exists at the root of external storage, and setEnable can change the flag at
 * runtime. Each level has three overloads: the default tag, a caller-supplied tag, and the default
 * tag plus a throwable. Every overload passes its message through buildMessage before logging.
 */
package cn.jj.rn.jjlive.util;

import android.os.Environment;
import android.util.Log;

import cn.jj.common.utils.FileUtil;

import java.io.File;

public class Logger {
    public final static String TAG = "JJLiveLogger";
    /**
     * 是否关闭日志输出
     */
    private static boolean disable = true;

    /**
     * 是否输出到文件
     */
    private static boolean isToFile = false;

    /* 日志文件存放路径 */
    private final static String path = getAppDataDir() + "/cache/log";

    /* Log日志生命周期 */
    private final static int defaultSaveDays = 7;

    static {
        // Any exception while probing external storage is caught so class initialization still
        // succeeds, and logging stays disabled.
        try {
            String filePath = Environment.getExternalStorageDirectory().toString() + "/JJLogConfig.txt";
            Log.i(TAG, "filePath=" + filePath);
            File file = new File(filePath);
            boolean exist = file.exists();
            // Only the file's presence matters; its contents are never read.
            if (exist) {
                isToFile = true;
                disable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String buildMessage(String msg) {
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        final long tid = android.os.Process.myTid();
        return new StringBuffer().toString();
    }

    /**
     * 是否打开
     */
    public static boolean isEnabled() {
        // Reports the same flag that every level method checks.
        return !disable;
    }

    /**
     * Overrides whatever the config-file check decided at class load, for all later calls.
     */
    public static void setEnable(boolean enable) {
        disable = !enable;
    }

    /**
     * VERBOSE
     */
    public static void v(String msg) {
        // The flag is checked before buildMessage, so disabled logging skips the stack capture
        // that buildMessage performs.
        if (!disable) {
            Log.v(TAG, buildMessage(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (!disable) {
            Log.v(tag, buildMessage(msg));
        }
    }

    public static void v(String msg, Throwable throwable) {
        if (!disable) {
            Log.v(TAG, buildMessage(msg), throwable);
        }
    }

    /**
     * DEBUG
     */
    public static void d(String msg) {
        if (!disable) {
            Log.d(TAG, buildMessage(msg));
        }

    }

    public static void d(String tag, String msg) {
        if (!disable) {
            Log.d(tag, buildMessage(msg));
        }

    }

    public static void d(String msg, Throwable throwable) {
        if (!disable) {
            Log.d(TAG, buildMessage(msg), throwable);
        }

    }

    /**
     * INFO
     */
    public static void i(String msg) {
        if (!disable) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (!disable) {
            Log.i(tag, buildMessage(msg));
        }
    }

    public static void i(String msg, Throwable throwable) {
        if (!disable) {
            Log.i(TAG, buildMessage(msg), throwable);
        }
    }

    /**
     * ERROR
     */
    public static void e(String msg) {
        if (!disable) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (!disable) {
            Log.e(tag, buildMessage(msg));
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (!disable) {
            Log.e(TAG, buildMessage(msg), throwable);
        }
    }

    /**
     * WARN
     */
    public static void w(String msg) {
        if (!disable) {
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (!disable) {
            Log.w(tag, buildMessage(msg));
        }
    }

    public static void w(String msg, Throwable throwable) {
        if (!disable) {
            Log.w(TAG, buildMessage(msg), throwable);
        }
    }

    /**
     * DEBUG
     */
    public static void debug(String msg) {
        // Unlike d, this logs even when the flag is disabled.
        Log.d(TAG, buildMessage(msg));
    }

    /**
     * Returns a JJLiveApp directory under the external storage root, for example
     * "/storage/emulated/0" gives "/storage/emulated/0/JJLiveApp". Returns null when FileUtil
     * reports no sdcard or the storage path is null.
     */
    public static String getAppDataDir() {
        boolean hasSdcard = FileUtil.existSdcard();
        if (hasSdcard) {
            String sdcardPath = Environment.getExternalStorageDirectory().getPath();
            if (sdcardPath == null) {
                return null;
            } else {
                return sdcardPath + "/JJLiveApp";
            }
        }
        return null;
    }
}

package cn.jj.common.log;

import android.content.Context;
import android.util.Log;

import cn.jj.common.path.JJFilePath;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static logger that writes to logcat and, if enabled, appends to a file on a background thread.
 */
public class JJLog {
    private static final String TAG = "JJLog-Java";
    private static boolean DEBUG_ON = false;
    private static boolean DEBUG_MODE_FILE = false;

    // 是否反馈回传
    private static boolean bFeedback = false;
    /**
     * A single worker runs file writes in submission order, so lines from different threads never
     * interleave within the file.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    public static JJLog m_Instance;

    public static JJLog getInstance() {
        if (m_Instance == null) {
            m_Instance = new JJLog();
        }
        return m_Instance;
    }

    /**
     * Can only raise the flags. An existing config file or a true preference turns them on, and a
     * false preference leaves the current value. Errors are printed and swallowed.
     */
    public static void init() {
        try {
            String filePath = JJFilePath.getJJLogConfigPath();
            Log.i(TAG, "filePath=" + filePath);
            File destConfigFile = new File(filePath);
            if (destConfigFile.exists()) {
                DEBUG_ON = true;
                DEBUG_MODE_FILE = true;
            }

            boolean debugOn;
            boolean debugWriteFile;
            debugOn = SharedPreferencesUtil.getBoolForKey("log_output", false);
            debugWriteFile = SharedPreferencesUtil.getBoolForKey("log_write_file", false);

            Log.i(TAG, "debugOn = " + debugOn + "  debugWriteFile = " + debugWriteFile);

            if (debugOn) {
                DEBUG_ON = debugOn;
            }
            if (debugWriteFile) {
                DEBUG_MODE_FILE = debugWriteFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces both outputs on and sends file output to the internal upload log. The init() call
     * cannot turn them off again.
     */
    public static void start() {
        bFeedback = true;
        DEBUG_ON = true;
        DEBUG_MODE_FILE = true;
        init();
    }

    /**
     * Clears the flags first, then init() may turn them back on from the config file or
     * preferences.
     */
    public static void close() {
        bFeedback = false;
        DEBUG_ON = false;
        DEBUG_MODE_FILE = false;
        init();
    }

    public static boolean isDebugOn() {
        return DEBUG_ON;
    }

    /**
     * A null tag or message drops the entry. Logcat lines always use this class's TAG, with the
     * caller's tag inside the message.
     */
    public static void i(String tag, String log) {
        if (tag == null || log == null) {
            return;
        }
        if (DEBUG_ON) {
            Log.i(TAG, "[" + Thread.currentThread().getId() + "]" + tag + "\t" + log);
        }
        if (DEBUG_MODE_FILE) {
            WriteToFile(tag + "\t" + "[" + Thread.currentThread().getId() + "]" + "[INFO]" + log + "\n");
        }
    }

    public static void d(String tag, String log) {
        if (tag == null || log == null) {
            return;
        }
        if (DEBUG_ON) {
            Log.d(TAG, "[" + Thread.currentThread().getId() + "]" + tag + "\t" + log);
        }
        if (DEBUG_MODE_FILE) {
            WriteToFile(tag + "\t" + "[" + Thread.currentThread().getId() + "]" + "[DEBUG]" + log + "\n");
        }
    }

    public static void e(String tag, String log) {
        if (tag == null || log == null) {
            return;
        }
        if (DEBUG_ON) {
            Log.e(TAG, "[" + Thread.currentThread().getId() + "]" + tag + "\t" + log);
        }
        if (DEBUG_MODE_FILE) {
            WriteToFile(tag + "\t" + "[" + Thread.currentThread().getId() + "]" + "[ERROR]" + log + "\n");
        }
    }

    /**
     * Runs asynchronously. A missing context or files dir silently drops the line. The target path
     * depends on bFeedback when the task runs, not when the line was logged.
     */
    private static void WriteToFile(String logStr) {
        singleThreadExecutor.execute(() -> {
            try {
                long timestamp = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                String pathName;
                if (bFeedback) {
                    Context context = CommonUtil.getContext();
                    if (context == null) {
                        return;
                    }
                    File filesDir = context.getFilesDir();
                    if (!filesDir.exists()) {
                        return;
                    }
                    // Feedback mode writes one fixed file. Only filesDir is checked; the
                    // upload/log subfolder is not created here.
                    pathName = filesDir.getAbsolutePath() + "/upload/log/" + "android_log.txt";
                } else {
                    // 测试模式下输出到外部存储设备
                    String externalPath = JJFilePath.getAppExternalLogDir();
                    File externalFile = new File(externalPath);
                    if (!externalFile.exists()) {
                        externalFile.mkdirs();
                    }
                    if (CommonUtil.getContext() == null) {
                        return;
                    }
                    // One file per app and day. For example, package "pkg" on 5 March gives
                    // pkg_0305_android.log. Calendar.MONTH is zero-based, hence the +1.
                    String fileName = CommonUtil.getContext().getPackageName() + "_" +
                            String.format(Locale.ENGLISH, "%02d%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) +
                            "_" + "android.log";
                    pathName = JJFilePath.getAppExternalLogDir() + "/" + fileName;
                }

                File file = new File(pathName);

                if (!file.canWrite()) {
                    file.createNewFile();
                }
                // Append mode, so each task adds its line to the end of the file.
                try (Writer fileWriter = new FileWriter(pathName, true)) {
                calendar.setTimeInMillis(System.currentTimeMillis());
                String sb = calendar.get(Calendar.MONTH) +
                        1 +
                        "-" +
                        calendar.get(Calendar.DAY_OF_MONTH) +
                        " " +
                        calendar.get(Calendar.HOUR_OF_DAY) +
                        "." +
                        calendar.get(Calendar.MINUTE) +
                        "." +
                        calendar.get(Calendar.SECOND) +
                        "." +
                        calendar.get(Calendar.MILLISECOND) +
                        "    " +
                        logStr;
                fileWriter.write(sb);
                fileWriter.flush();
                fileWriter.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

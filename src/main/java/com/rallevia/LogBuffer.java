package com.rallevia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Recent SDK log lines, newest first: held in buffer, then written by LogFlushTask to the file at
 * path (at most 30 KB, see FileLogger).
 */
public final class LogBuffer {
    public static final Object lock = new Object();
    public static final StringBuilder buffer = new StringBuilder();
    public static FileLogger fileLogger = null;
    /**
     * Set when the SDK starts; until then lines stay in the buffer only.
     */
    public static String path = null;
    public static boolean flushing = false;

    public static void append(String level, String msg) {
        String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + level + "/" + msg + "\n";
        synchronized (lock) {
            buffer.insert(0, line);
            // A flush is started once 4 KB are waiting and none is running.
            if (path != null && !flushing && buffer.length() > 4 * 1024) {
                flushing = true;
                TaskExecutor.getInstance().execute(new LogFlushTask());
            }
        }
    }

    /**
     * The buffered lines followed by the file's, after waiting up to 1 s for a running flush.
     */
    public static String getRecentLogs() {
        synchronized (lock) {
            try {
                if (flushing) lock.wait(1000);
                String saved = "";
                if (fileLogger != null && fileLogger.file != null && fileLogger.file.exists()) {
                    saved = fileLogger.readContents();
                }
                return buffer.toString() + saved;
            } catch (Throwable t) {
                LogUtil.log(t);
            }
            return buffer.toString();
        }
    }
}

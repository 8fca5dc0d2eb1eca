package cn.jj.common.path;

import android.content.Context;

import cn.jj.common.utils.CommonUtil;

import java.io.File;

/**
 * Paths of the log switch file and the log folder, both in the app's own external files directory.
 */
public class JJFilePath {
    // 存在此文件时打开日志输出和写文件
    private static final String LOG_CONFIG_FILE = "JJLogConfig.txt";
    private static final String LOG_DIR = "log";

    /**
     * The app's external files directory, or its internal files directory when no external storage
     * is mounted; "" without a context.
     */
    private static String getAppExternalDir() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getJJLogConfigPath() {
        return getAppExternalDir() + File.separator + LOG_CONFIG_FILE;
    }

    public static String getAppExternalLogDir() {
        return getAppExternalDir() + File.separator + LOG_DIR;
    }
}

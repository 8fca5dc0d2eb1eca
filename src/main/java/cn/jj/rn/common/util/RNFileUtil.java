package cn.jj.rn.common.util;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.AppContext;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Folders of the IM kernel's data: its log folder and its server list.
 */
public class RNFileUtil {
    private static final String TAG = "RNN_RNFileUtil";

    public static String getAppDataDir() {
        return AppContext.getInstance().getContext().getFilesDir().getPath() + "/dolphin/";
    }

    public static String getSvrConfigFilePath() {
        return getAppDataDir() + "config/";
    }

    public static void saveSvrConfigFile(byte[] data, String fileName) {
        File dir = new File(getSvrConfigFilePath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data);
        } catch (Exception e) {
            JJLog.e(TAG, "saveSvrConfigFile " + fileName + ": " + e);
        }
    }
}

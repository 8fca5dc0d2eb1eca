package cn.jj.common.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import cn.jj.common.log.JJLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: existence checks, folder creation, the audio folder, assets as text and files as
 * Base64.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    private static final String AUDIO_DIR = "audio";

    public static boolean isPathExist(String path) {
        return path != null && new File(path).exists();
    }

    // 创建目录(含父目录)，已存在时返回true
    public static boolean mkdir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean existSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 录音文件目录：应用外部文件目录下的audio，无外部存储时用内部文件目录；目录不存在时创建
     */
    public static String getAudioFilePath() {
        Context context = CommonUtil.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        String path = new File(root, AUDIO_DIR).getAbsolutePath();
        mkdir(path);
        return path;
    }

    /**
     * 读取assets下的文本文件(UTF-8)，读取失败返回空串
     */
    public static String getFileFromAssets(String fileName) {
        try (InputStream is = CommonUtil.getContext().getAssets().open(fileName)) {
            return new String(readAll(is), StandardCharsets.UTF_8);
        } catch (Exception e) {
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, "getFileFromAssets " + fileName + " error: " + e);
            }
            return "";
        }
    }

    /**
     * 文件内容转为Base64字符串(不换行)
     */
    public static String encodeBase64File(String path) throws IOException {
        try (InputStream is = new FileInputStream(path)) {
            return Base64.encodeToString(readAll(is), Base64.NO_WRAP);
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}

package cn.jj.common.utils;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;

/**
 * Packs files and folders into one zip file on a background thread.
 */
public class ZipUtils {
    private static final String TAG = "ZipUtils";
    public static final String RESULT_SUCCESS = "0";
    public static final String RESULT_FAILED = "-1";

    /**
     * 压缩文件或目录到destPath，完成后回调"0"，失败回调"-1"
     * @param param 一个路径，或路径的json数组，如["/a/b.log","/a/dir"]；目录连同其中文件一起压缩
     */
    public static void zip(String param, String destPath, CommonCallback callback) {
        new Thread(() -> {
            String result = RESULT_SUCCESS;
            try {
                String[] paths;
                if (param.trim().startsWith("[")) {
                    JSONArray array = new JSONArray(param);
                    paths = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        paths[i] = array.getString(i);
                    }
                } else {
                    paths = new String[]{param};
                }
                File dest = new File(destPath);
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
                    for (String path : paths) {
                        File file = new File(path);
                        if (!file.exists()) {
                            throw new IOException("not found: " + path);
                        }
                        addEntry(out, file, file.getName());
                    }
                }
            } catch (Exception e) {
                JJLog.e(TAG, "zip error: " + e);
                result = RESULT_FAILED;
            }
            if (callback != null) {
                callback.execute(result);
            }
        }, TAG).start();
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}

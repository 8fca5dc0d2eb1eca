package cn.jj.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import cn.jj.common.log.JJLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Music stream volume, and pictures/videos in the public DCIM folder made visible to (or removed from) the gallery.
 */
public class MediaUtil {
    private static final String TAG = "MediaUtil";

    private static AudioManager getAudioManager() {
        return (AudioManager) CommonUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getStreamVolume() {
        return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setStreamVolume(int level, boolean showUI) {
        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, level, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public static void setStreamMute(boolean flag) {
        getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, flag ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }

    public static String getDcimPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    /**
     * 通知媒体库扫描文件，使其出现在相册中。类型按扩展名判断，判断不出时按 isVideo 取视频或图片。
     */
    public static void updateDcimFile(String path, boolean isVideo) {
        MediaScannerConnection.scanFile(CommonUtil.getContext(), new String[]{path}, new String[]{getMimeType(path, isVideo)},
                (scannedPath, uri) -> JJLog.i(TAG, "scanned " + scannedPath + " -> " + uri));
    }

    /**
     * Android Q 起应用不能直接写公共 DCIM 目录：把文件复制进媒体库的 DCIM 下；更早的系统按路径扫描。
     */
    public static void updateDcimFileNew(String path) {
        String mime = getMimeType(path, false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            updateDcimFile(path, mime.startsWith("video/"));
            return;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri collection = mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = CommonUtil.getContext().getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            if (uri == null) {
                JJLog.e(TAG, "updateDcimFileNew insert failed: " + path);
                return;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            JJLog.e(TAG, "updateDcimFileNew error: " + e);
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
        }
    }

    /** 删除文件并从媒体库中移除它的记录 */
    public static void deleteDcimFile(String path) {
        try {
            CommonUtil.getContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            JJLog.e(TAG, "deleteDcimFile error: " + e);
        }
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            JJLog.e(TAG, "deleteDcimFile: cannot delete " + path);
        }
    }

    private static String getMimeType(String path, boolean isVideo) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return mime != null ? mime : (isVideo ? "video/*" : "image/*");
    }
}

package cn.jj.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.jj.common.log.JJLog;

import java.io.File;
import java.io.InputStream;

/**
 * Loads game images by path: an absolute file, else the update directory under the files dir, else the APK's assets.
 */
public class DynamicImageManager {
    private static final String TAG = "DynamicImageManager";
    private static DynamicImageManager sInstance;
    private final Context mContext;

    private DynamicImageManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DynamicImageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DynamicImageManager(context);
        }
        return sInstance;
    }

    /**
     * 每次都重新解码一张新的 Bitmap（调用方可以回收它）；找不到或解码失败时返回 null。
     * 相对路径先找 files/更新目录/path（与 JJUtil.getFile 相同），再找 assets/path。
     */
    public Bitmap getBitmap(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (file.isAbsolute()) {
            return BitmapFactory.decodeFile(path);
        }
        String updateDir = CommonUtil.getUpdateDir();
        file = new File(mContext.getFilesDir(), "".equals(updateDir) ? path : updateDir + "/" + path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        try (InputStream in = mContext.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            JJLog.e(TAG, "getBitmap not found: " + path);
            return null;
        }
    }

    public Drawable getDrawable(String path) {
        Bitmap bitmap = getBitmap(path);
        return bitmap != null ? new BitmapDrawable(mContext.getResources(), bitmap) : null;
    }
}

package cn.jj.common.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import java.util.Locale;

/**
 * Watches the MediaStore for new screenshots and reports each one's file path to a callback.
 */
public class ScreenShotUtil {
    private static final String TAG = "ScreenShotUtil";
    // 系统截屏文件路径中常见的关键字
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};

    private static ScreenShotUtil sInstance;
    private final Context mContext;
    private CommonCallback mCallback;
    private ContentObserver mObserver;
    // 同一张截图会触发多次变化通知，只回调一次
    private String mLastPath;

    private ScreenShotUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ScreenShotUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScreenShotUtil(context);
        }
        return sInstance;
    }

    public void startListen(CommonCallback callback) {
        stopListen();
        mCallback = callback;
        mLastPath = null;
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                queryContent(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        };
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListen() {
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
        mCallback = null;
    }

    /**
     * 解析一张图片：content:// 地址查 MediaStore 中最新的一条取其文件路径，其他地址直接取路径。
     * 正在监听、路径像系统截屏且没回调过时，回调该路径。
     */
    public void queryContent(Uri uri) {
        String path = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Exception e) {
                JJLog.e(TAG, "queryContent error: " + e);
            }
        } else {
            path = uri.getPath();
        }
        if (mCallback == null || path == null || path.equals(mLastPath) || !isScreenShot(path)) {
            return;
        }
        mLastPath = path;
        JJLog.i(TAG, "screenshot: " + path);
        mCallback.execute(path);
    }

    private static boolean isScreenShot(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}

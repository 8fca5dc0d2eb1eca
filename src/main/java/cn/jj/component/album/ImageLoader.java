package cn.jj.component.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图加载：内存中已有时直接返回，否则在后台线程解码缩小的图片，缓存后在主线程回调。
 */
public class ImageLoader {
    private static final int THUMB_SIZE = 200;
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageDownLoadCallBack {
        void ImageDownLoad(ImageView imageView, Bitmap bitmap);
    }

    public ImageLoader(Context context) {
    }

    public Bitmap loadImage(final ImageView imageView, final String key, final String path,
                            final ImageDownLoadCallBack callBack) {
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumb = decodeThumb(path);
                if (thumb == null) {
                    return;
                }
                cache.put(key, thumb);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.ImageDownLoad(imageView, thumb);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap decodeThumb(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 界面销毁时停止后台解码，未完成的回调不再发出
     */
    public void DestoryAdapter() {
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }
}

package cn.jj.rn.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jj.common.log.JJLog;

import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.InputStream;

/**
 * Image caches of the RN layer (Fresco, Lottie) and images shipped in the assets.
 */
public class ImageUtil {
    private static final String TAG = "RNN_ImageUtil";

    public static void clearFrescoCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    public static void clearLottieCache(Context context) {
        LottieCompositionFactory.clearCache(context);
    }

    /**
     * The decoded asset, or null when it is missing.
     */
    public static Bitmap getAssetsBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            JJLog.e(TAG, "getAssetsBitmap " + path + ": " + e);
            return null;
        }
    }
}

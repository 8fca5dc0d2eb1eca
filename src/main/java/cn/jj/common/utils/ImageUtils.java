package cn.jj.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import cn.jj.common.log.JJLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Bitmap helpers: EXIF rotation, saving, Base64, raw RGBA frames, and image loading by path.
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";
    // 非原图上传时的最长边与 JPEG 质量
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    /** 照片 EXIF 记录的旋转角度：0、90、180 或 270 */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            JJLog.e(TAG, "readPictureDegree error: " + e);
            return 0;
        }
    }

    /** 顺时针旋转 angle 度后的新图；角度为 0 或图为 null 时原样返回 */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 按照片文件的 EXIF 方向把解码出的图转正 */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, String path) {
        return rotaingImageView(readPictureDegree(path), bitmap);
    }

    /** 保存到文件，.png 存为 PNG，其余存为 JPEG */
    public static boolean saveBitmap2file(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            JJLog.e(TAG, "saveBitmap2file error: " + e);
            return false;
        }
    }

    /**
     * 图片文件转 Base64（无换行）。原图直接编码文件内容；否则缩到最长边不超过 1280、按 EXIF 转正后以 JPEG 编码。
     * 读取失败时为空串。
     */
    public static String bitmapToString(String path, boolean isOriginal) {
        try {
            if (isOriginal) {
                return FileUtil.encodeBase64File(path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (maxSide > COMPRESS_MAX_SIDE) {
                float scale = (float) COMPRESS_MAX_SIDE / maxSide;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            Bitmap upright = adjustPhotoRotation(bitmap, path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            upright.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            if (upright != bitmap) {
                bitmap.recycle();
            }
            upright.recycle();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            JJLog.e(TAG, "bitmapToString error: " + e);
            return "";
        }
    }

    /** 按路径加载图片（规则见 DynamicImageManager），找不到时为 null */
    public static Drawable getDrawable(String path) {
        return DynamicImageManager.getInstance(CommonUtil.getContext()).getDrawable(path);
    }

    public static Bitmap rgbaToBitmap(byte[] rgba, int width, int height) {
        return rgbaToBitmapWithFlipY(rgba, width, height, false);
    }

    /**
     * 把逐行排列的 RGBA 像素（每像素 4 字节）转成 Bitmap；flipY 为 true 时上下翻转（OpenGL 读出的帧是自下而上的）。
     */
    public static Bitmap rgbaToBitmapWithFlipY(byte[] rgba, int width, int height, boolean flipY) {
        if (rgba == null || width <= 0 || height <= 0 || rgba.length < width * height * 4) {
            JJLog.e(TAG, "rgbaToBitmap: bad frame " + width + "x" + height);
            return null;
        }
        byte[] pixels = rgba;
        if (flipY) {
            int rowBytes = width * 4;
            pixels = new byte[rowBytes * height];
            for (int y = 0; y < height; y++) {
                System.arraycopy(rgba, y * rowBytes, pixels, (height - 1 - y) * rowBytes, rowBytes);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels, 0, width * height * 4));
        return bitmap;
    }

    /** 把资源（如 R.drawable.icon）的原始字节复制到 files 目录下的 fileName */
    public static boolean copyFilesFromRaw(Context context, int resId, String fileName) {
        File dest = new File(context.getFilesDir(), fileName);
        try (InputStream in = context.getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            JJLog.e(TAG, "copyFilesFromRaw error: " + e);
            return false;
        }
    }

    /**
     * 把 Base64 编码的图片数据（可带 "data:image/...;base64," 前缀）解码写入 picPath。
     */
    public static boolean generateImage(String imageData, String picPath) {
        if (imageData == null || picPath == null) {
            return false;
        }
        try {
            String data = imageData.substring(imageData.indexOf("base64,") >= 0 ? imageData.indexOf("base64,") + 7 : 0);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            File file = new File(picPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            JJLog.e(TAG, "generateImage error: " + e);
            return false;
        }
    }
}

package cn.jj.component.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DynamicImageManager;
import cn.jj.common.utils.MediaUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JigsawUtil {

    public static int JIGSAW_TYPE_COMMON = 1;    // 拼图

    public static int JIGSAW_TYPE_SHARE = 2;    // 分享

    public static int JIGSAW_TYPE_CUSTOMIZE = 3;    // 自定义拼图

    private final static String TAG = "JigsawUtil";

    private static JigsawUtil instance = null;

    private static Activity m_Activity = null;

    private String writePath;

    private boolean isPortrait = false;

    private int iconWidth = 82, iconHeight = 82,
            appNameWidth = 121, appNameHeight = 29,
            promptWidth = 234, promptHeight = 26,
            semaCodeWidth = 120, semaCodeHeight = 120;

    private int iconLeft = 306, iconTop = 29,
            appNameLeft = 408, appNameTop = 36,
            promptLeft = 408, promptTop = 81,
            semaCodeLeft = 854, semaCodeTop = 10;

    private String appNamePath = "", promptPath = "", semaCodePath = "";

    private int w = 1280;

    private int h = 140;

    private JigsawUtil(Activity activity) {
        m_Activity = activity;
        writePath = m_Activity.getFilesDir().getAbsolutePath();
    }

    public static JigsawUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new JigsawUtil(activity);
        }
        return instance;
    }

    public static void stitchImage(String params, int type, Bitmap icon) {
        JJLog.d(TAG, "stitchImage" + ", params = " + params + ", type = " + type);
        if (JIGSAW_TYPE_COMMON == type) {
            getInstance(CommonUtil.getActivity()).stitchCommonImage(params, icon);
        } else if (JIGSAW_TYPE_SHARE == type) {
            getInstance(CommonUtil.getActivity()).stitchShareImage(params);
        } else if (JIGSAW_TYPE_CUSTOMIZE == type) {
            getInstance(CommonUtil.getActivity()).stitchCustomizeImage(params);
        }
    }

    private void initSize(JSONObject json) {
        this.w = 1280;
        this.h = 140;
        if (this.isPortrait) {
            this.w = 720;
        }
    }

    private void initIcon(JSONObject json) {
        this.iconWidth = 82;
        this.iconHeight = 82;
        this.iconLeft = 306;
        this.iconTop = 29;
        if (this.isPortrait) {
            this.iconLeft = 30;
        }

        try {
            if (json.has("iconWidth")) {
                this.iconWidth = json.getInt("iconWidth");
            }
            if (json.has("iconHeight")) {
                this.iconHeight = json.getInt("iconHeight");
            }
            if (json.has("iconLeft")) {
                this.iconLeft = json.getInt("iconLeft");
            }
            if (json.has("iconTop")) {
                this.iconTop = json.getInt("iconTop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAppName(JSONObject json) {
        this.appNameWidth = 121;
        this.appNameHeight = 29;
        this.appNameLeft = 408;
        this.appNameTop = 36;
        this.appNamePath = "";
        if (this.isPortrait) {
            this.appNameLeft = 132;
        }
        try {
            if (json.has("appNameWidth")) {
                this.appNameWidth = json.getInt("appNameWidth");
            }
            if (json.has("appNameHeight")) {
                this.appNameHeight = json.getInt("appNameHeight");
            }
            if (json.has("appNameLeft")) {
                this.appNameLeft = json.getInt("appNameLeft");
            }
            if (json.has("appNameTop")) {
                this.appNameTop = json.getInt("appNameTop");
            }
            if (json.has("appNamePath")) {
                this.appNamePath = json.getString("appNamePath");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPrompt(JSONObject json) {
        this.promptWidth = 234;
        this.promptHeight = 26;
        this.promptLeft = 408;
        this.promptTop = 81;
        this.promptPath = "";
        if (this.isPortrait) {
            this.promptLeft = 132;
        }

        try {
            if (json.has("promptWidth")) {
                this.promptWidth = json.getInt("promptWidth");
            }
            if (json.has("promptHeight")) {
                this.promptHeight = json.getInt("promptHeight");
            }
            if (json.has("promoteLeft")) {
                this.promptLeft = json.getInt("promoteLeft");
            }
            if (json.has("promoteTop")) {
                this.promptTop = json.getInt("promoteTop");
            }
            if (json.has("promptPath")) {
                this.promptPath = json.getString("promptPath");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initSemaCode(JSONObject json) {
        this.semaCodeWidth = 120;
        this.semaCodeHeight = 120;
        this.semaCodeLeft = 854;
        this.semaCodeTop = 10;
        this.semaCodePath = "";
        if (this.isPortrait) {
            this.semaCodeLeft = 570;
        }

        try {
            if (json.has("semaCodeWidth")) {
                this.semaCodeWidth = json.getInt("semaCodeWidth");
            }
            if (json.has("semaCodeHeight")) {
                this.semaCodeHeight = json.getInt("semaCodeHeight");
            }
            if (json.has("semaCodeLeft")) {
                this.semaCodeLeft = json.getInt("semaCodeLeft");
            }
            if (json.has("semaCodeTop")) {
                this.semaCodeTop = json.getInt("semaCodeTop");
            }
            if (json.has("semaCodePath")) {
                this.semaCodePath = json.getString("semaCodePath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stitchCommonImage(String params, Bitmap icon) {
        JJLog.d(TAG, "stitchCommonImage params = " + params);
        try {
            JSONObject json = new JSONObject(params);
            isPortrait = false;
            if (json.has("isPortrait")) {
                isPortrait = json.getBoolean("isPortrait");
            }

            initSize(json);

            initIcon(json);
            initAppName(json);
            initPrompt(json);
            initSemaCode(json);

            Bitmap result = Bitmap.createBitmap(this.w, this.h, Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);

            Bitmap iconBmp = null, appNameBmp = null, promptBmp = null, semaCodeBmp = null;

            // icon的处理
            if (json.has("iconPath")) {
                String iconPath = json.getString("iconPath");
                iconBmp = getImage(iconPath, this.iconWidth, this.iconHeight);
                canvas.drawBitmap(iconBmp, this.iconLeft, this.iconTop, null);
            } else {
                iconBmp = setImgSize(icon, this.iconWidth, this.iconHeight);
                canvas.drawBitmap(iconBmp, this.iconLeft, this.iconTop, null);
            }

            if (this.appNamePath.equals("") || this.promptPath.equals("") || this.semaCodePath.equals(""))
                return;

            //appName
            appNameBmp = getImage(this.appNamePath, this.appNameWidth, this.appNameHeight);
            canvas.drawBitmap(appNameBmp, this.appNameLeft, this.appNameTop, null);
            //prompt
            promptBmp = getImage(this.promptPath, this.promptWidth, this.promptHeight);
            canvas.drawBitmap(promptBmp, this.promptLeft, this.promptTop, null);
            //sema code
            semaCodeBmp = getImage(this.semaCodePath, this.semaCodeWidth, this.semaCodeHeight);
            canvas.drawBitmap(semaCodeBmp, this.semaCodeLeft, this.semaCodeTop, null);

            String destPath = "";
            if (json.has("destPath")) {
                destPath = json.getString("destPath");
            }
            saveImage(result, destPath);

            // 资源释放
            recycle(iconBmp);
            recycle(appNameBmp);
            recycle(promptBmp);
            recycle(semaCodeBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stitchShareImage(String params) {
        JJLog.d(TAG, "stitchShareImage params = " + params);
        try {

            JSONObject json = new JSONObject(params);
            String screenImgPath = "";
            if (json.has("screenImgPath")) {
                screenImgPath = json.getString("screenImgPath");
            }
            if (screenImgPath.equals("")) return;

            Bitmap sourceBmp = BitmapFactory.decodeFile(screenImgPath);

            // 截图的处理
            int width = sourceBmp.getWidth();
            int height = sourceBmp.getHeight();
            int targetWidth = 1280;

            if (width > height) {
                targetWidth = 1280;
            } else {
                targetWidth = 720;
            }

            int targetHeight = targetWidth * height / width;

            Bitmap screenImg = setImgSize(sourceBmp, targetWidth, targetHeight);

            // 背景图
            String commonPath = "";
            if (json.has("commonPath")) {
                commonPath = json.getString("commonPath");
            }
            if (commonPath.equals("")) return;

            Bitmap common = DynamicImageManager.getInstance(m_Activity.getApplicationContext()).getBitmap(commonPath);

            Bitmap result = Bitmap.createBitmap(targetWidth, common.getHeight() + targetHeight, Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            canvas.drawBitmap(screenImg, 0, 0, null);
            canvas.drawBitmap(common, 0, targetHeight, null);

            String destPath = "/storage/emulated/0/DCIM/jjshare.png";
            if (json.has("destPath")) {
                destPath = json.getString("destPath");
            }
            saveImage(result, destPath);

            // 资源释放
            recycle(screenImg);
            recycle(common);
            MediaUtil.updateDcimFile(destPath, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stitchCustomizeImage(String params) {
        JJLog.d(TAG, "stitchCustomizeImage params = " + params);
        try {
            JSONObject json = new JSONObject(params);
            if (!json.has("width")) return;
            int width = json.getInt("width");
            if (!json.has("height")) return;
            int height = json.getInt("height");

            Bitmap result = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            if (json.has("color")) {
                int color = json.getInt("color");
                canvas.drawColor(color);
            }

            List<Bitmap> bmpList = new ArrayList<>();

            JSONArray sourceImage = json.getJSONArray("sourceImage");
            for (int i = 0; i < sourceImage.length(); i++) {
                JSONObject source = sourceImage.getJSONObject(i);
                String sourcePath = source.getString("path");
                int w = source.getInt("w");
                int h = source.getInt("h");
                int left = source.getInt("left");
                int top = source.getInt("top");

                Bitmap tempBmp = getImage(sourcePath, w, h);
                canvas.drawBitmap(tempBmp, left, top, null);
                bmpList.add(tempBmp);

            }

            if (json.has("destPath")) {
                String destPath = json.getString("destPath");
                saveImage(result, destPath);
            } else {
                recycle(result);
            }

            for (int j = 0; j < bmpList.size(); j++) {
                recycle(bmpList.get(j));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片大小
     */
    private Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }


    private Bitmap getImage(String sourcePath, int w, int h) {
        Bitmap tempBmp = DynamicImageManager.getInstance(m_Activity.getApplicationContext()).getBitmap(sourcePath);

        int tmpW = tempBmp.getWidth();
        int tmpH = tempBmp.getHeight();
        if (!(w == 0 || w == tmpW) || !(h == 0 || h == tmpH)) {
            Bitmap temp = setImgSize(tempBmp, w, h);
            recycle(tempBmp);
            tempBmp = temp;
        }
        return tempBmp;
    }

    private void saveImage(Bitmap target, String fileName) {
        File f = new File(fileName);
        try {
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                target.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }

            //回收
            recycle(target);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

}

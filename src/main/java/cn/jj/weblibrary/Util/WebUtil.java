/*
 * Gives callers one static place to drive the web back bar and dialogs, read the recorder's
 * amplitude, get the app's files directory, and fetch font files as Base64 text. Bar and dialog
 * calls pass straight to WebViewManager. The font readers search fixed locations under the files
 * directory, and for the normal font also the app assets. They read the chosen file whole into
 * memory and encode it. The bold reader falls back to the normal font when its file is absent. A
 * null return means no font could be opened or read.
 */
package cn.jj.weblibrary.Util;

import android.util.Base64;
import android.util.Log;

import cn.jj.common.audio.MediaRecordUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.weblibrary.Manager.WebViewManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class WebUtil {
    private static final String TAG = "WebUtil";

    public static void showBackBar(String json)
    {
        Log.i(TAG, "showBackBar");
        WebViewManager.showBottomView(json);
    }

    public static void updateBackBar(String json)
    {
        WebViewManager.updateBottomView(json);
    }

    public static void hideBackBar()
    {
        WebViewManager.removeBottomView();
    }

    public static void setBackBarBgColor(String colors)
    {
        WebViewManager.setBottomViewBgColor(colors);
    }

    public static void setBackBarFontColor(String colors)
    {
        WebViewManager.setBottomViewFontColor(colors);
    }

    public static void showLoadingDialog()
    {
        WebViewManager.showLoadingDialog();
    }

    public static void hideLoadingDialog()
    {
        WebViewManager.hideLoadingDialog();
    }

    public static void showNetworkDisconnectDialog()
    {
        WebViewManager.showNetworkDisconnectDialog();
    }

    public static void hideNetworkDisconnectDialog()
    {
        WebViewManager.hideNetworkDisconnectDialog();
    }

    public static int getAmplitude()
    {
        return MediaRecordUtil.getInstance().getMaxAmplitude();
    }

    public static String getFilePath() {
        Log.i(TAG, "WebViewTest getFilePath: "+CommonUtil.getContext().getFilesDir().getPath());
        // Same directory as getAbsolutePath, taken from getPath instead of getAbsolutePath.
        return CommonUtil.getContext().getFilesDir().getPath();
    }

    public static String getAbsolutePath()
    {
        Log.i(TAG, "WebViewTest getAbsolutePath: "+CommonUtil.getContext().getFilesDir().getAbsolutePath());
        return CommonUtil.getContext().getFilesDir().getAbsolutePath();
    }

    public static String getBase64NormalFont() {
        InputStream ins = null;
        // the asset fallbacks are skipped when opening an existing file fails
        boolean fileOpenFailed = false;
        try {
            String rootPath = CommonUtil.getContext().getFilesDir().getAbsolutePath();
            String normalFontNewPath = rootPath + "/newsdata/module/game/res/fonts/FontNormal.ttf";
            File fontNormalNewFile = new File(normalFontNewPath);
            // Search order is the font under newsdata, then the builtin .bytes copy in the files
            // directory, then the two asset paths below. The first one found wins.
            if (fontNormalNewFile.exists()) {
                ins = new FileInputStream(normalFontNewPath);
            } else {
                String normalFontPath = rootPath + "/ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes";
                File fontNormalFile = new File(normalFontPath);
                if (fontNormalFile.exists()) {
                    ins = new FileInputStream(normalFontPath);
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            fileOpenFailed = true;
        }

        // Reached only when neither files-directory copy exists. If the first asset is missing,
        // the second asset path is tried; if both fail, ins stays null.
        if(ins == null && !fileOpenFailed) {
            try {
                ins = CommonUtil.getContext().getAssets().open("module/builtinres/res/fonts/FontNormal.ttf");
            } catch (IOException e) {
                try {
                    ins = CommonUtil.getContext().getAssets().open("ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes");
                } catch (IOException ex) {
                }
            }
        }

        if (ins == null) {
            return null;
        }

        // Copies the stream into memory in 4096-byte chunks. Base64.DEFAULT inserts line breaks
        // into the output, so callers receive multi-line text.
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int bytesRead;
            while ((bytesRead = ins.read(b)) > 0) {
                outStream.write(b, 0, bytesRead);
            }
            byte[] data = outStream.toByteArray();
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit path, including the successful return above.
            closeQuietly(ins);
        }
        return null;
    }

    public static String getBase64BoldFont(){
        String rootPath = CommonUtil.getContext().getFilesDir().getAbsolutePath();
        // Bold has no asset fallback. A missing file defers wholly to getBase64NormalFont, so
        // callers may get the normal font from this method.
        String fontBoldPath = rootPath + "/data/fonts/FontNormal_bold.ttf";
        File fontBoldFile = new File(fontBoldPath);
        if(!fontBoldFile.exists()) {
            return getBase64NormalFont();
        }

        InputStream ins = null;
        // The file existed a moment ago, but opening can still fail. In that case the method
        // returns null without trying the normal font.
        try {
            ins = new FileInputStream(fontBoldPath);
        } catch (IOException e) { }

        if (ins == null) {
            return null;
        }

        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int bytesRead;
            while ((bytesRead = ins.read(b)) >= 0) {
                outStream.write(b, 0, bytesRead);
            }
            byte[] data = outStream.toByteArray();
            return Base64.encodeToString(data,Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(ins);
        }
        return null;
    }

    /**
     * Close errors are printed and swallowed, so they never replace the caller's result.
     */
    private static void closeQuietly(InputStream ins) {
        if (ins == null) {
            return;
        }
        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

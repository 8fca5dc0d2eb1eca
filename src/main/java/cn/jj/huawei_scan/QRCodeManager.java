/*
 * Static entry points for the HMS scanner and for barcode images. openQRCode launches
 * QRCodeActivity with the Lua handle and scan arguments in a "user" bundle; closeQRCode,
 * openQRCodeGallery and notifyQRCodeMsg act on the activity QRCodeUtil.getActivity returns and do
 * nothing when it is null. createQRCode reads a JSON spec, renders a bitmap with ScanUtil, saves
 * it as a PNG under the app's files directory and reports the file name to its callback on the GL
 * thread.
 */
package cn.jj.huawei_scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeManager {

    private final static String TAG = "QRCodeManager";
    /**
     * The only notifyQRCodeMsg "type" value that triggers refreshPermissionView; other values are
     * ignored.
     */
    private static final int REFRESH_UI_TYPE = 1;
    /**
     * typeIndex in createQRCode picks from these 13 entries, so valid indexes run 0 to 12; index
     * 0, QR code, is the default. A larger index throws ArrayIndexOutOfBoundsException, which the
     * catch clause does not list.
     */
    private static final int[] BARCODE_TYPES = {
            HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE,
            HmsScanBase.PDF417_SCAN_TYPE, HmsScanBase.AZTEC_SCAN_TYPE,
            HmsScanBase.EAN8_SCAN_TYPE, HmsScanBase.EAN13_SCAN_TYPE,
            HmsScanBase.UPCCODE_A_SCAN_TYPE, HmsScanBase.UPCCODE_E_SCAN_TYPE,
            HmsScanBase.CODABAR_SCAN_TYPE, HmsScanBase.CODE39_SCAN_TYPE,
            HmsScanBase.CODE93_SCAN_TYPE, HmsScanBase.CODE128_SCAN_TYPE,
            HmsScanBase.ITF14_SCAN_TYPE};

    // 使用华为扫码
    public static void openQRCode(int callback, String scanArgs) {
        Bundle bundle = new Bundle();
        // QRCodeBaseView.onCreate reads the handle back under "callback".
        bundle.putInt("callback", callback);
        bundle.putString("scanArgs", scanArgs);
        Intent intent = new Intent(CommonUtil.getActivity(), QRCodeActivity.class);
        intent.putExtra("user", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from CommonUtil.getActivity(), which has to return an activity at this point.
        CommonUtil.getActivity().startActivity(intent);
    }

    // 关闭 华为扫码
    public static void closeQRCode() {
        Activity activity = QRCodeUtil.getActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    public static void openQRCodeGallery() {
        // Opens a picker over external images; nothing is launched when no scan activity exists.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (null != QRCodeUtil.getActivity()) {
            // The request code is REQUEST_CODE_PHOTO of QRCodeActivity, which filters results by it.
            QRCodeUtil.getActivity().startActivityForResult(intent, QRCodeActivity.REQUEST_CODE_PHOTO); // 调用
        }
    }

    // 这里是做一个二维码的生成 参数为一个json 的字串
    public static void createQRCode(int createCallback, String jsonStr) {
        JJLog.i(TAG, "create QRCode In!");
        try {
            JSONObject jsonObject = null;
            Bitmap logo = null;
            String path = "";
            // Invalid JSON, a missing contentStr or an empty one ends the call without invoking
            // createCallback.
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("contentStr")) {
                // 内容
                String contentStr = jsonObject.getString("contentStr");
                if (contentStr.length() <= 0) {
                    return;
                }
                // 默认类型
                int type = BARCODE_TYPES[0];
                // 默认二维码前景色
                int codeColor = Color.BLACK;
                // Colours are int ARGB values defaulting to black on white; equal colours return
                // early, since the code would be invisible, again without a callback.
                if (jsonObject.has("codeColor")) {
                    codeColor = jsonObject.getInt("codeColor");
                }
                // 默认二维码背景色
                int codeBackGround = Color.WHITE;
                if (jsonObject.has("codeBackGround")) {
                    codeBackGround = jsonObject.getInt("codeBackGround");
                }
                if (codeColor == codeBackGround) {
                    JJLog.i(TAG, "create QRCode In 3");
                    return;
                }
                // 二维码存放的文件夹
                if (jsonObject.has("qrcodePath"))
                    path = jsonObject.getString("qrcodePath");
                // qrcodePath is appended straight to the files directory path, so it needs a
                // leading separator: "/qr" gives files/qr, while "qr" gives filesqr.
                if (path.equals("")) {
                    JJLog.i(TAG, "qrcodePath is null");
                    return;
                }
                if (jsonObject.has("typeIndex")) {
                    int index = jsonObject.getInt("typeIndex");
                    type = BARCODE_TYPES[index];
                }
                // 默认二维码生成宽度
                int width = 700;
                if (jsonObject.has("codeWidth")) {
                    width = jsonObject.getInt("codeWidth");
                }
                // 默认二维码生成高度
                int height = 700;
                if (jsonObject.has("codeHeight")) {
                    height = jsonObject.getInt("codeHeight");
                }
                // 默认切边
                int margin = 1;
                if (jsonObject.has("margin")) {
                    margin = jsonObject.getInt("margin");
                }

                HmsBuildBitmapOption.Creator creator = new HmsBuildBitmapOption.Creator();
                creator.setBitmapMargin(margin) //Set the margin of the bitmap.
                        .setBitmapColor(codeColor) //Set the bitmap code color.
                        .setBitmapBackgroundColor(codeBackGround); //Set the background color of the bitmap.

                if (jsonObject.has("centerIcon")) {
                    String centerIcon = jsonObject.getString("centerIcon");
                    // centerIcon is an asset path; the stream is closed in finally even if
                    // decoding fails.
                    InputStream inputStream = CommonUtil.getContext().getResources().getAssets().open(centerIcon);
                    try {
                        logo = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                    creator.setQRLogoBitmap(logo); //Set the Logo
                }

                //创建二维码
                Bitmap qr_code = ScanUtil.buildBitmap(contentStr, type, width, height, creator.create());
                // filename stays empty when buildBitmap returns null, so the callback then
                // receives an empty string.
                String filename = "";
                if (null != qr_code) {
                    // 文件命名（时间戳）
                    filename = System.currentTimeMillis() + ".png";
                    String filePath = CommonUtil.getContext().getFilesDir().getAbsolutePath() + path;
                    File file = new File(filePath);

                    // 若文件夹不存在则需要创建这个文件夹
                    if (!file.exists()) {
                        // mkdir creates only the last directory level and its result is not
                        // checked.
                        file.mkdir();
                    }
                    File imageFile = new File(file, filename);

                    // 通过IO流的方式来压缩保存图片
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    // PNG is lossless, so Android ignores the quality argument of 70.
                    boolean isSuccess = qr_code.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    // Both bitmaps are recycled after saving; neither is used again.
                    if (logo != null) {
                        logo.recycle();
                    }
                    qr_code.recycle();

                    // A failed compress is only logged; the callback below still gets the file
                    // name.
                    if (isSuccess != true) {
                        JJLog.i(TAG, "create QRCode failed!");
                    }
                }

                // 返回创建结果
                Modularization.getModuleInterfaceBase().runOnGLThread(createCallback, filename);
            }
        } catch (JSONException | WriterException | IOException e) {
            // These failures are only printed and createCallback is not invoked.
            e.printStackTrace();
        }
    }

    // 处理扫码页面的通知消息
    public static void notifyQRCodeMsg(String msg) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "notifyQRCodeMsg:" + msg);
        }
        try {
            // Null or empty messages are ignored; JSON errors are logged only when debug logging
            // is on.
            if (msg != null && !msg.isEmpty()) {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("type")) {
                    int type = jsonObject.getInt("type");
                    if (type == REFRESH_UI_TYPE) {
                        QRCodeActivity activity = QRCodeUtil.getActivity();
                        if (null != activity) {
                            activity.refreshPermissionView();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "exception:" + e.getMessage());
            }
        }
    }
}

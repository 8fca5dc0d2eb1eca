/*
 * Stand-in for the Huawei Scan Kit's picture calls (com.huawei.hms.hmsscankit.ScanUtil), which isn't
 * served: codes are drawn and read by ZXing (com.google.zxing:core).
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ScanUtil {
    /** Each Scan Kit type and the ZXing format that draws it. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(HmsScanBase.QRCODE_SCAN_TYPE, BarcodeFormat.QR_CODE);
        FORMATS.put(HmsScanBase.DATAMATRIX_SCAN_TYPE, BarcodeFormat.DATA_MATRIX);
        FORMATS.put(HmsScanBase.PDF417_SCAN_TYPE, BarcodeFormat.PDF_417);
        FORMATS.put(HmsScanBase.AZTEC_SCAN_TYPE, BarcodeFormat.AZTEC);
        FORMATS.put(HmsScanBase.EAN8_SCAN_TYPE, BarcodeFormat.EAN_8);
        FORMATS.put(HmsScanBase.EAN13_SCAN_TYPE, BarcodeFormat.EAN_13);
        FORMATS.put(HmsScanBase.UPCCODE_A_SCAN_TYPE, BarcodeFormat.UPC_A);
        FORMATS.put(HmsScanBase.UPCCODE_E_SCAN_TYPE, BarcodeFormat.UPC_E);
        FORMATS.put(HmsScanBase.CODABAR_SCAN_TYPE, BarcodeFormat.CODABAR);
        FORMATS.put(HmsScanBase.CODE39_SCAN_TYPE, BarcodeFormat.CODE_39);
        FORMATS.put(HmsScanBase.CODE93_SCAN_TYPE, BarcodeFormat.CODE_93);
        FORMATS.put(HmsScanBase.CODE128_SCAN_TYPE, BarcodeFormat.CODE_128);
        FORMATS.put(HmsScanBase.ITF14_SCAN_TYPE, BarcodeFormat.ITF);
    }

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        BarcodeFormat format = FORMATS.get(type);
        boolean withLogo = option.logo != null && format == BarcodeFormat.QR_CODE;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, option.margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (withLogo) {
            // A centre icon hides modules: the highest error correction still reads through it.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage());
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? option.color : option.backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (withLogo) {
            int side = Math.min(w, h) / 5;
            Rect centre = new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            new Canvas(bitmap).drawBitmap(option.logo, null, centre, null);
        }
        return bitmap;
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new HmsScan[]{new HmsScan(new MultiFormatReader().decode(image, hints).getText())};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
    }
}

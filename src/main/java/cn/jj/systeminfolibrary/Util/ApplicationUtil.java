/*
 * Reads application-level facts through CommonUtil's shared context. These are a build-time text
 * packaged as the asset compiletime, the app-specific external files directory, an APP_BIT entry
 * from the manifest meta-data, and a SHA-1 fingerprint of the signing certificate. Failures are
 * mostly reported as an empty string rather than passed to the caller. HardwareUtil relies on
 * getAppExternalFilesDir to find the external volume it measures.
 */
package cn.jj.systeminfolibrary.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import cn.jj.common.utils.CommonUtil;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class ApplicationUtil {

    // 软件编译时间
    public static String getApkBuildTime() {
        InputStream in = null;
        InputStreamReader reader = null;
        String content = "";
        StringBuilder sb = new StringBuilder();
        // Reads one character at a time and drops carriage returns (0xD), so a file saved with
        // CRLF line endings yields the same text as one with LF; e.g. a\r\nb becomes a\nb.
        try {
            in = CommonUtil.getContext().getAssets().open("compiletime");
            reader = new InputStreamReader(in);
            int ch = -1;
            while ((ch = reader.read()) != -1) {
                if (ch == 0xD) {
                    continue;
                }
                sb.append((char) ch);
            }
            content = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset or a null context ends here with an empty string; the finally block
            // still closes whatever was opened.
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (reader != null) {
                    reader.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }


    //应用外部存储路径
    public static String getAppExternalFilesDir() {
        Context context = CommonUtil.getContext();
        if (context == null) {
            return "";
        }
        // Passing null asks for the root of the app's own external files directory. It is null
        // when shared storage is unavailable, and that case becomes an empty string.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    //应用位数
    public static String getAppBit() {
        String appBit = "";
        Context context = CommonUtil.getContext();
        try {
            // GET_META_DATA is needed for metaData to be filled in. A null context throws inside
            // the try and leaves the empty default.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // The default keeps the result non-null when the APP_BIT key is absent.
                appBit = appInfo.metaData.getString("APP_BIT", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appBit;
    }

    // 签名
    public static String getApkSignature() {
        try {
            PackageManager pm = CommonUtil.getContext().getPackageManager();
            String packageName = CommonUtil.getContext().getPackageName();
            // 通过包管理器获得指定包名包含签名的包信息
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first certificate is hashed; an empty array yields an empty string.
            if (signatures.length > 0) {
                // APK签名的SHA-1值
                return getSHA1Signature(signatures[0].toByteArray());
            } else {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Hex-encodes the SHA-1 digest of the certificate bytes as upper-case, colon-separated pairs;
     * e.g. bytes 0x05 0xAB give 05:AB, and a 20-byte digest gives a 59-character string.
     */
    private static String getSHA1Signature(byte[] signatureByteArray) {
        try {
            // 应用签名的SHA-1算法摘要
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(signatureByteArray);
            // 字节转换成字符串
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                // Pads single-digit values so every byte takes two characters: 0x05 gives 5, which
                // becomes 05.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                // Separators go only between bytes, so there is no trailing colon.
                if (i != publicKey.length - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

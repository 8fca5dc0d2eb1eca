/*
 * Collects device identifiers: build fields, a market name taken from getprop output, and IMEI,
 * IMSI and ICCID from TelephonyManager. It also reads the Android ID, the OAID held by
 * OaidManager, and builds a composite feature code. Telephony reads in getIMEI, getRealIMEI and
 * getIMSI are gated by PermissionUtil against CommonUtil's current activity, while getICCID checks
 * the context directly. These reads return empty strings when permission is missing or the read
 * fails, except getIMEI, which returns a random hex value. getSpecCode combines the pieces by
 * MD5-hashing getIMEI and the MAC address, and the hex helpers at the end serve getRandomIMEI and
 * getMD5.
 */
package cn.jj.systeminfolibrary.Util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import cn.jj.common.utils.CommonUtil;
import cn.jj.thirdslibrary.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class DeviceUtil {

    // OAID
    public static void Init() {
        OaidManager.initOAID(CommonUtil.getContext(), null);
    }

    //手机型号
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    // 手机市场名称
    public static String getDeviceMarketName() {
        String brand = android.os.Build.BRAND;
        String marketName = null;
        InputStreamReader inputreader = null;
        BufferedReader buffreader = null;
        Process process = null;
        InputStream inputstream = null;
        try {
            // Runs getprop with no arguments, which lists every property as lines of the form
            // [name]: [value].
            process = Runtime.getRuntime().exec("getprop");
            inputstream = process.getInputStream();
            inputreader = new InputStreamReader(inputstream);
            buffreader = new BufferedReader(inputreader);
            String line = "";
            // Lower-casing both the brand and each line makes the match case-insensitive.
            brand = brand.toLowerCase();
            while ((null != (line = buffreader.readLine()))) {
                String lowerLine = line.toLowerCase();
                if (!lowerLine.contains("market")) {
                    continue;
                }

                // A line is taken only when the brand occurs after the last '[', inside the value
                // bracket; e.g. brand acme and line [ro.product.marketname]: [Acme Nova 5] give
                // Acme Nova 5. A value without the brand gives an index of -1 or an earlier one,
                // and the line is skipped.
                int i = lowerLine.lastIndexOf(brand);
                int start = line.lastIndexOf('[');
                int end = line.lastIndexOf(']');

                if (i > start && start < end) {
                    marketName = line.substring(start + 1, end);
                    break;
                }
            }
            buffreader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // The child process is destroyed whether the loop ended on a match, at end of
                // output, or by an exception.
                process.destroy();
            }
        }
        // Empty string when no line matched or getprop could not be run.
        marketName = (marketName == null ? "" : marketName);
        return marketName;
    }

    //手机品牌
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    //手机产品数据
    public static String getDeviceProduct() {
        return android.os.Build.PRODUCT;
    }

    //手机IMEI码
    public static String getIMEI() {
        // 首先判断手机是否已经被授予READ_PHONE_STATE的运行时权限，如果有，则通过如下方式获取IMEI号：
        boolean readPhoneState = PermissionUtil.checkPermission(CommonUtil.getActivity(), Manifest.permission.READ_PHONE_STATE);
        // On Android 6.0 and later this branch is also taken when CommonUtil has no current
        // activity, because PermissionUtil treats a null context as not granted.
        if (!readPhoneState) {
            return getRandomIMEI().toUpperCase();
        }
        //获取手机设备识别码
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();//设备唯一识别码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Treats null, empty and the zero placeholders (one, eight or fifteen zeros) as no
        // identifier and substitutes a random value.
        if (imei == null || imei.length() == 0 || "0".equals(imei) || "00000000".equals(imei) || "000000000000000".equals(imei)) {
            imei = DeviceUtil.getRandomIMEI();
        }

        return imei.toUpperCase();
    }


    //手机IMEI码
    public static String getRealIMEI() {
        // 首先判断手机是否已经被授予READ_PHONE_STATE的运行时权限，如果有，则通过如下方式获取IMEI号：
        boolean readPhoneState = PermissionUtil.checkPermission(CommonUtil.getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (!readPhoneState) {
            return "";
        }
        //获取手机设备识别码
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();//设备唯一识别码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // No random fallback here: missing permission, a failed read and a null id all give an
        // empty string.
        return imei != null ? imei.toUpperCase() : "";
    }

    /**
     * Turns 8 secure random bytes into 16 upper-case hex characters and keeps the first 15, the
     * length of an IMEI; e.g. bytes 0A 1B 2C 3D 4E 5F 60 71 give 0A1B2C3D4E5F607.
     */
    public static String getRandomIMEI() {
        SecureRandom sr = new SecureRandom();
        byte[] b = new byte[8];
        sr.nextBytes(b);
        String sra = bytes2HexString(b);
        return sra.substring(0, 15);
    }

    // IMSI 需要权限:android.Manifest.permission.READ_PHONE_STATE
    public static String getIMSI() {
        boolean readPhoneState = PermissionUtil.checkPermission(CommonUtil.getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (!readPhoneState) {
            return "";
        }
        //获取用户识别码
        String imsi = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imsi = telephonyManager.getSubscriberId();//用户识别码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Empty string when permission is missing, the telephony service is unavailable or the
        // subscriber id is null.
        return imsi != null ? imsi : "";
    }
    // oaid
    public static String getOAID() {
        return OaidManager.getOAID();
    }

    // 返回 Settings.System.ANDROID_ID
    public static String getAndroidID() {
        // Falls back to a fixed constant when the setting is null or empty, so every such device
        // reports the same value.
        String id = Settings.System.getString(CommonUtil.getContext().getContentResolver(), Settings.System.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = "990003127187397";
        }
        return id;
    }

    //SIM卡序列号
    public static String getICCID() {
        String iccid = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) CommonUtil.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // This permission check uses ContextCompat on the application context, not
            // PermissionUtil with the current activity.
            if (telephonyManager != null
                    && ContextCompat.checkSelfPermission(CommonUtil.getContext(),
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                iccid = telephonyManager.getSimSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iccid == null ? "" : iccid;
    }

    //设备特征码
    public static String getSpecCode() {
        // Joins a fixed prefix with two 32-character lower-case MD5 hex strings, one of getIMEI
        // and one of the MAC address.
        return "JJ002_Android" + getMD5(DeviceUtil.getIMEI()) + getMD5(cn.jj.common.utils.DeviceUtil.getMacAddress());
    }
    /**
     * Hashes the string's bytes in the platform default charset. Any exception, including one from
     * a null input, makes it return null.
     */
    private static String getMD5(String val) {
        try {
            //创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算后获得字节数组
            byte[] bytes = md.digest(val.getBytes());
            //把数组每一字节换成16进制字符
            return byteToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lower-case hex digits indexed by a nibble value from 0 to 15.
     */
    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * 将字节转换为16进制字符串
     */
    private static String byteToHexString(byte[] digest) {
        // Reads exactly 16 input bytes, the size of an MD5 digest, and writes 32 characters.
        char hex[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte b = digest[i];
            // The byte is sign-extended to int, so the shift is followed by & 0xf to keep only the
            // high nibble: 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to 0xA,
            // giving a. The low nibble then gives b.
            hex[k++] = HEX_DIGITS[b >>> 4 & 0xf];
            hex[k++] = HEX_DIGITS[b & 0xf];
        }
        return new String(hex);
    }


    private static String bytes2HexString(byte[] b) {
        StringBuilder ret = new StringBuilder();
        String hex;
        for (int i = 0; i < b.length; ++i) {
            // Masking with 0xFF undoes sign extension so each byte maps to 0–255. Values below 16
            // get a leading zero, e.g. 0x0A gives a, then 0A after padding and upper-casing.
            hex = Integer.toHexString(0xFF & b[i]);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret.append(hex.toUpperCase());
        }
        return ret.toString();
    }

}

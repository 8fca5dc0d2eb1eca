/*
 * Identifies the phone's ROM family and reports OS version details. getManufacturerName probes
 * vendor-specific system properties one at a time through getProp, which runs getprop in a child
 * process. It returns the first family whose property is non-empty, then tries the display string,
 * then falls back to Build.MANUFACTURER. The version and SDK come straight from Build.VERSION. The
 * HarmonyOS version is read by reflection, so the class does not need that type to be present.
 */
package cn.jj.systeminfolibrary.Util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class OperatingSystemUtil {
    /**
     * Names returned by getManufacturerName; package-private, so visible to the rest of the Util
     * package.
     */
    static final String ROM_MIUI = "MIUI";
    static final String ROM_EMUI = "EMUI";
    static final String ROM_FLYME = "FLYME";
    static final String ROM_OPPO = "OPPO";
    static final String ROM_SMARTISAN = "SMARTISAN";
    static final String ROM_VIVO = "VIVO";
    static final String ROM_HONOR = "HONOR";

    /**
     * System property keys whose non-empty value marks each ROM family.
     */
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";
    private static final String KEY_VERSION_HONOR = "ro.build.version.magic";

    // 获取手机操作系统厂商名称 避免通过Build.MANUFACTURER输出厂商名称大小写不规范的情况
    public static String getManufacturerName() {
        String manufacturer = "UNKNOWN";
        try {
            //拿到系统返回值 判断是哪个厂商的rom 输出对应厂商名称
            //MIUI
            if (!TextUtils.isEmpty(getProp(KEY_VERSION_MIUI))) {
                manufacturer = ROM_MIUI;
                //荣耀
            } else if (!TextUtils.isEmpty(getProp(KEY_VERSION_HONOR))) {
                manufacturer = ROM_HONOR;
                //华为
            } else if (!TextUtils.isEmpty(getProp(KEY_VERSION_EMUI))) {
                manufacturer = ROM_EMUI;
                //OPPO
            } else if (!TextUtils.isEmpty(getProp(KEY_VERSION_OPPO))) {
                manufacturer = ROM_OPPO;
                //VIVO
            } else if (!TextUtils.isEmpty(getProp(KEY_VERSION_VIVO))) {
                manufacturer = ROM_VIVO;
                //SMARTISAN
            } else if (!TextUtils.isEmpty(getProp(KEY_VERSION_SMARTISAN))) {
                manufacturer = ROM_SMARTISAN; //魅族
            } else if (Build.DISPLAY.toUpperCase().contains(ROM_FLYME)) {
                manufacturer = ROM_FLYME; //其他
            } else {
                // Upper-cased so fallback names match the casing of the constants above.
                manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
            }
        } catch (Exception e) {
            // If anything in the chain throws, the method returns UNKNOWN.
            e.printStackTrace();
        }
        return manufacturer;
    }

    // Android版本号
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    // 操作系统SDK
    public static int getAndroidSDKVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    //华为
    public static String getHarmonyOsVersion()
    {
        String value  = "";
        try {
            // Any Throwable, including the class being absent, is swallowed and leaves the empty
            // string.
            Class c = Class.forName("ohos.system.version.SystemVersion");
            Method get = c.getMethod("getVersion");
            Object result = get.invoke(c);
            if(result == null) {
                return value;
            }
            value = result.toString();
        } catch (Throwable throwable) {}
        return value;
    }

    // 得到系统属性
    private static String getProp(String name) {
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            // Runs getprop for one property and keeps only the first line of its output.
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (Exception ex) {
            // A failed exec or read returns null, which the callers' TextUtils.isEmpty checks
            // treat like an empty value.
            return null;
        } finally {
           try {
               if(input != null) {
                   input.close();
               }
           } catch (Exception e) {
                e.printStackTrace();
           }
           if (p != null) {
               p.destroy();
           }
        }
        return line;
    }
}

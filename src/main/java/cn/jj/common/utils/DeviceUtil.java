package cn.jj.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.systeminfolibrary.Util.ApplicationUtil;
import cn.jj.systeminfolibrary.Util.HardwareUtil;
import cn.jj.systeminfolibrary.Util.OperatingSystemUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device facts for the game: identifiers (IMEI/IMSI/ICCID/Android ID/MAC/UUIDs), Build fields,
 * CPU, memory, screen, storage directories, user agent, HarmonyOS and form-factor checks.
 * What the device does not give answers as Android does when it is unavailable ("" / 0 / false).
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    private static String sWebViewUserAgent = "";

    private static Context context() {
        return CommonUtil.getContext();
    }

    // ---------------- 标识 ----------------

    private static boolean canReadPhoneState() {
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 设备 IMEI；无权限或读不到（含全 0）时为随机的 15 位值，每次不同 */
    public static String getIMEI() {
        String imei = getRealIMEI();
        if (imei.isEmpty() || imei.matches("0+")) {
            imei = randomIMEI();
        }
        return imei.toUpperCase();
    }

    /** 设备 IMEI；无权限或读不到时为空串 */
    public static String getRealIMEI() {
        if (!canReadPhoneState()) {
            return "";
        }
        String imei = null;
        try {
            imei = telephony().getDeviceId();
        } catch (Exception e) {
            JJLog.e(TAG, "getRealIMEI error: " + e.getMessage());
        }
        return imei != null ? imei.toUpperCase() : "";
    }

    /** 15 位随机大写十六进制串 */
    public static String randomIMEI() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.substring(0, 15);
    }

    public static String getIMSI() {
        if (!canReadPhoneState()) {
            return "";
        }
        String imsi = null;
        try {
            imsi = telephony().getSubscriberId();
        } catch (Exception e) {
            JJLog.e(TAG, "getIMSI error: " + e.getMessage());
        }
        return imsi != null ? imsi : "";
    }

    /** SIM 卡序列号 */
    public static String getICCID() {
        if (!canReadPhoneState()) {
            return "";
        }
        String iccid = null;
        try {
            iccid = telephony().getSimSerialNumber();
        } catch (Exception e) {
            JJLog.e(TAG, "getICCID error: " + e.getMessage());
        }
        return iccid != null ? iccid : "";
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** 由 Android ID 导出的 UUID；没有 Android ID 时为空串 */
    public static String getAndroidUUID() {
        String androidId = getAndroidID();
        return androidId.isEmpty() ? "" : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** 由 Build 字段与序列号导出的 UUID，不需要权限 */
    public static String getAndroidUUID2() {
        return new UUID(getPseudoUniqueID().hashCode(), Build.SERIAL.hashCode()).toString();
    }

    /** "35" 加 13 个 Build 字段长度的个位数，同型号同版本的设备相同 */
    public static String getPseudoUniqueID() {
        String[] fields = {Build.BOARD, Build.BRAND, getCpuAbi(), Build.DEVICE, Build.DISPLAY, Build.HOST, Build.ID,
                Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER};
        StringBuilder sb = new StringBuilder("35");
        for (String field : fields) {
            sb.append(field == null ? 0 : field.length() % 10);
        }
        return sb.toString();
    }

    /** 本次安装生成并保存的 UUID，卸载重装后改变 */
    public static String getSysUUID() {
        android.content.SharedPreferences sp = context().getSharedPreferences("jj_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("sys_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("sys_uuid", uuid).apply();
        }
        return uuid;
    }

    /** WLAN MAC；Android 6.0 起系统对应用统一返回 02:00:00:00:00:00 */
    public static String getMacAddress() {
        try {
            WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac != null ? mac : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** wlan0 网卡的硬件地址；系统不给时为空串 */
    public static String getRealMacAddress() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] mac = nif != null ? nif.getHardwareAddress() : null;
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------- Build / 系统 ----------------

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getDeviceDisplay() {
        return Build.DISPLAY;
    }

    public static String getDeviceSystemVerisonID() {
        return Build.ID;
    }

    public static String getDeviceHardware() {
        return Build.HARDWARE;
    }

    public static String getDeviceIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getDeviceHost() {
        return Build.HOST;
    }

    /** 系统编译时间（毫秒） */
    public static String getDeviceBuildTime() {
        return String.valueOf(Build.TIME);
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSysSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAndroidQUp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** 安装包里 assets/compiletime 的内容 */
    public static String getApkBuildTime() {
        return ApplicationUtil.getApkBuildTime();
    }

    public static String getAppName() {
        return AppUtil.getApplicationName();
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    /** 指定应用的 versionCode；未安装为 0 */
    public static int getPackageVersion(String packageName) {
        try {
            return context().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 已安装的非系统应用：[{"packageName","appName","versionName","versionCode"}] */
    public static String getInstalledAppList() {
        PackageManager pm = context().getPackageManager();
        JSONArray array = new JSONArray();
        try {
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (PackageInfo info : packages) {
                if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("packageName", info.packageName);
                item.put("appName", info.applicationInfo.loadLabel(pm).toString());
                item.put("versionName", info.versionName);
                item.put("versionCode", info.versionCode);
                array.put(item);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getInstalledAppList error: " + e.getMessage());
        }
        return array.toString();
    }

    // ---------------- CPU / 内存 / GPU ----------------

    /** 首选 ABI，如 arm64-v8a */
    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    public static boolean isArmArch() {
        return getCpuAbi().startsWith("arm");
    }

    /** /proc/cpuinfo 中的处理器名（Processor 或 model name 行）；读不到为空串 */
    public static String getProcessor() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if (key.equals("Processor") || key.equals("model name")) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getProcessor error: " + e.getMessage());
        }
        return "";
    }

    /** 芯片型号（/proc/cpuinfo 的 Hardware，缺省为 Build.HARDWARE） */
    public static String getChipsetModel() {
        return HardwareUtil.getChipsetModel();
    }

    /** CPU 核数（/sys/devices/system/cpu/possible，读不到时取可用核数） */
    public static int getNumberOfCPUCores() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/possible"))) {
            // 形如 "0-7" 或 "0"
            String range = reader.readLine().trim();
            int dash = range.indexOf('-');
            return dash < 0 ? 1 : Integer.parseInt(range.substring(dash + 1)) - Integer.parseInt(range.substring(0, dash)) + 1;
        } catch (Exception e) {
            return Runtime.getRuntime().availableProcessors();
        }
    }

    /** 各核 cpuinfo_max_freq 的最大值（KHz）；读不到为 -1 */
    public static int getCPUMaxFreqKHz() {
        int max = -1;
        int cores = getNumberOfCPUCores();
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                max = Math.max(max, Integer.parseInt(reader.readLine().trim()));
            } catch (Exception e) {
                // 该核不可读
            }
        }
        return max;
    }

    /** 系统总内存（字节）；context 即 CommonUtil.getContext() */
    public static float getTotalMemory(Context context) {
        return HardwareUtil.getTotalMemory();
    }

    public static boolean isSupportGLES3(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000;
    }

    // ---------------- 屏幕 / 形态 ----------------

    /** 屏幕像素尺寸 "宽x高" */
    public static String getScreenSize() {
        return HardwareUtil.getScreenWidth() + "x" + HardwareUtil.getScreenHeight();
    }

    /** {"widthPixels","heightPixels","density","densityDpi","scaledDensity","xdpi","ydpi","stableDensityDpi"} */
    public static String getDisplayMetricsString() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        JSONObject json = new JSONObject();
        try {
            json.put("widthPixels", dm.widthPixels);
            json.put("heightPixels", dm.heightPixels);
            json.put("density", dm.density);
            json.put("densityDpi", dm.densityDpi);
            json.put("scaledDensity", dm.scaledDensity);
            json.put("xdpi", dm.xdpi);
            json.put("ydpi", dm.ydpi);
            json.put("stableDensityDpi", stableDensityDpi());
        } catch (Exception e) {
            JJLog.e(TAG, "getDisplayMetricsString error: " + e.getMessage());
        }
        return json.toString();
    }

    private static int stableDensityDpi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? DisplayMetrics.DENSITY_DEVICE_STABLE
                : context().getResources().getDisplayMetrics().densityDpi;
    }

    /** 用户是否在设置里改了“显示大小”（当前 dpi 与出厂 dpi 不同） */
    public static boolean isDisplayMetricsModified() {
        return context().getResources().getDisplayMetrics().densityDpi != stableDensityDpi();
    }

    /** 有铰链角度传感器的设备为折叠屏 */
    public static boolean isFoldScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** 按 Build 特征判断；给了 activity 时，没有光线传感器也视为模拟器 */
    public static boolean isEmulator(Activity activity) {
        boolean byBuild = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk_") || Build.MANUFACTURER.contains("Genymotion");
        if (byBuild || activity == null) {
            return byBuild;
        }
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        return sm == null || sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    // ---------------- 存储 ----------------

    private static String pathsToJson(File[] dirs) {
        JSONArray array = new JSONArray();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null) {
                    array.put(dir.getAbsolutePath());
                }
            }
        }
        return array.toString();
    }

    /** 各存储卷上本应用的缓存目录，JSON 数组 */
    public static String getExternalCacheDirs() {
        return pathsToJson(context().getExternalCacheDirs());
    }

    /** 各存储卷上本应用的文件目录（type 同 Context.getExternalFilesDirs），JSON 数组 */
    public static String getExternalFilesDirs(String type) {
        return pathsToJson(context().getExternalFilesDirs(type));
    }

    public static String getObbDirs() {
        return pathsToJson(context().getObbDirs());
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** 外部存储已挂载时为其根路径，否则为空串 */
    public static String getExternalStoragePath() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? getExternalStorageDirectory() : "";
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    public static boolean isExternalStorageRemovable() {
        try {
            return Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExternalStorageEmulated() {
        try {
            return Environment.isExternalStorageEmulated();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExternalStorageLegacy() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExternalStorageManager() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------- UserAgent ----------------

    /** 系统属性 http.agent（Dalvik 的 UA） */
    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        return ua != null ? ua : "";
    }

    /** WebView 的默认 UA */
    public static String getUserAgentByWebView() {
        try {
            sWebViewUserAgent = WebSettings.getDefaultUserAgent(context());
        } catch (Exception e) {
            JJLog.e(TAG, "getUserAgentByWebView error: " + e.getMessage());
        }
        return sWebViewUserAgent;
    }

    /** 在后台线程取 WebView 的 UA 后回调；立即返回上次取到的值（首次为空串） */
    public static String getUserAgentAsyn(final CommonCallback callback) {
        String last = sWebViewUserAgent;
        new Thread(() -> {
            String ua = getUserAgentByWebView();
            if (callback != null) {
                callback.execute(ua);
            }
        }, TAG).start();
        return last;
    }

    // ---------------- HarmonyOS ----------------

    /** 调用鸿蒙 ohos.system.version.SystemVersion 的静态方法；非鸿蒙为 null */
    private static Object harmonySystemVersion(String method) {
        try {
            return Class.forName("ohos.system.version.SystemVersion").getMethod(method).invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isHarmonyOs() {
        try {
            Object brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable t) {
            return false;
        }
    }

    public static String getHarmonyOsVersion() {
        return OperatingSystemUtil.getHarmonyOsVersion();
    }

    public static String getHarmonyReleaseType() {
        Object value = harmonySystemVersion("getReleaseType");
        return value != null ? value.toString() : "";
    }

    public static String getHarmonyOsFullName() {
        Object value = harmonySystemVersion("getOSFullName");
        return value != null ? value.toString() : "";
    }

    public static int getHarmonyApiVersion() {
        Object value = harmonySystemVersion("getApiVersion");
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** 鸿蒙设备类型（phone、tablet...）；非鸿蒙为空串 */
    public static String getHarmonyDeviceType() {
        String type = isHarmonyOs() ? SystemUtil.getSystemProperty("hw_sc.build.os.devicetype") : null;
        return type != null ? type : "";
    }

    /** 鸿蒙设备名（设置里“关于手机”的设备名称）；非鸿蒙为空串 */
    public static String getHarmonyDeviceName() {
        String name = isHarmonyOs() ? Settings.Global.getString(context().getContentResolver(), Settings.Global.DEVICE_NAME) : null;
        return name != null ? name : "";
    }
}

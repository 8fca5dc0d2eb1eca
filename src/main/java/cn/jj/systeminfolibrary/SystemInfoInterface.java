/*
 * Exposes one static entry point for device, hardware, network, operating-system and application
 * details. Each call is forwarded to DeviceUtil, HardwareUtil, OperatingSystemUtil or
 * ApplicationUtil, or to the common NetworkUtil and DeviceUtil helpers. No state is kept here, so
 * every value is recomputed by its delegate on each call. Init passes CommonUtil's context to
 * OaidManager's initialization, and getOAID later reads the identifier back from that same
 * manager.
 */
package cn.jj.systeminfolibrary;

import cn.jj.common.utils.NetworkUtil;
import cn.jj.systeminfolibrary.Util.ApplicationUtil;
import cn.jj.systeminfolibrary.Util.DeviceUtil;
import cn.jj.systeminfolibrary.Util.HardwareUtil;
import cn.jj.systeminfolibrary.Util.OperatingSystemUtil;

public class SystemInfoInterface {

    // 初始化OAID
    public static void Init() {
        // Delegates with the context held by CommonUtil and a null second argument.
        DeviceUtil.Init();
    }

    //手机型号
    public static String getDeviceModel() {
        return DeviceUtil.getDeviceModel();
    }

    //手机市场名称
    public static String getDeviceMarketName() {
        return DeviceUtil.getDeviceMarketName();
    }

    //手机品牌
    public static String getDeviceBrand() {
        return DeviceUtil.getDeviceBrand();
    }

    //手机产品数据
    public static String getDeviceProduct() {
        return DeviceUtil.getDeviceProduct();
    }

    //手机IMEI码
    public static String getIMEI() {
        // Falls back to a random 15-character hex value when the permission is missing or the
        // device reports an empty or all-zero placeholder, so the result is never empty.
        return DeviceUtil.getIMEI();
    }

    //手机IMEI码
    public static String getRealIMEI() {
        // Unlike getIMEI, returns an empty string instead of a random value when the permission is
        // missing or no identifier is available.
        return DeviceUtil.getRealIMEI();
    }
    //手机IMEI码
    public static String getRandomIMEI() {
        // Generated afresh on every call, so repeated calls do not return a stable value.
        return DeviceUtil.getRandomIMEI();
    }
    //IMSI，需要权限:Manifest.permission.READ_PHONE_STATE，
    public static String getIMSI() {
        return DeviceUtil.getIMSI();
    }

    //oaid
    public static String getOAID() {
        return DeviceUtil.getOAID();
    }

    //Android ID
    public static String getAndroidID() {
        return DeviceUtil.getAndroidID();
    }

    //SIM卡序列号
    public static String getICCID() {
        return DeviceUtil.getICCID();
    }

    //设备特征码
    public static String getSpecCode() {
        // Built from MD5 hashes of getIMEI and the MAC address. When getIMEI falls back to a
        // random value, this code changes from call to call.
        return DeviceUtil.getSpecCode();
    }

    //处理器ABI
    public static String getProcessorAbi() {
        return HardwareUtil.getProcessorAbi();
    }

    //处理器型号
    public static String getChipsetModel() {
        return HardwareUtil.getChipsetModel();
    }

    //屏幕宽
    public static int getScreenWidth() {
        return HardwareUtil.getScreenWidth();
    }

    //屏幕高
    public static int getScreenHeight() {
        return HardwareUtil.getScreenHeight();
    }

    //存储大小
       public static String getStorageSize() {
        // Returns a JSON-formatted string of byte counts, not a single number.
        return HardwareUtil.getStorageSize();
    }

    //RAM
    public static float getTotalMemory() {
        // Total RAM in bytes, converted from a long into a float.
        return HardwareUtil.getTotalMemory();
    }

    //  获取本地设备ip
    public static String getLocalIPv4Address() {
        return NetworkUtil.getLocalIPAddress();
    }
    public static String getLocalIPv6Address() {
        return NetworkUtil.getLocalIPv6Address();
    }
    // MAC地址
    public static String getMacAddress() {
        return cn.jj.common.utils.DeviceUtil.getMacAddress();
    }
    public static String getRealMacAddress() {
        return cn.jj.common.utils.DeviceUtil.getRealMacAddress();
    }

    //WIFI
    public static String getNetworkName() {
        return NetworkUtil.getConnectTypeName();
    }

    //运营商
    public static String getOperator() {
        return NetworkUtil.getOperator();
    }

    // 操作系统厂商名称
    public static String getManufacturerName() {
        return OperatingSystemUtil.getManufacturerName();
    }

    // 操作系统版本号
    public static String getSystemVersion() {
        return OperatingSystemUtil.getSystemVersion();
    }

    // 操作系统SDK
    public static int getAndroidSDKVersion() {
        return OperatingSystemUtil.getAndroidSDKVersion();
    }

   // 华为
    public static String getHarmonyOsVersion() {
        // Empty string on devices where the HarmonyOS version class cannot be loaded.
        return OperatingSystemUtil.getHarmonyOsVersion();
    }

    //软件编译时间
    public static String getApkBuildTime() {
        return ApplicationUtil.getApkBuildTime();
    }

    //应用外部存储路径
    public static String getAppExternalFilesDir() {
        return ApplicationUtil.getAppExternalFilesDir();
    }

    //应用位数
    public static String getAppBit() {
        return ApplicationUtil.getAppBit();
    }

    //应用签名
    public static String getApkSignature() {
        return ApplicationUtil.getApkSignature();
    }
}

package cn.jj.rn.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * This device's Wi-Fi address and IPv4 address, for the kernel's login data.
 */
public class NetworkChecker {

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    public static String getLocalMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * The IPv4 address as an unsigned 32-bit number (0 without Wi-Fi).
     */
    public static long getIP(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? 0 : info.getIpAddress() & 0xFFFFFFFFL;
    }
}

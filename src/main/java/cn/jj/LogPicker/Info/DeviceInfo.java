package cn.jj.LogPicker.Info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

/**
 * 设备信息：设备标识、型号、系统、屏幕、内存、CPU、网络和运营商，供统计请求头和启动参数使用。
 */
public class DeviceInfo {
	static Context CONTEXT;
	static String UUID_STR;

	public static void init(Context ctx)
	{
		CONTEXT = ctx.getApplicationContext();
		// 首次使用时生成设备标识并保存，以后一直使用同一个
		SharedPreferences sp = CONTEXT.getSharedPreferences("LogPicker_device.xml", Context.MODE_PRIVATE);
		UUID_STR = sp.getString("uuid", null);
		if (UUID_STR == null) {
			UUID_STR = UUID.randomUUID().toString();
			sp.edit().putString("uuid", UUID_STR).commit();
		}
	}

	public static String getUUID() { return UUID_STR; }

	public static String getMac()
	{
		WifiManager wm = (WifiManager) CONTEXT.getSystemService(Context.WIFI_SERVICE);
		return wm == null ? "" : wm.getConnectionInfo().getMacAddress();
	}

	public static String getDeviceName() { return Build.MODEL; }

	public static String getDeviceVer() { return Build.DISPLAY; }

	public static String getScreenResolution()
	{
		DisplayMetrics dm = CONTEXT.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getSystemName() { return "Android"; }

	public static String getSystemVer() { return Build.VERSION.RELEASE; }

	public static String getMemTotal() { return String.valueOf(memInfo().totalMem); }

	public static String getAvailMem() { return String.valueOf(memInfo().availMem); }

	public static String getCpuName() { return Build.HARDWARE; }

	/** 最高主频（kHz），读不到时为空串 */
	public static String getCpuHz()
	{
		try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
			return r.readLine().trim();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getNetType()
	{
		NetworkInfo info = activeNetwork();
		return info == null ? "" : info.getTypeName();
	}

	public static String getNetName()
	{
		NetworkInfo info = activeNetwork();
		return info == null ? "" : info.getSubtypeName();
	}

	/** 运营商名称和编号（MCC+MNC） */
	public static String[] getOperator()
	{
		TelephonyManager tm = (TelephonyManager) CONTEXT.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : new String[] { tm.getSimOperatorName(), tm.getSimOperator() };
	}

	private static ActivityManager.MemoryInfo memInfo()
	{
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		((ActivityManager) CONTEXT.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
		return mi;
	}

	private static NetworkInfo activeNetwork()
	{
		return ((ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}
}

/*
 * Collects the installed package's version code, its gameId and promoter metadata, the screen
 * size, model, SDK version and telephony identifiers into public static fields, then builds the
 * update-check URL from them. getApkStates must succeed before createVersionRequest is called,
 * because the URL reads those fields. The standalone getters return the same device values without
 * storing them.
 */
package cn.jj.vcheck;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

public class VsApkInfo {

	// APK 当前版本号
	public static String currentVersion = null;

	// 游戏Id
	public static String gameId = null;

	// 设备平台
	public static String platform = "android";

	// 推广标识
	public static String promoter = null;

	// 手机屏幕分辨率
	public static String screen = null;

	// 手机型号
	public static String mode = null;

	// 系统版本号
	public static String systemVersion = null;

	// imei号
	public static String imei = null;

	// imsi号
	public static String imsi = null;

	// 卡片编号
	public static String iccid = null;

	/**
	 * Returns false when the package is not found, when metadata is absent, or when gameId or
	 * promoter is missing or empty; the device fields are filled only after these checks pass.
	 */
	public static boolean getApkStates(Activity activity) {
		// 获取Apk信息
		PackageManager pm = activity.getPackageManager();

		Integer ver = null;
		Object gid = null;
		Object prom = null;

		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(
					activity.getPackageName(), PackageManager.GET_META_DATA);

			if (appInfo != null) {

				if (appInfo.metaData != null) {
					// 获取游戏Id
					gid = appInfo.metaData.get("gameId");

					// 获取推广渠道(推广渠道的id)
					prom = appInfo.metaData.get("promoter");

					// The version code is read only when metadata exists, so a package without
					// metadata fails the null check below even though its version is known.
					PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
					ver = pi.versionCode;
				}
			}
		} catch (PackageManager.NameNotFoundException ex) {
			return false;
		}

		if (ver == null || gid == null || prom == null) {
			return false;
		}

		currentVersion = ver.toString();
		if (currentVersion == null || currentVersion.equals(""))
			return false;

		gameId = gid.toString();
		if (gameId == null || gameId.equals(""))
			return false;

		promoter = prom.toString();
		if (promoter == null || promoter.equals(""))
			return false;

		// 获取设备屏幕
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Stored as width by height in pixels, for example 1080x1920.
		screen = dm.widthPixels + "x" + dm.heightPixels;

		mode = Build.MODEL;

		// Build.VERSION.SDK is the API level as a string.
		systemVersion = Build.VERSION.SDK;

		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// IMEI, IMSI and ICCID are taken from the telephony service as returned, which may be
		// null.
		imei = telephonyManager.getDeviceId();
		imsi = telephonyManager.getSubscriberId();
		iccid = telephonyManager.getSimSerialNumber();

		return true;
	}

	/**
	 * 获取手机屏幕分辨率
	 */
	public static String getScreenSize(Activity acivity) {
		DisplayMetrics dm = new DisplayMetrics();
		acivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		return width + "x" + height;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return 手机型号
	 */
	public static String getPhoneMode() {
		return Build.MODEL;
	}

	/**
	 * 获取系统版本
	 * 
	 * @return 系统版本
	 */
	public static String getSystemVersion() {
		return Build.VERSION.SDK;
	}

	/**
	 * 获取手机IMEI号
	 * 
	 * @param activity
	 *            上下文
	 * @return IMEI号
	 */
	public static String getPhoneImei(Activity activity) {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * 获取手机IMSI号
	 * 
	 * @param activity
	 *            上下文
	 * @return IMSI号
	 */
	public static String getPhoneImsi(Activity activity) {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}

	/**
	 * 获取电话卡ICCID号
	 * 
	 * @param activity
	 *            上下文
	 * @return ICCID号
	 */
	public static String getPhoneIccid(Activity activity) {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSimSerialNumber();
	}

	/**
	 * 获取远程版本升级请求地址
	 * 
	 * @return 请求地址
	 */
	public static String createVersionRequest() {

		// The base address can be overridden with the jj.url.update system property; otherwise the
		// default update endpoint is used.
		String httpRequest = System.getProperty("jj.url.update", "http://update.example/mobile/android/update.php");

		// Values are appended without URL encoding, and any field that is still null appears as
		// the text null in the query.
		httpRequest += "?cur_ver=" + currentVersion + "&gameid=" + gameId
				+ "&platform=android" + "&promoter=" + promoter + "&screen="
				+ screen + "&mode=" + mode + "&sys_ver=" + systemVersion
				+ "&imei=" + imei + "&imsi=" + imsi + "&iccid=" + iccid;

		Log.e("info", httpRequest);

		return httpRequest;
	}
}

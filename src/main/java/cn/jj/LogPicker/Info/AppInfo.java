package cn.jj.LogPicker.Info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jj.LogPicker.util.JJLog;

/**
 * 应用信息：统计用的 AppID/AppKey（meta-data LOGPICKER_APPID/LOGPICKER_APPKEY）、渠道（meta-data promoter）和版本名。
 */
public class AppInfo {
	static String AppID = "";
	static String AppKey = "";
	static String AppChannel = "";
	static String AppVerName = "";

	public static void init(Context ctx)
	{
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData != null ? info.metaData : new Bundle();
			AppID = meta.get("LOGPICKER_APPID") != null ? String.valueOf(meta.get("LOGPICKER_APPID")) : "";
			AppKey = meta.get("LOGPICKER_APPKEY") != null ? String.valueOf(meta.get("LOGPICKER_APPKEY")) : "";
			AppChannel = meta.get("promoter") != null ? String.valueOf(meta.get("promoter")) : "";
			AppVerName = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			JJLog.e("AppInfo: " + e);
		}
	}

	public static String getAppID() { return AppID; }

	public static String getAppKey() { return AppKey; }

	public static String getAppChannel() { return AppChannel; }

	public static String getAppVerName() { return AppVerName; }
}

package cn.jj.LogPicker.Info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：当前是否有可用的网络连接。
 */
public class NetInfo {
	static ConnectivityManager CM;

	public static void init(Context ctx)
	{
		CM = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static boolean isConnect()
	{
		NetworkInfo info = CM.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

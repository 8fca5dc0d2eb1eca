package cn.jj.LogPicker.util;

import android.util.Log;

import cn.jj.LogPicker.LogPicker;

/**
 * LogPicker 的日志：调试信息只在 LogPicker.setEnableLog(true) 后打印，错误总是打印。
 */
public class JJLog {
	static final String TAG = "LogPicker";

	public static void d(String msg)
	{
		if (LogPicker.isPrintLog()) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg)
	{
		Log.e(TAG, msg);
	}
}

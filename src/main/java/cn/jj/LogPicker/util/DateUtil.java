package cn.jj.LogPicker.util;

/**
 * 时间工具：当前时间戳（毫秒）。
 */
public class DateUtil {
	public static long getTimestamp()
	{
		return System.currentTimeMillis();
	}
}

/*
 * Static entry point that an app drives from its lifecycle. init sets up the info and HTTP helpers
 * and records the start time. onResume, onPause and onDestroy then turn lifecycle changes into
 * launch, foreground, background and quit reports sent through S2Server. All state lives in static
 * fields, so a process has one session. Run time is wall time since init minus the summed gaps
 * between each onPause and the next onResume, and each operation report carries the run time since
 * the previous operation.
 */
package cn.jj.LogPicker;

import android.content.Context;

import cn.jj.LogPicker.Info.AppInfo;
import cn.jj.LogPicker.Info.DeviceInfo;
import cn.jj.LogPicker.Info.NetInfo;
import cn.jj.LogPicker.util.DateUtil;
import cn.jj.LogPicker.util.JJHttp;

public class LogPicker {
	static Context CONTEXT;
	static long StartTime;
	static final String VERNAME = "1.0.1";// 版本的名字，符合规则PrimaryVersion，SecondaryVersion，Build
	/**
	 * parseVerCode overwrites this during init, so 10000 is only seen before init runs.
	 */
	static int VERCODE = 10000;
	public static boolean DEBUG = false; // 是否为调试模式
	public static boolean LOGINFO = false; // 是否打印日志
	/**
	 * Run time at the last sendOperation call; 0 means no operation has been reported yet.
	 */
	static long operator_time = 0;
	/**
	 * Timestamp of the latest onPause, used by the next onResume to measure time spent in the
	 * background.
	 */
	static long BackTime = 0;
	static long BackTimeCount = 0; // 后台总计时间
	static long everyForeTime = 0; // 每次前台运行的时间
	static boolean isLanuch = false; // 是否为启动状态
	
	public static void init(Context ctx)
	{
		CONTEXT = ctx;
		// Must run before S2Server.init, which builds its URL prefix from VERCODE.
		parseVerCode();
		NetInfo.init(ctx);
		JJHttp.init(ctx);
		AppInfo.init(ctx);
		DeviceInfo.init(ctx);
		S2Server.init(ctx);
		
		StartTime = DateUtil.getTimestamp();
		
		// Cleared so the first onResume after init reports a launch, not a return to the
		// foreground.
		isLanuch = false;
	}
	
	public static void onResume()
	{
		// Later resumes add the time since the last onPause to BackTimeCount so that getRunTime
		// leaves out background time; the first resume sends the launch report instead.
		if(isLanuch){
			BackTimeCount += (getTimeStamp()-BackTime);
			
			S2Server.sendEnterForeground();
		}
		else{
			S2Server.sendLaunch();
			isLanuch = true;
		}
		
		// Marks the start of this foreground stretch, which onPause reports through
		// getEveryForegroundTime.
		everyForeTime = getTimeStamp();
	}
	
	public static void onPause()
	{
		BackTime = getTimeStamp();
		
		S2Server.sendEnterBackground(getEveryForegroundTime());
	}
	
	public static void onDestroy()
	{
		S2Server.sendQuit(getRunTime());
	}
	
	public static void sendLogin(String account)
	{
		S2Server.sendLogin(account);
	}
	
	public static void sendLogout(String account)
	{
		S2Server.sendLogout(account);
	}
	
	public static void sendOperation(String name, float x, float y, float z)
	{
		long actime_timeslot = 0;
		
		long runtime = getRunTime();
		
		// The first operation reports a gap of 0, and later ones report the run time since the
		// previous operation: operations at run times 5000 and 8000 report 0 and then 3000.
		if(0 != operator_time)
		{
			actime_timeslot = runtime - operator_time;
			operator_time = runtime;
		}
		else
		{
			operator_time = runtime;
		}
		
		S2Server.sendOperation(name, x, y, z, actime_timeslot);
	}
	
	public static void sendCustomAction(String name, String json)
	{
		S2Server.sendCustomAction(name, json);
	}
	
	public static void sendCustomEvent(String name, String json)
	{
		S2Server.sendCustomEvent(name, json);
	}
	
	// 登陆成功、登陆失败
	public static void sendLoginSucess(String account)
	{
		S2Server.sendLoginSucess(account);
	}
	
	public static void sendLoginFail(String account)
	{
		S2Server.sendLoginFail(account);
	}
	
	/**
	 * 此方法必须在start和 destroy之间使用
	 */
	public static long getRunTime()
	{
		// Background time is subtracted, so 60000 elapsed since init with 15000 spent in the
		// background gives 45000, in DateUtil timestamp units.
		return DateUtil.getTimestamp() - StartTime - BackTimeCount;
	}
	
	public static long getEveryForegroundTime()
	{
		return getTimeStamp() - everyForeTime;
	}
	
	public static long getStartTime()
	{
		return StartTime;
	}
	
	public static long getTimeStamp()
	{
		return DateUtil.getTimestamp();
	}
	
	public static String getVerName()
	{
		return VERNAME;
	}
	
	public static int getVerCode()
	{
		return VERCODE;
	}
	
	public static Context getContext()
	{
		return CONTEXT;
	}
	
	/**
	 * 设置调试模式，true 为调试模式，false 为非调试模式
	 */
	public static void setDebug(boolean is)
	{
		// Only the domain switches here, and a system property, if set, takes the place of each
		// built-in URL.
		if(is){
			S2Server.setDomain(System.getProperty("jj.url.logpicker.test", "http://test.logpicker.example/"));
		}
		else{
			S2Server.setDomain(System.getProperty("jj.url.logpicker", "http://stat.example/oldapi/"));
		}
		
		DEBUG = is;
	}
	
	/**
	 * 是否打印日志,默认是false
	 */
	public static void setEnableLog(boolean is)
	{
		LOGINFO = is;
	}
	
	public static boolean isPrintLog()
	{
		return LOGINFO;
	}
	
	private static void parseVerCode()
	{
		// Each dot-separated part is padded to two digits and the parts are joined: "1.0.1" gives
		// "010001", which Integer.valueOf reads as 10001. A part of three or more digits is
		// appended unpadded.
		String[] ver_num = VERNAME.split("\\.");
		String vercode_str = "";
		
		// 拼接版本号
		for(String num : ver_num)
		{
			if(num.length() == 1) // 不足两位，前面补0
			{
				vercode_str += "0" + num;
			}
			else
			{
				vercode_str += num;
			}
		}
		
		VERCODE = Integer.valueOf(vercode_str);
	}
}

/*
 * Builds and posts statistics requests for the events LogPicker reports. Each URL is DOMAIN, then
 * a version-code and app-ID prefix built in init, then an action or event path. Each request
 * carries two form values: head, a JSON snapshot of app, device and network state, and pararm, the
 * event payload. The launch report is the only one sent without registration, and its success
 * stores the REGEDIT flag. Every other send is dropped unless that flag is set and NetInfo reports
 * a connection, and all requests go through JJHttp's asynchronous calls.
 */
package cn.jj.LogPicker;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jj.LogPicker.Info.AppInfo;
import cn.jj.LogPicker.Info.DeviceInfo;
import cn.jj.LogPicker.Info.NetInfo;
import cn.jj.LogPicker.jsonObj.JsonAccount;
import cn.jj.LogPicker.jsonObj.JsonHead;
import cn.jj.LogPicker.jsonObj.JsonLaunchPararm;
import cn.jj.LogPicker.jsonObj.JsonOperation;
import cn.jj.LogPicker.jsonObj.JsonTimeslot;
import cn.jj.LogPicker.util.DateUtil;
import cn.jj.LogPicker.util.JJHttp;
import cn.jj.LogPicker.util.JJHttpCallback;
import cn.jj.LogPicker.util.JJLog;

import com.alibaba.fastjson.JSON;

/**
 * 向统计服务器发送数据
 */
public class S2Server {
	static Context CONTEXT;
	/**
	 * Starts from a system property and can be replaced by setDomain; URLs are assembled on each
	 * call, so a change applies from the next send.
	 */
	static String DOMAIN = System.getProperty("jj.url.logpicker", "http://stat.example/oldapi/");
	
	static final String REGEDIT_FILE = "LogPicker_regedit.xml"; 
	static final String REGEDIT_ID = "isRegedit"; 
	
	/**
	 * Path prefix of the form "<VERCODE>/<appID>/", set in init and put in front of every action
	 * and event path.
	 */
	static String COMMIT_MID = "";
	
	/**
	 * Preferences file that keeps the registration flag across runs.
	 */
	static SharedPreferences SAVE;
	// 第一次使用该SDK，需要先向服务器提交设备信息，用于显示用户使用会话统计等功能。
	// 此flag用于标识是否已经提交成功 
	static boolean REGEDIT = false;
	
	public static void init(Context ctx)
	{
		CONTEXT = ctx;
		SAVE = CONTEXT.getSharedPreferences(REGEDIT_FILE, Context.MODE_PRIVATE);
		// A flag stored by an earlier run lets events go out at once, without waiting for this
		// run's launch to succeed. The prefix built next depends on VERCODE and the app ID, which
		// LogPicker.init prepares before calling this method.
		REGEDIT = SAVE.getBoolean(REGEDIT_ID, false);
		// 拼接后台服务器地址
		COMMIT_MID = LogPicker.VERCODE+"/"+AppInfo.getAppID()+"/";
		
		JJLog.d("commit http url mid: "+COMMIT_MID);
	}
	
	/**
	 * 启动程序
	 */
	public static void sendLaunch()
	{
		// Not gated on REGEDIT, because this request is what sets it. When offline, the launch
		// goes unreported and REGEDIT keeps its loaded value.
		if(NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/Launch";
			String head = getHead();
			// The full device profile (MAC, model, screen, memory, CPU) goes only in this launch
			// payload.
			JsonLaunchPararm obj = new JsonLaunchPararm(DeviceInfo.getMac(), AppInfo.getAppChannel(), 
					DeviceInfo.getDeviceName(), DeviceInfo.getDeviceVer(), DeviceInfo.getScreenResolution(), 
					DeviceInfo.getSystemName(), DeviceInfo.getMemTotal(), DeviceInfo.getCpuName(), DeviceInfo.getCpuHz());
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("suffix: "+suffix);
			JJLog.d("domain: "+DOMAIN+suffix);
			
			JJHttp.asyncExcutorForCallBack(DOMAIN+suffix, new JJHttpCallback() {
				
				@Override
				public void onSuccess(String data) {
					// Only the first success writes the flag; commit stores it synchronously
					// before REGEDIT is set in memory.
					if(!REGEDIT)
					{
						// 标识为已提交成功。下次直接请求
						SAVE.edit().putBoolean(REGEDIT_ID, true).commit();
						REGEDIT = true;
					}
				}
				
				// If the device is not yet registered, a failure leaves REGEDIT false, so other
				// events keep being dropped until a later launch succeeds.
				@Override
				public void onError() {
				}
			}, "head", head, "pararm", pararm);
		}
	}
	
	/**
	 * 程序退出
	 * @param timeTemp 会话时间
	 */
	public static void sendQuit(long timeTemp)
	{
		// This send and every one below drop the event when unregistered or offline; nothing here
		// keeps it for later.
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/Quit";
			String head = getHead();
			// timeTemp comes from LogPicker.getRunTime, the session length without background
			// time.
			JsonTimeslot obj = new JsonTimeslot(timeTemp);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("timeslot: "+timeTemp);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	/**
	 * 程序进入后台
	 * @param timeTemp 会话时间
	 */
	public static void sendEnterBackground(long timeTemp)
	{
		// timeTemp is the length of the foreground stretch that just ended, from
		// LogPicker.getEveryForegroundTime.
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/EnterBackground";
			String head = getHead();
			JsonTimeslot obj = new JsonTimeslot(timeTemp);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("timeslot: "+timeTemp);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	/**
	 * 程序进入前台
	 */
	public static void sendEnterForeground()
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/EnterForeground";
			String head = getHead();
			
			JJLog.d("domain: "+DOMAIN+suffix);
			// This event has no payload, so an empty JSON object is sent as pararm.
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", "{}");
		}
	}
	
	public static void sendLogin(String account)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/Login";
			String head = getHead();
			JsonAccount obj = new JsonAccount(account);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("account "+account);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	public static void sendLogout(String account)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/Logout";
			String head = getHead();
			JsonAccount obj = new JsonAccount(account);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("account "+account);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	public static void sendOperation(String operName, float x, float y, float z, long timeslot)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Action/Operation";
			String head = getHead();
			// timeslot is the run-time gap since the previous operation, 0 for the first one.
			JsonOperation obj = new JsonOperation(operName, x, y, z, timeslot);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("operator  "+operName+" x "+x+" y "+y+" z "+z+" timeslot "+timeslot);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	public static void sendCustomAction(String name, String json)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			// name becomes a path segment as given, and json is sent as pararm without being
			// parsed or checked here.
			String suffix = COMMIT_MID+"Action/Custom/"+name;
			String head = getHead();
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("name "+name+" json "+json);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", json);
		}
	}
	
	public static void sendCustomEvent(String name, String json)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			// Same as sendCustomAction, but posted under Event/Custom instead of Action/Custom.
			String suffix = COMMIT_MID+"Event/Custom/"+name;
			String head = getHead();
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("name "+name+" json "+json);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", json);
		}
	}
	
	public static void sendLoginSucess(String account)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			// Login success and failure go under Event/, while Login and Logout go under Action/;
			// the spelling "LoginSucess" is part of the path.
			String suffix = COMMIT_MID+"Event/LoginSucess";
			String head = getHead();
			JsonAccount obj = new JsonAccount(account);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("account "+account);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	public static void sendLoginFail(String account)
	{
		if(REGEDIT && NetInfo.isConnect())
		{
			String suffix = COMMIT_MID+"Event/LoginFail";
			String head = getHead();
			JsonAccount obj = new JsonAccount(account);
			String pararm = JSON.toJSONString(obj);
			
			JJLog.d("domain: "+DOMAIN+suffix);
			JJLog.d("account "+account);
			JJHttp.asyncExcutor(DOMAIN+suffix, "head",head, "pararm", pararm);
		}
	}
	
	/**
	 * 请求头
	 */
	private static String getHead()
	{
		String head = "{";
		head += "}";
		
		// Timestamp, network and memory values are read at call time, so each head shows the
		// moment its request was built, not the moment init ran.
		JsonHead obj = new JsonHead(AppInfo.getAppKey(), 
				AppInfo.getAppVerName(),
				DeviceInfo.getUUID(), 
				DateUtil.getTimestamp(), 
				DeviceInfo.getNetType(), 
				DeviceInfo.getNetName(), 
				DeviceInfo.getOperator(), 
				DeviceInfo.getSystemVer(), 
				DeviceInfo.getAvailMem(), 
				"android");
		return JSON.toJSONString(obj);
	}
	
	/**
	 * 设置服务器地址
	 */
	public static void setDomain(String url)
	{
		// url is joined directly to COMMIT_MID, so it needs a trailing '/' like the default URLs
		// have.
		DOMAIN = url;
	}
}

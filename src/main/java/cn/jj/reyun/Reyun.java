/*
 * Reports install, register, startup, login, heartbeat and custom events to a Reyun log server as
 * JSON posts through AnsynHttp. onCreate must run first: it loads the stored registration flag,
 * channel and version from SharedPreferences into static fields, then calls startup. startup sends
 * install when the stored channel or version differs from the current app, and then sends startup
 * and loggedin. onResume starts a timer that drives heartbeats through a Handler, and onPause
 * cancels it. Each send is skipped when NetInfo reports no connection.
 */
package cn.jj.reyun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jj.LogPicker.Info.AppInfo;
import cn.jj.LogPicker.Info.DeviceInfo;
import cn.jj.LogPicker.Info.NetInfo;
import cn.jj.LogPicker.util.JJLog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Reyun {
	static final String APPID = "YOUR_REYUN_APPID";
	/**
	 * The server base can be overridden with the jj.url.reyun system property; each request
	 * appends a /receive/rest path to it.
	 */
	static final String DOMAIN = System.getProperty("jj.url.reyun", "http://log.reyun.com");
	static final String REGEDIT_FILE = "Reyun_regedit.xml";
    static final String REGEDIT_ID = "isRegedit";
    static final String REGCHANNEL_ID = "channel";
    static final String REGVER_ID = "ver";

    /**
     * Assigned in onCreate before startup runs, which the install callback relies on when it
     * writes the flag, channel and version back.
     */
    static SharedPreferences SAVE;

    /**
     * Filled from preferences in onCreate, where missing values default to false and empty. On a
     * first run, any non-empty channel or version therefore differs from the stored one and
     * triggers install.
     */
    static boolean REGEDIT = false;
	static String REG_CHANNEL = "";
	static String REG_VER = "";

	static Timer timer = null;
	public static void onCreate(Context c) {
		SAVE = c.getSharedPreferences(REGEDIT_FILE,Context.MODE_PRIVATE);
		REGEDIT = SAVE.getBoolean(REGEDIT_ID, false);
		REG_CHANNEL = SAVE.getString(REGCHANNEL_ID, "");
		REG_VER = SAVE.getString(REGVER_ID, "");
		
		startup();
		
		Log.d("DEBUG", "channel ver " + "CHANNEL " + REG_CHANNEL + " " +  AppInfo.getAppChannel() + " " + "REG_VER "+ REG_VER+ " " + AppInfo.getAppVerName());
	}
	
	public static void onResume() {
		// A Handler made without a Looper binds to the thread that calls onResume. The timer
		// thread only posts message 1, so _heartBeat runs on that thread.
		final Handler h = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					_heartBeat();
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		// heartbeat every 30 seconds, starting after 1 second
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 1;
				h.sendMessage(msg);
			}
		};
		
		// A daemon timer does not keep the process alive. Each onResume makes a new timer, which
		// onPause cancels and clears.
		timer = new Timer(true);
		timer.schedule(task, 1000, 30*1000);
	}
	 
	public static void onPause() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	public static void onDestroy() {
		
	}
	
	public static void startup() {
		if (_isNetConnect()) {
			final String CHANNEL = AppInfo.getAppChannel();
			final String VER = AppInfo.getAppVerName();
			// For example, a stored channel "a" and version "1.0", with the app now at "1.1",
			// fails the version check and sends install; matching values skip it.
			if (!REG_CHANNEL.equals(CHANNEL) || !REG_VER.equals(VER)) {
				_intall();
				Log.d("DEBUG", "check install");
			}

			// These two posts go out on every connected call, regardless of install and of each
			// other's results.
			_startup();
			_loggedin();
		}
	}
	
	public static void event(String name,String json) {
		_event(name,json);
	}


    private static void _intall() {
    	if (_isNetConnect()) {
    		final String suffix = "/receive/rest/install";
    		final String url = DOMAIN + suffix;
    		JSONObject obj = new JSONObject();
    		JSONObject obj1 = new JSONObject();
    		try {
    			obj1.put("deviceid",DeviceInfo.getUUID());
    			obj1.put("channelid", AppInfo.getAppChannel());
    			obj1.put("ver", AppInfo.getAppVerName());

    			obj.put("appid",APPID);
    			obj.put("context", obj1);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		
    		AnsynHttp.postJson(url,obj.toString(),new HttpCallBack() {
    			@Override
    			public void onSuccess(String url, int code, String body) {
    				// register is sent only on the first successful install recorded in this
    				// preference file; later successes just log update.
    				if (!REGEDIT) {
    					_register();
    					REGEDIT = true;
    					SAVE.edit().putBoolean(REGEDIT_ID, REGEDIT).commit();
    					Log.d("DEBUG", "install");
    				}
    				else {
    					Log.d("DEBUG", "update");
    				}
    				
    				// Only the stored copies change here; the static REG_CHANNEL and REG_VER keep
    				// the values read in onCreate.
    				SAVE.edit().putString(REGCHANNEL_ID, AppInfo.getAppChannel()).commit();
    				SAVE.edit().putString(REGVER_ID, AppInfo.getAppVerName()).commit();
    				JJLog.d(body + " " +url + " status: " + code);
    			}
    			@Override
    			public void onError(String url, int code, String body) {
    				JJLog.e(body + " " +url + " status: " + code);
    			}
    		});
    	}
    }
    
    private static void _startup() {
    	if (_isNetConnect()) {
    		final String suffix = "/receive/rest/startup";
    		final String url = DOMAIN + suffix;
    		JSONObject obj = new JSONObject();
    		JSONObject obj1 = new JSONObject();
    		try {
    			obj1.put("deviceid",DeviceInfo.getUUID());
    			obj1.put("channelid", AppInfo.getAppChannel());
    			obj1.put("devicetype", DeviceInfo.getDeviceName());
    			// op is the text "null" when there is no operator array, and otherwise its first
    			// entry.
    			obj1.put("op", DeviceInfo.getOperator() == null ? "null" : DeviceInfo.getOperator()[0]);
    			obj1.put("network", DeviceInfo.getNetType());
    			obj1.put("os", DeviceInfo.getSystemName());
    			obj1.put("resolution", DeviceInfo.getScreenResolution());
    			
    			obj.put("appid",APPID);
    			obj.put("context",obj1);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		
    		AnsynHttp.postJson(url,obj.toString(),new HttpCallBack() {
    			@Override
    			public void onSuccess(String url, int code, String body) {
    				JJLog.d(body + " " +url + " status: " + code);
    			}
    			@Override
    			public void onError(String url, int code, String body) {
    				JJLog.e(body + " " +url + " status: " + code);
    			}
    		});
    	}
    }
    
    private static void _register() {
    	if (_isNetConnect()) {
    		final String suffix = "/receive/rest/register";
    		final String url = DOMAIN + suffix;
    		JSONObject obj = new JSONObject();
    		JSONObject obj1 = new JSONObject();
    		try {
    			obj1.put("deviceid",DeviceInfo.getUUID());
    			obj1.put("channelid", AppInfo.getAppChannel());
    			
    			obj.put("appid",APPID);
    			// who repeats the device id at the top level, beside the context object.
    			obj.put("who",DeviceInfo.getUUID());
    			obj.put("context", obj1);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		
    		AnsynHttp.postJson(url,obj.toString(),new HttpCallBack() {
    			@Override
    			public void onSuccess(String url, int code, String body) {
    				JJLog.d(body + " " +url + " status: " + code);
    			}
    			@Override
    			public void onError(String url, int code, String body) {
    				JJLog.e(body + " " +url + " status: " + code);
    			}
    		});
    	}
    }
    
    private static void _loggedin() {
    	if (_isNetConnect()) {
    		final String suffix = "/receive/rest/loggedin";
    		final String url = DOMAIN + suffix;
    		JSONObject obj = new JSONObject();
    		JSONObject obj1 = new JSONObject();
    		try {
    			obj1.put("deviceid",DeviceInfo.getUUID());
    			obj1.put("channelid", AppInfo.getAppChannel());
    			
    			obj.put("appid",APPID);
    			obj.put("who",DeviceInfo.getUUID());
    			obj.put("context", obj1);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		
    		AnsynHttp.postJson(url,obj.toString(),new HttpCallBack() {
    			@Override
    			public void onSuccess(String url, int code, String body) {
    				JJLog.d(body + " " +url + " status: " + code);
    			}
    			@Override
    			public void onError(String url, int code, String body) {
    				JJLog.e(body + " " +url + " status: " + code);
    			}
    		});
    	}
    }
    
    private static void _heartBeat() {
    	if (_isNetConnect()) {
    		final String suffix = "/receive/rest/heartbeat";
    		final String url = DOMAIN + suffix;
    		JSONObject obj = new JSONObject();
    		JSONObject obj1 = new JSONObject();
    		try {
    			obj1.put("deviceid",DeviceInfo.getUUID());
    			obj1.put("channelid", AppInfo.getAppChannel());
    			
    			obj.put("appid",APPID);
    			obj.put("context", obj1);
    			obj.put("who", DeviceInfo.getUUID());
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}

    		AnsynHttp.postJson(url,obj.toString(),new HttpCallBack() {
    			@Override
    			public void onSuccess(String url, int code, String body) {
    				JJLog.d(body + " " +url + " status: " + code);
    			}
    			@Override
    			public void onError(String url, int code, String body) {
    				JJLog.e(body + " " +url + " status: " + code);
    			}
    		});
    	}
    }
    
    private static void _event(String name, String json) {
    	if (_isNetConnect()) {
    		final String suffix = "/receive/rest/event";
    		final String url = DOMAIN + suffix;
    		JSONObject obj = new JSONObject();
    		try {
    			// The caller's JSON becomes the context object, and deviceid and channelid are
    			// then put into it, replacing any keys of those names that the caller sent.
    			JSONObject obj1 = new JSONObject(json);
    			obj1.put("deviceid",DeviceInfo.getUUID());
    			obj1.put("channelid", AppInfo.getAppChannel());
    			obj.put("appid",APPID);
    			obj.put("who",DeviceInfo.getUUID());
    			obj.put("what", name);
    			obj.put("context", obj1);
    		} catch (JSONException e) {
    			e.printStackTrace();
    			// Malformed json, or a failure while adding fields, stops the event from being
    			// sent at all.
    			return;
    		}
    		
    		AnsynHttp.postJson(url,obj.toString(),new HttpCallBack() {
    			@Override
    			public void onSuccess(String url, int code, String body) {
    				JJLog.d(body + " " +url + " status: " + code);
    			}
    			@Override
    			public void onError(String url, int code, String body) {
    				JJLog.e(body + " " +url + " status: " + code);
    			}
    		});
    	}
    }

    /**
     * Each sender checks this itself, so calling one directly while offline does nothing.
     */
    private static boolean _isNetConnect() {
    	return NetInfo.isConnect();
    }
}

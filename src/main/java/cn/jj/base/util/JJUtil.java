/*
 * Bridges the Android host activity and two engines: a Jlicht player that runs Lua callbacks on
 * its GL thread, and a Unity player that receives messages and event maps. Most entry points first
 * read the registered JJActivity's isRunningUnity flag, then either post work to the Jlicht GL
 * thread through runOnGLThread or hand an event to the Unity player. Shared state sits in static
 * fields: the activity and handler (set through setJJActivity and setHandler), the screenshot
 * overlay and its bitmap, the broadcast receiver, one voice player and several flags.
 * setJJActivity must run before any method that calls getJJActivity() directly. File, font and
 * asset reading, audio recording events, clipboard, SMS and screenshot overlay helpers are built
 * on the same routing.
 */
package cn.jj.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import cn.jj.R;
import cn.jj.base.JJActivity;
import cn.jj.base.JJActivityHandler;
import cn.jj.common.audio.MediaRecordUtil;
import cn.jj.common.audio.VoicePlayer;
import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.permission.JJPermissionResponseInterface;
import cn.jj.common.utils.ClipboardUtils;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.FileUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.common.utils.JJScheduleManager;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.listener.OnCaptureListener;
import cn.jj.module_tab.tab.Tab;
import cn.jj.player.IJlichtPlayer;
import cn.jj.player.IUnityPlayer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

public class JJUtil {
	private static final String TAG = "JJUtil";
	public static JJActivityHandler sHandler = null;// 主线程handler
	/**
	 * Fair semaphore that starts with zero permits. In callGLCallback the GL task releases one
	 * permit and the waiting caller acquires it, so each wait is paired with one release.
	 */
	private static final Semaphore m_Semaphore = new Semaphore(0, true);//信号量
	/**
	 * Holds epoch milliseconds as a string. It stays "0" until recordCreateTime runs and is
	 * reported by getStartPerformanceTimestamp.
	 */
	private static String sActivityCreateTime = "0"; //初始化时间
	public static final String XML_CONFIG_SCREEN_ORIENTATION = "screenConfig";//系统横竖屏设置
	public static final String XML_KEY_IS_LANDSCAPE = "isLandscape";//是否是横屏
	public static final String XML_KEY_HAVE_INIT_ORIENTATION = "initScreenConfig";//是否初始化设置过横竖屏
	/**
	 * isCapture, captureImageView and captureBitmap together stop addGlCapture from building a
	 * second overlay. removeGlCapture clears all three.
	 */
	private static boolean isCapture = false; //添加截图的标记
	private static ImageView captureImageView;//截图的view

	private static JJBroadcastReceiver m_BroadcastReceiver = null; // 提供游戏回调上来的广播
	@SuppressLint("StaticFieldLeak")
	private static JJActivity m_activity = null; //Activity
	private static Bitmap captureBitmap; //需要截屏的view对应的视图

	private static String unityWritablePath = "";//unity写路径
	private static boolean isSwitchFromUnity = false;//是否是从unity切过来的标记
	private static VoicePlayer	s_voicePlayer = null; //音频播放器
	private static int          launchJlichtCB = 0;
	/**
	 * Defaults to 2. initEngineConfig drops it to 0, after which isEnableDualEngine is false and
	 * both launch callbacks return early.
	 */
	private static int engineSupportLevel = 2;

	public static int getEngineSupportLevel() {
		return engineSupportLevel;
	}

	/**
	 * True for any level of 1 or more: the default 2 gives true, and 0 after initEngineConfig
	 * gives false.
	 */
	public static boolean isEnableDualEngine(){
		return engineSupportLevel >= 1;
	}

	public static void initEngineConfig(){
		engineSupportLevel = 0;
	}

	/**
	 * Stores a Lua function handle. 0 means none is registered, and callbackForLaunchJlicht then
	 * sends nothing.
	 */
	public static void registerLuaCbForLaunchJlicht(int callBack){
		launchJlichtCB = callBack;
	}

	/**
	 * Fires only when Unity is not running, dual engine is enabled and a handle was registered.
	 * The argument reaches Lua on the GL thread.
	 */
	public static void callbackForLaunchJlicht(String arg){
		if(getJJActivity().isRunningUnity())
			return;
		if(!isEnableDualEngine())
			return;
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG,"callbackForLaunchJlicht");
		}
		if(launchJlichtCB != 0){
			JJUtil.runOnGlCallback(launchJlichtCB, arg);
		}
    }

	//native call unity
	public static void callbackForLaunchUnity(String arg) {
		// Unity counterpart of callbackForLaunchJlicht. It runs only while Unity is the running
		// engine and dual engine is enabled.
		if(!getJJActivity().isRunningUnity())
			return;
		if(!isEnableDualEngine())
			return;
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG,"callbackForLaunchUnity");
		}

		IUnityPlayer unityPlayer = getJJActivity().getUnityPlayer();
		if(unityPlayer != null) {
		    // The same argument goes out twice: as a message to the "Unloader" object's
		    // LaunchGameFromNative, and as an event map with event_name and event_args keys.
		    unityPlayer.sendMessage("Unloader", "LaunchGameFromNative", arg);

			HashMap<String, Object> event = new HashMap<>();
			event.put("event_name", "LaunchGameFromNative");
			event.put("event_args", arg);
			unityPlayer.postEvent(event);
		}
	}
	public static JJActivity getJJActivity() {
		return m_activity;
	}
	public static void setJJActivity(JJActivity activity) {
		m_activity = activity;
	}
	public static JJActivityHandler getHandler() {
		return sHandler;
	}
	public static void setHandler(JJActivityHandler handler) {
		sHandler = handler;
	}

	/**
	 * Hops to the main thread first and from there into the GL thread, so the release itself runs
	 * on the GL thread. A handle of 0 is skipped, and the method does nothing under Unity.
	 */
	public static void ReleaseLuarFunction(final int pLuaFunc){
		if(getJJActivity().isRunningUnity())
			return;
		runOnMainThread(() -> {
			runOnGLThread(() -> {
				if (pLuaFunc != 0) {
					IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
					if(jlichtPlayer != null)
						jlichtPlayer.releaseLuaFunction(pLuaFunc);
				}
			});
		});
	}
	/**
	 * 在GL线程调用lua回调函数, needWait为true时阻塞当前线程直到回调执行完毕
	 * cb 回调函数
	 * arg 传递的数据
	 * needWait 是否等待
	 */
	public static void callGLCallback(final int cb, final String arg, final boolean needWait ) {
		if(getJJActivity().isRunningUnity())
			return;
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG,"callGLCallback cb = " + cb + ", json = " + arg + ", wait = " + needWait);
		}
		runOnGLThread(() -> {
			if (cb != 0) {
				IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
				if(jlichtPlayer != null)
					jlichtPlayer.callLuaFunctionWithString(cb, arg);
			}
			if (needWait) {
				m_Semaphore.release();
			}
		});
		// The permit is released only inside the GL task, so the wait is skipped when there is no
		// Jlicht player to run it.
		if (needWait && getJJActivity().getJlichtPlayer() != null) {
			// Blocks the caller until the GL task releases a permit. If the wait is interrupted,
			// the stack trace is printed and the call returns without a permit.
			try {
				m_Semaphore.acquire();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses CommonUtil's activity, not m_activity. When that activity is null the task is dropped,
	 * not queued. runOnUiThread runs the task at once if the caller is already on the UI thread.
	 */
	public static void runOnMainThread(Runnable task){
		if (CommonUtil.getActivity() == null) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG,"runOnMainThread, Activity is null, return");
			}
			return;
		}
		CommonUtil.getActivity().runOnUiThread(task);
	}
	/**
	 * 使用JJActivity 调用lua回调函数入口
	 * cb 回调函数
	 * arg 传递的数据
	 */
	public static void runOnGlCallback(final int cb, final String arg) {
		// Fire-and-forget form of callGLCallback: it does not wait and has no 0-handle check. It
		// does nothing under Unity or when the Jlicht player is absent.
		if(getJJActivity().isRunningUnity())
			return;
        runOnGLThread(() -> {
			IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
			if(jlichtPlayer != null)
				jlichtPlayer.callLuaFunctionWithString(cb, arg);
		});
    }

    /**
     * Routes one event map to whichever engine is running. Under Unity the whole map is copied
     * into a new HashMap and posted. Otherwise only luaCallBackHandle and event_args are read: for
     * example, {luaCallBackHandle: 7, event_args: null} calls Lua function 7 with "" on the GL
     * thread, while a missing or 0 handle sends nothing.
     */
    public static void postEventForCallBack(Map<String, Object> event){
		if(event == null)
			return;

		if(isRunningUnity()){
			IUnityPlayer unityPlayer = getJJActivity().getUnityPlayer();
			if(unityPlayer != null)
				unityPlayer.postEvent(new HashMap<>(event));
		}
		else {
			int luaCallBackHandle = 0;
			Object cb = event.get("luaCallBackHandle");
			// The (int) cast unboxes an Integer. A value of any other type throws
			// ClassCastException.
			if(cb != null)
				luaCallBackHandle = (int)cb;
			if(luaCallBackHandle != 0){
				String event_args = (String)event.get("event_args");
				if(event_args == null)
					event_args = "";
				// Copied into effectively final locals so the lambda can capture them.
				String finish_event_args = event_args;
				int finish_luaCallBackHandle = luaCallBackHandle;
				runOnGLThread(() -> {
					IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
					if(jlichtPlayer != null)
						jlichtPlayer.callLuaFunctionWithString(finish_luaCallBackHandle, finish_event_args);
				});
			}
		}
	}

	/**
	 * Drops the task under Unity or when no Jlicht player exists. Every Lua-bound helper here goes
	 * through this method, so none of them queue work for later delivery.
	 */
	public static void runOnGLThread(Runnable task){
		if(getJJActivity().isRunningUnity())
			return;
    	IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
    	if(jlichtPlayer != null)
    		jlichtPlayer.runOnGLThread(task);
	}

	public static void recordCreateTime() {
		sActivityCreateTime = String.valueOf(System.currentTimeMillis());
	}
	
	/**
	 * Builds JSON {"createTime": ..., "initTime": ...}, where initTime appears only when the
	 * Jlicht player exists. Returns "" under Unity or on a JSON error.
	 */
	public static String getStartPerformanceTimestamp() {
		if(getJJActivity().isRunningUnity())
			return "";
		String timeStamp = "";
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("createTime", sActivityCreateTime);
			
    		IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
    		if (null != jlichtPlayer) {
				jsonObject.put("initTime", jlichtPlayer.getRendererInitTime());
			}
			timeStamp = jsonObject.toString();
		} catch (Exception e) {
			if (JJLog.isDebugOn()) {
				JJLog.e(TAG, e.getMessage());
			}
		}
		return timeStamp;
	}

	public static void exitApp() {
		if (JJLog.isDebugOn()) {
			JJLog.d(TAG, "JJUtil exitApp.");
		}
		// The feedback module's float view service is checked before the process is ended with
		// status 0.
		Modularization.getModuleInterfaceFeedback().checkFloatViewService();
		System.exit(0);
	}
	
	public static void exitApp(boolean isFinish) {
		if (JJLog.isDebugOn()) {
			JJLog.d(TAG, "JJUtil exitApp. state = " + isFinish);
		}
		Modularization.getModuleInterfaceFeedback().checkFloatViewService();
		// finish() only schedules the activity to close. System.exit then ends the process either
		// way.
		if(isFinish){
			CommonUtil.getActivity().finish();
		}
		System.exit(0);
	}

    public static Bitmap getAppIconBitmap() {
    	Resources res = CommonUtil.getContext().getResources();
    	// Decodes R.drawable.icon with the application context's resources. The ByContext variant
    	// lets the caller supply the Context.
    	Bitmap bmp=BitmapFactory.decodeResource(res, R.drawable.icon);
        return bmp;
    }

    public static Bitmap getAppIconBitMapByContext(Context context) {
    	Resources res = context.getResources();
    	Bitmap bmp=BitmapFactory.decodeResource(res, R.drawable.icon);
        return bmp;
    }

	/**
	 * Icon.createWithBitmap exists only from API 23, which is why the annotation is required.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public static Icon getNotificationSmallIcon(){
		Resources res = CommonUtil.getContext().getResources();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.notification_small_icon);
		return Icon.createWithBitmap(bmp);
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	public static Icon getNotificationSmallIconByContext(Context context){
		Resources res = context.getResources();
		Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.notification_small_icon);
		return Icon.createWithBitmap(bmp);
	}
    
    public static void sendSMS(String address, String smsBody) {
    	// An smsto: URI with ACTION_SENDTO opens an SMS app with the address filled in, and the
    	// sms_body extra fills in the text. The user still sends the message.
    	Uri uri = Uri.parse("smsto:" + address);
    	Intent it = new Intent(Intent.ACTION_SENDTO, uri);
    	it.putExtra("sms_body", smsBody);
    	CommonUtil.getActivity().startActivity(it);
    }
    
    /**
     * 获取复制板区域的字符串, 以json形式回调给lua
     * 
     * @param callBack lua回调函数
     */
    public static void getStrFromClipboard(int callBack) {
    	// Lua receives the text as {"copyStr": ...} on the GL thread. A JSON failure is only
    	// printed, and no callback is made.
    	String copyStr = ClipboardUtils.getStrFromClipboard();
    	try {
			JSONObject json = new JSONObject();
			json.put("copyStr", copyStr);
			runOnGlCallback(callBack, json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	private static void onReceiveWebFragmentMsg(int what, String data) {
		// Forwards only when the tab module's last fragment is a web fragment. Otherwise the
		// message is dropped.
		Fragment f = Modularization.getModuleInterfaceTab().getLastFragment();
		if (Modularization.getModuleInterfaceWeb().isWebFragment(f)){
			Modularization.getModuleInterfaceWeb().onReceiveWebFragmentMsg(f, what, data);
		}
	}

    /**
     * 发消息给WebFragment
     * @param what 消息类型
     * @param data 消息数据
     */
	public static void sendMsgToWebFragment(final int what, final String data) {
		// Delivered on the main thread because it reaches into a fragment. If no activity is
		// available, the message is lost.
		runOnMainThread(() -> onReceiveWebFragmentMsg(what, data));
	}

	private static void onReceiveWebDialogMsg(int what, String data) {
		Modularization.getModuleInterfaceUI().onReceiveWebDialogMsg(what, data);
	}

	/**
	 * 发消息给WebDialog
	 * @param what 消息类型
	 * @param data 消息数据
	 */
	public static void sendMsgToWebDialog(final int what, final String data) {
		runOnMainThread(() -> onReceiveWebDialogMsg(what, data));
	}

	/**
	 * 注册一个接口, 可供native层指定一个lua callback function, 在将来某个时刻, 调用这个接口来激活lua callbackfunction
	 * @param pluginName 注册的lua callback的名字
	 * @param cb lua 注册进来的cb索引值
	 * @return 返回将来回调函数的索引值
	 */
    public static int scheduler(String pluginName, final int cb) {
    	// preSchedule registers the result callback and returns an index. A negative index is
    	// returned to Lua as it is, and nothing is performed. Otherwise performSchedule is posted
    	// to the main thread and the index is returned first, so Lua holds it before any result
    	// arrives.
    	int schedIndex = JJScheduleManager.getInstance().preSchedule(pluginName, result -> runOnGlCallback(cb, result));
		if (schedIndex < 0)
			return schedIndex;
		runOnMainThread(() -> JJScheduleManager.getInstance().performSchedule(pluginName, schedIndex));
		return schedIndex;
    }

	/**
	 * 使用activity 监听整个app 是否切入后台
	 * observe 监听开关
	 * cb 用于回调lua 的函数索引
	 */
	public static void registerAppLifeListener(boolean observe, final int cb) {
		// With observe false nothing is registered. Each true call adds another listener through
		// registerLuaListener.
		if (!observe)
			return;
		CommonCallback callback = result -> JJUtil.runOnGlCallback(cb, result);
		JJActivityManager.getInstance().registerLuaListener(callback);
	}

	/**
	 * Each of the seven lifecycle events reaches the callback as JSON {"type": the callback's
	 * name, "name": the activity class name, "isJJ": whether the activity extends BaseActivity}. A
	 * null callback turns every event into a no-op, and a JSON failure is printed and skipped.
	 */
	public static void registerActivityListener(final CommonCallback callback){
		JJActivityManager.ActivityLifeListener listener = new JJActivityManager.ActivityLifeListener(){
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivityCreated");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivityStarted");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivityResumed(Activity activity) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivityResumed");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivityPaused");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivityStopped");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivitySaveInstanceState");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				if(callback != null){
					try {
						JSONObject info = new JSONObject();
						info.put("type", "onActivityDestroyed");
						info.put("name", activity.getClass().getName());
						info.put("isJJ", activity instanceof BaseActivity);
						callback.execute(info.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		JJActivityManager.getInstance().registerActivityLifeListener(listener);
	}

    
    /**
     * True only when the manifest meta-data SCREEN_ORIENTATION is exactly "landscape". Missing
     * meta-data or a failed lookup gives false.
     */
    public static Boolean isOrientationLandscape() {
    	try {
    		ApplicationInfo appInfo = CommonUtil.getContext().getPackageManager().getApplicationInfo(CommonUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
        	if (null != appInfo && null != appInfo.metaData) {
        		return appInfo.metaData.getString("SCREEN_ORIENTATION", "").equals("landscape");
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return false;
    }

    /**
     * Both methods delegate to m_activity, which must already be set.
     */
    public static void setRotationAnimation(int anim) {
		m_activity.setRotationAnimation(anim);
	}

	public static void addOnLayoutChangeListener(int luaHandler) {
		m_activity.addOnLayoutChangeListener(luaHandler);
	}
    
    /**
     * 从meta-data中读取APP_BIT
     */
    public static String getAppBit(){
        // Returns the APP_BIT meta-data value, or "" when the key or the meta-data is missing, or
        // when the lookup throws.
        String data = "";
        Context context = CommonUtil.getContext();
    	try {
    		ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        	if (null != appInfo && null != appInfo.metaData) {
        		data = appInfo.metaData.getString("APP_BIT", "");
				if (JJLog.isDebugOn()) {
					JJLog.i(TAG,"getAppBit projectName = " + data);
		        }
				return data;
			}
			if (JJLog.isDebugOn()) {
				JJLog.d(TAG,"getAppBit error info null");
	        }
		} catch (Exception e) {
			if (JJLog.isDebugOn()) {
				JJLog.d(TAG,"getAppBit error");
	        }
			e.printStackTrace();
		}
        return data;
    }
    
    public static int getCurAppRunBit(){
    	// 64 is the value when no Jlicht player exists. Otherwise the player's own value is
    	// returned.
    	int appBit = 64;
    	IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
    	if(jlichtPlayer != null)
    		appBit = jlichtPlayer.getAppBit();
    	return appBit;
    }
    
    /**
     * 指定的文件是否存在app的apk内部
     */
	public static boolean isFileExistsInPackage(String path) {
		InputStream stream = null;
		try {
			// Opening the asset is the existence test: an IOException means false. The stream is
			// closed at once.
			stream = CommonUtil.getContext().getAssets().open(path);
			stream.close(); // 关闭
		} catch (IOException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * 读取文件内容，优先从files目录下的更新目录中读，如果读取不到，则从assets中读取
	 * 
	 * @param path
	 *            文件名
	 * @return 文件内容
	 */
	public static String getFile(String path) {
		// An empty update dir makes the path relative to the files dir. For example, update dir
		// "upd" and path "a/b.lua" read files/upd/a/b.lua, and fall back to the asset "a/b.lua"
		// (without the prefix) when that file does not exist.
		String updatePath = CommonUtil.getUpdateDir();
		String localPath;
		if ("".equals(updatePath)) {
			localPath = path;
		} else {
			localPath = CommonUtil.getUpdateDir()+"/"+path;
		}
		String returnValue = "";
		
		// 先从本地目录读取文件
		File file = new File(CommonUtil.getContext().getFilesDir(), localPath);
        InputStream inputStream = null;
		// Only a missing file falls back to assets. A read error on an existing file returns "" or
		// the text read so far.
		if(!file.exists()){ //本地没有对应的文件时，直接读取assets目录下的文件
			returnValue = FileUtil.getFileFromAssets(path);
			return returnValue;
        }
		
        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
		try {
			inputStream = new FileInputStream(file);
			inputStreamReader = new InputStreamReader(inputStream);
			reader = new BufferedReader(inputStreamReader);  
            StringBuilder sb = new StringBuilder(); 
            String line; 
            // readLine strips line terminators, so each line is followed by a '\n'.
            while ((line = reader.readLine()) != null) {  
                sb.append(line).append('\n'); 
            }
            returnValue = sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}  catch (IOException e) {  
            e.printStackTrace();
        } finally {
        	// Closes each stream layer that was opened. The first exception is printed and skips
        	// the remaining closes.
        	try {
        		if (null != inputStreamReader) {
        			inputStreamReader.close();
        		}
        		if (null != inputStream) {
        			inputStream.close();            				
				}
        		if (null != reader) {
					reader.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
        }
		return returnValue;
	}

	public static void sleepTest(int time){
		try {
			// time is in seconds and blocks the calling thread, e.g. 3 sleeps 3000 ms.
			Thread.sleep(time * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static void addGlCapture(final byte[] rgba, final int cb) {
		// Leftover state from an earlier capture answers "0" and changes nothing, so
		// removeGlCapture must run between captures. isCapture is set before the UI task is
		// posted, so a second call that arrives first is also refused.
		if(captureImageView != null || captureBitmap != null || isCapture == true){
			runOnGlCallback(cb, "0");
			return;
		}
		isCapture = true;
		// View work runs on the UI thread. The rgba buffer is read using the surface's current
		// width and height.
		CommonUtil.getActivity().runOnUiThread(() -> {
			try {
				View surfaceView = JJUtil.getJJActivity().getSurfaceView();
				// Without a surface nothing is shown, so the capture is answered with "0" and
				// isCapture is cleared.
				if (surfaceView == null) {
					isCapture = false;
					runOnGlCallback(cb, "0");
					return;
				}
				int surfaceWidth = surfaceView.getWidth();
				int surfaceHeight = surfaceView.getHeight();
				captureBitmap = ImageUtils.rgbaToBitmap(rgba, surfaceWidth, surfaceHeight);
				//原地图生成
				ViewGroup contentView = (ViewGroup)((ViewGroup) CommonUtil.getActivity().findViewById(android.R.id.content)).getChildAt(0);
				captureImageView = new ImageView(CommonUtil.getActivity());
				// In portrait with a visible tab bar, the height shrinks by the tab height. For
				// example, a 1920 px surface with a 150 px tab gives a 1770 px FIT_XY view.
				// Landscape keeps the full size with FIT_START.
				if(ScreenUtils.isPortrait()){//竖屏
					if (Tab.getInstance().isTabHostVisible())
						surfaceHeight -= Tab.getInstance().getTabHeight();
					captureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else{//横屏
					captureImageView.setScaleType(ImageView.ScaleType.FIT_START);
				}
				captureImageView.setLayoutParams(new ViewGroup.LayoutParams(surfaceWidth, surfaceHeight));
				captureImageView.setImageBitmap(captureBitmap);
				contentView.addView(captureImageView);
				// Lua receives "1" once the overlay is added. Any exception clears isCapture and
				// answers "0".
				runOnGlCallback(cb, "1");
			} catch (Exception e) {
				isCapture = false;
				runOnGlCallback(cb, "0");
			}
		});
	}

	public static void removeGlCapture(final int cb) {
		// isCapture is cleared at once, and the overlay and bitmap are released on the UI thread.
		// With nothing captured, the answer is still "1".
		isCapture = false;
		CommonUtil.getActivity().runOnUiThread(() -> {
			try {
				if (captureImageView != null) {
					ViewGroup contentView = (ViewGroup) captureImageView.getParent();
					contentView.removeView(captureImageView);
					captureImageView = null;
				}
				if (null != captureBitmap && !captureBitmap.isRecycled()) {
					captureBitmap.recycle();
					captureBitmap = null;
				}
				runOnGlCallback(cb, "1");
			} catch (Exception e) {
				runOnGlCallback(cb, "0");
			}
		});
	}

	/**
	 * These checks tolerate a null activity and return false before setJJActivity runs.
	 */
	public static boolean isRunningUnity(){
		JJActivity activity = getJJActivity();
		return activity != null && activity.isRunningUnity();
	}
	public static boolean isJlichtPrepared() {
		JJActivity activity = getJJActivity();
		return activity != null && activity.isJlichtPrepared();
	}
	public static boolean isUnityPrepared() {
		JJActivity activity = getJJActivity();
		return activity != null && activity.isUnityPrepared();
	}
	public static boolean isJlichtActive() {
		JJActivity activity = getJJActivity();
		return activity != null && activity.isJlichtActive();
	}
	public static boolean isUnityActive() {
		JJActivity activity = getJJActivity();
		return activity != null && activity.isUnityActive();
	}

	public static void addGlCaptureView(final int cb) {
		// Under Unity, capturePlayer supplies the frame bytes. Otherwise a GL capture callback is
		// registered and doGLCapture is triggered on the GL thread. Both paths end in addGlCapture
		// with the same cb.
		if(isRunningUnity()) {
			getJJActivity().getUnityPlayer().capturePlayer(data -> addGlCapture(data, cb));
		}
		else {
			runOnGLThread(() -> {
				IJlichtPlayer jlichtPlayer = getJJActivity().getJlichtPlayer();
				if(jlichtPlayer != null) {
					jlichtPlayer.registerGLCaptureCallback(data -> {
						addGlCapture(data, cb);
					});
					jlichtPlayer.doGLCapture();
				}
			});
		}
	}

	/**
	 * An Intent's extras as JSON, each value wrapped by JSONObject.wrap; null extras give {}.
	 */
	public static JSONObject extrasToJson(Bundle extras) {
		JSONObject json = new JSONObject();
		if (extras != null) {
			for (String key : extras.keySet()) {
				try {
					json.put(key, JSONObject.wrap(extras.get(key)));
				} catch (Exception e) {
					// A key that fails is logged and skipped, and the remaining keys are still
					// added.
					JJLog.e(TAG, "extrasToJson " + e);
				}
			}
		}
		return json;
	}

	public static void registerBroadCastReceiver() {
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "registerBroadCastReceiver m_activity = " + m_activity);
		}
		// Returns when no activity is set. Any earlier receiver is unregistered first, so at most
		// one listens for the "cn.jj.jj_broadcast" action.
		if (m_activity == null)
			return;
		
		unregisterBroadCastReceiver();
		m_BroadcastReceiver = new JJBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.jj.jj_broadcast");
		m_activity.registerReceiver(m_BroadcastReceiver, filter);
	}
	
	public static void unregisterBroadCastReceiver() {
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "unregisterBroadCastReceiver m_activity = " + m_activity);
		}
		// No-op when nothing is registered. Clearing the field makes a repeated call harmless.
		if (m_activity == null || m_BroadcastReceiver == null)
			return;
		m_activity.unregisterReceiver(m_BroadcastReceiver);
		m_BroadcastReceiver = null;
	}

	public static void getCaptureBitmap(final OnCaptureListener listener){
		// Hands a Bitmap to the listener on the main thread. There is no Unity path: under Unity,
		// or with no surface view, the listener is never called.
		runOnGLThread(() -> {
			IJlichtPlayer iJlichtPlayer = getJJActivity().getJlichtPlayer();
			if (iJlichtPlayer != null){
				iJlichtPlayer.registerGLCaptureCallback(rgba -> runOnMainThread(() -> {
					View surfaceView = JJUtil.getJJActivity().getSurfaceView();
					if (surfaceView != null){
						Bitmap bitmap = ImageUtils.rgbaToBitmap(rgba, surfaceView.getWidth(), surfaceView.getHeight());
						listener.onGetCaptureBitMap(bitmap);
					}
				}));
				iJlichtPlayer.doGLCapture();
			}
		});
	}

	public static boolean popLaunchJlichtFromUnityFlag()
	{
		// Read-and-clear: the first call after pushLaunchJlichtFromUnityFlag returns true, and
		// later calls return false until it is pushed again.
		boolean result = isSwitchFromUnity;
		isSwitchFromUnity = false;
		return result;
	}

	public static void pushLaunchJlichtFromUnityFlag()
	{
		isSwitchFromUnity = true;
	}

	//提供读写权限的目录路径
	public static String getJlichtWritablePath(){
		// Absolute path of the activity's internal files dir.
		return getJJActivity().getFilesDir().getAbsolutePath();
	}

	public static void setUnityWritablePath(String dir){
		unityWritablePath = dir;
	}

	public static String getUnityWritablePath(){
		return unityWritablePath;
	}

	public static void startPlaying(String path){
		// One shared player is created lazily. Whatever is playing is stopped before the new path
		// starts asynchronously.
		if(s_voicePlayer == null)
			s_voicePlayer = new VoicePlayer();
		s_voicePlayer.stopPlaying();
		s_voicePlayer.startPlayingAsync(path);
	}

	public static void stopPlaying(){
		if(s_voicePlayer != null)
			s_voicePlayer.stopPlaying();
	}

	public static void startRecording(){
		// Sent as event_args when permission is not held at call time. The later permission answer
		// is posted separately as RecordingAuthResp with "true" or "false". A later grant does not
		// start recording from here.
		String audioFilePath = "nopermission";
		boolean hasPermission = JJPermissionManager.askPermission(JJUtil.getJJActivity(), Manifest.permission.RECORD_AUDIO, (JJPermissionResponseInterface) granted -> {
			String res = granted ? "true" : "false";
			HashMap<String, Object> event = new HashMap<>();
			event.put("event_name", "RecordingAuthResp");
			event.put("event_args", res);
			Modularization.getModuleInterfaceBase().postEventForCallBack(event);
		});
		if(hasPermission){
			// The file name is the current time in milliseconds with an .amr extension, under the
			// audio file dir.
			String audiofilePath= FileUtil.getAudioFilePath()+"/"+System.currentTimeMillis() + ".amr";
			MediaRecordUtil.getInstance().startRecording(audiofilePath);
			audioFilePath = audiofilePath;
		}

		HashMap<String, Object> event = new HashMap<>();
		event.put("event_name", "StartRecordingResp");
		event.put("event_args", audioFilePath);
		Modularization.getModuleInterfaceBase().postEventForCallBack(event);
	}

	public static void stopRecording(){
		// The response is JSON {"soundLength": duration as a string, "path", "base64"}. When the
		// file is missing, duration and base64 stay 0 and "". If an exception is thrown, the JSON
		// may be partly filled or empty, but StopRecordingResp is still posted.
		JSONObject info = new JSONObject();
		try{
			MediaRecordUtil.getInstance().stopRecording();
			int duration = 0;
			String base64 = "";
			File file = new File(MediaRecordUtil.filePath);
			try {
				if (file.exists()) {
					duration = MediaRecordUtil.getMediaDuration(MediaRecordUtil.filePath);
					base64 = FileUtil.encodeBase64File(MediaRecordUtil.filePath);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			info.put("soundLength", String.valueOf(duration));
			info.put("path", MediaRecordUtil.filePath);
			info.put("base64", base64);
		}
		catch (Exception e){
			e.printStackTrace();
		}

		HashMap<String, Object> event = new HashMap<>();
		event.put("event_name", "StopRecordingResp");
		event.put("event_args", info.toString());
		Modularization.getModuleInterfaceBase().postEventForCallBack(event);
	}

	public static void cancelRecording(){
		// The cancel result string is passed through unchanged as event_args.
		String cancelResult = MediaRecordUtil.getInstance().cancleRecording();
		HashMap<String, Object> event = new HashMap<>();
		event.put("event_name", "CancelRecordingResp");
		event.put("event_args", cancelResult);
		Modularization.getModuleInterfaceBase().postEventForCallBack(event);
	}

	public static byte[] getFontNormalData() {
		InputStream is = null;
		try {
			// Lookup order: files/newsdata/module/game/res/fonts/FontNormal.ttf, then
			// files/ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes, then the same two names
			// as assets. The first one found wins, and null is returned when none opens.
			String rootPath = getJJActivity().getFilesDir().getAbsolutePath();
			String path = rootPath + "/newsdata/module/game/res/fonts/FontNormal.ttf";
			if (FileUtil.isPathExist(path))
				is = new FileInputStream(path);
			else {
				path = rootPath + "/ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes";
				if (FileUtil.isPathExist(path))
					is = new FileInputStream(path);
				else {
					try {
						is = getJJActivity().getAssets().open("module/builtinres/res/fonts/FontNormal.ttf");
					} catch (IOException e) {
						is = getJJActivity().getAssets().open("ures/android/builtin/RawRes/Font/FontNormal.ttf.bytes");
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// assets中也没有字体文件, 返回null
		}
		if (is == null)
			return null;

		// Copies the stream in 1 KB chunks into memory and returns the whole file as one array.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int i = 0;
			while ((i = is.read(b)) != -1)
				bos.write(b, 0, i);
			is.close();
			bos.close();
			return bos.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] getBuiltinFileData(String path) {
		// Returns null when the asset cannot be opened. Otherwise the asset is copied into memory
		// in 1 KB chunks.
		InputStream is = null;
		try {
			is = getJJActivity().getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (is == null)
			return null;

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int i = 0;
			while ((i = is.read(b)) != -1)
				bos.write(b, 0, i);
			is.close();
			bos.close();
			return bos.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static int getClientVersion() {
		// Fixed constant that pairs with the "5.20.01" string returned by getVersionName.
		return 52001;
	}
	
	public static String getVersionName() {
		return "5.20.01";
	}
}

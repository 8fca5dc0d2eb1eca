/*
 * Declares what the base layer offers other modules through the IModuleService type it extends,
 * grouped under comments by area: crash reporting, releasing Lua callbacks, the GL view and GL
 * thread, app, tab and device info, and posting events, messages and fragment changes. It holds no
 * state and runs no code, so every behaviour is decided by the implementing class. Several tab
 * members here have exactly the same signatures as methods of ModuleServiceImplDefaultTab.
 */
package cn.jj.baselibrary.export;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Message;
import android.view.View;

import cn.jj.baselibrary.listener.OnCaptureListener;
import cn.jj.baselibrary.service.IModuleService;
import cn.jj.commonlibrary.base.CommonBytesCallback;

import java.util.HashMap;

public interface IModuleServiceBase extends IModuleService {
	// BaseActivity
	void sendCrashReportsToServer(String crashDir);
	String saveCrashInfoToFile(Context ctx, Throwable ex);
    // BaseApp
    void releaseLuaFunction(int callbackId);
    // BaseCocos
	Boolean isOrientationLandscape();
	void onGLViewHidden(boolean value);
	int getDayNightMode();
	View getGLSurfaceView();
	int getGlSurfaceHeight();
	int getGlSurfaceWidth();
	void runOnGLThread(int callbackId,String param,boolean hasReturn);
	/**
	 * This overload has no hasReturn argument, and which hasReturn value it matches is left to the
	 * implementation.
	 */
	void runOnGLThread(int callbackId,String param);
    // BaseInfo
	void getCaptureBitmap(OnCaptureListener listener);
	Bitmap getAppIconBitmap();
	String getCurTabId();
	int getTabHeight();
	int getBeanCount();
	Icon getNotificationSmallIcon();
	String getFile(String filename);
	String getWritablePath();
	String getCpuAbi();
	int getNativeVersion();
	int getThemeId();
	int getVersion();
    // BaseSDKs
    void glCapture(CommonBytesCallback cb);
    void postEventForCallBack(HashMap<String, Object> data);
    void sendEventForCallBack(HashMap<String, Object> data);
    void sendMessage(Message m);
    void runOnMainThread(Runnable runnable);
    void setTabHostVisibility(boolean visible, String data);
    void attachFragment(Activity activity, View fragmentView);
    void sendMsgToWebDialog(int web_msg_id, String param);
    void sendMsgToWebFragment(int web_msg_id, String param);
    void detachFragment();
    void resumeObserverView();
    void callbackForLaunch();
    void startMainActivity(Activity activity);
}

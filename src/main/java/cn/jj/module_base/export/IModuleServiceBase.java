/*
 * Declares the base module service: app icon and file paths, dispatch onto the main and GL
 * threads, Lua function handles, event and message delivery to Lua, Unity and web views, screen
 * and theme queries, crash reporting, and tab and GL surface hosting. Only signatures appear here.
 * Behaviour comes from whichever class implements the interface.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Message;
import android.view.View;

import cn.jj.common.base.CommonBytesCallback;
import cn.jj.module_base.listener.OnCaptureListener;
import cn.jj.module_base.service.IModuleService;

import java.util.HashMap;

public interface IModuleServiceBase extends IModuleService {
    Bitmap getAppIconBitmap();

    void callbackForLaunch();

    //------------------------------------------------------------------------------
	String getWritablePath();
	String getFile(String fileName);
    //------------------------------------------------------------------------------
    void sendMessage(Message msg);
    void runOnMainThread(Runnable r);
    /**
     * The overload with needWait adds a flag that the two-argument form lacks. Both take the same
     * kind of int luaFunction handle that releaseLuaFunction accepts.
     */
    void runOnGLThread(int luaFunction, String arg);
    void runOnGLThread(int luaFunction, String arg, boolean needWait);
    void releaseLuaFunction(int luaFunction);
    //------------------------------------------------------------------------------
    void startMainActivity(final Activity context);
    int getVersion();
    void sendEventForCallBack(final HashMap<String,Object> event);
    void postEventForCallBack(final HashMap<String,Object> event);
    void postUnityEvent(final HashMap<String,Object> event);
    void sendUnityMessage(final String messageInfo);
    void sendMsgToWebFragment(int what,final String data);
    void sendMsgToWebDialog(int what,final String data);
    /**
     * The bitmap comes back through the listener, not as a return value, and glCapture likewise
     * reports its bytes through a callback.
     */
    void getCaptureBitmap(OnCaptureListener listener);
    int getThemeId();
    int getDayNightMode();
    int getBeanCount();
    String getCpuAbi();

    /**
     * Returns a boxed Boolean, so a null result throws NullPointerException when a caller unboxes
     * it into a boolean.
     */
    Boolean isOrientationLandscape();
    int getGlSurfaceWidth();
    int getGlSurfaceHeight();
	int getNativeVersion();
	String saveCrashInfoToFile(Context context,  Throwable ex);
    void sendCrashReportsToServer(final String type);

    void glCapture(CommonBytesCallback callback);

    void setTabHostVisibility(boolean isShow, String tabId);
    void onTabBackPressed();
    /**
     * 获取Tab高度
     * @return 返回Tab高度
     */
    int getTabHeight();

    void setTabCallback(int callback);

    String getCurTabId();
    //------------------------------------------------------------------------------
    void attachFragment(Activity activity, View glSuefaceView);
    void detachFragment();
    void resumeObserverView();
    View getGLSurfaceView();

    void onGLViewHidden(boolean state);

    Icon getNotificationSmallIcon();
}

/*
 * Singleton that implements IModuleServiceBase by forwarding each call to static helpers such as
 * JJUtil, UIUtil, CrashHandler, AndroidInterface, DeviceUtil, DialogManager and the tab module
 * from Modularization. Player-related calls pick one of two players held by the current
 * JJActivity: the IUnityPlayer when isRunningUnity() is true, otherwise the IJlichtPlayer. Screen
 * capture crosses threads. A Jlicht capture is started on the GL thread, and every capture result
 * is posted back to the main thread before the listener or callback sees it. Tab visibility
 * changes are also posted to the main thread, so they take effect after the call returns.
 */
package cn.jj.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import cn.jj.base.AndroidInterface;
import cn.jj.base.JJActivity;
import cn.jj.base.log.CrashHandler;
import cn.jj.common.base.CommonBytesCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DeviceUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.listener.OnCaptureListener;
import cn.jj.module_ui.manager.DialogManager;
import cn.jj.player.IJlichtPlayer;
import cn.jj.player.IUnityPlayer;

import java.util.HashMap;

public class ModuleServiceBaseImpl implements IModuleServiceBase {

    /**
     * Created lazily by getInstance; the synchronized getter makes sure concurrent first calls
     * share a single instance.
     */
    private static ModuleServiceBaseImpl instance = null;

    private static final String TAG = "ModuleUtil";
    public static final String XML_KEY_IS_LANDSCAPE = "isLandscape";

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private ModuleServiceBaseImpl() {

    }

    public static synchronized ModuleServiceBaseImpl getInstance() {
        if (instance == null) {
            instance = new ModuleServiceBaseImpl();
        }
        return instance;
    }

    @Override
    public boolean isInitialized() {
        // Reports ready unconditionally, because this class does no setup of its own.
        return true;
    }

    @Override
    public void runOnGLThread(int callBackId, String param) {
        // A callback id of 0 means nothing is registered. In that case nothing is dispatched and
        // only an error is logged.
        if (0 != callBackId) {
            JJUtil.runOnGlCallback(callBackId, param);
        } else {
            Log.e(TAG, "runOnGLThread, luaCallback is 0");
        }
    }

    @Override
    public void runOnGLThread(int luaCallback, String args, boolean needWait) {
        // Unlike the two-argument overload, this one has no zero check. The id, the arguments and
        // the wait flag go straight to JJUtil.callGLCallback.
        JJUtil.callGLCallback(luaCallback, args, needWait);
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        JJUtil.runOnMainThread(runnable);
    }

    @Override
    public void postUnityEvent(HashMap<String, Object> args) {
        // When the activity has no Unity player, the event is dropped silently.
        IUnityPlayer player = JJUtil.getJJActivity().getUnityPlayer();
        if (player != null) {
            player.postEvent(args);
        }
    }

    @Override
    public void sendUnityMessage(String msg) {
        IUnityPlayer player = JJUtil.getJJActivity().getUnityPlayer();
        if (player != null) {
            player.sendMessage(msg);
        }
    }

    @Override
    public void sendEventForCallBack(HashMap<String, Object> args) {

    }

    @Override
    public void postEventForCallBack(HashMap<String, Object> args) {
        JJUtil.postEventForCallBack(args);
    }

    @Override
    public void sendMessage(Message msg) {
        // The message goes to JJUtil's shared handler. If there is no handler, the message is not
        // delivered and only an error is logged.
        Handler handler = JJUtil.getHandler();
        if (handler != null) {
           handler.sendMessage(msg);
        } else {
            Log.e(TAG, "sendMessage, handler is null");
        }
    }

    @Override
    public void startMainActivity(Activity activity) {
        // Explicit intent, started from the caller's activity, so the new activity joins the
        // caller's task.
        Intent intent = new Intent(activity, JJActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getVersion() {
        return AndroidInterface.getVersion();
    }

    @Override
    public int getTabHeight() {
        return Modularization.getModuleInterfaceTab().getTabHeight();
    }

    @Override
    public void setTabHostVisibility(final boolean flag, final String tag) {
        // Tab host views must be changed on the UI thread, so the change is posted there and may
        // happen after this method returns.
        JJUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Modularization.getModuleInterfaceTab().setTabHostVisibility(flag, tag);
            }
        });
    }

    @Override
    public int getDayNightMode() {
        // Falls back to 1 when there is no current activity. Otherwise it returns the mode last
        // stored by UIUtil.setDayNightMode.
        int mode = 1;
        Activity activity = CommonUtil.getActivity();
        if (null != activity) {
            mode = UIUtil.getDayNightMode();
        }
        return mode;
    }

    @Override
    public int getThemeId() {
        // Falls back to 7 without a current activity. Otherwise it returns the id last stored by
        // UIUtil.setThemeId.
        int id = 7;
        Activity activity = CommonUtil.getActivity();
        if (null != activity) {
            id = UIUtil.getThemeId();
        }
        return id;
    }

    @Override
    public String getCurTabId() {
        return UIUtil.getCurTabId();
    }

    @Override
    public String saveCrashInfoToFile(Context context, Throwable ex) {
        // The context argument is not passed on; CrashHandler receives only the throwable.
        return CrashHandler.saveCrashInfoToFile(ex);
    }

    @Override
    public void sendCrashReportsToServer(String info) {
        Context context = CommonUtil.getContext();
        // Uses the application context from CommonUtil rather than a caller-supplied one.
        CrashHandler.sendCrashReportsToServer(context, info, false);
    }

    @Override
    public String getWritablePath() {
        return JJUtil.getJlichtWritablePath();
    }

    @Override
    public void getCaptureBitmap(final OnCaptureListener listener) {
        JJLog.i(TAG, "getCaptureBitmap() IN");

        // When Unity is not running, both the Jlicht player lookup and the capture request are
        // made on the GL thread.
        if (!JJUtil.getJJActivity().isRunningUnity()) {
            JJUtil.runOnGLThread(new Runnable() {

                @Override
                public void run() {
                    final IJlichtPlayer player = JJUtil.getJJActivity().getJlichtPlayer();
                    if (player != null) {
                        JJLog.i(TAG, "getCaptureBitmap player.getCaptureBitmap");
                        // The captured RGBA bytes are handed to the main thread before the bitmap
                        // is built. The view's width and height are read at that moment, so they
                        // must match the size the bytes were captured at.
                        player.capturePlayer(data -> JJUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                JJLog.i(TAG, "ModuleServiceBaseImpl:getCaptureBitmap callback invoked");
                                int width = player.getPlayerView().getWidth();
                                int height = player.getPlayerView().getHeight();
                                // The last flag is false here and true in the Unity branch, so the
                                // two players' pixel data is converted differently.
                                Bitmap bitmap = ImageUtils.rgbaToBitmapWithFlipY(data, width,height, false);
                                listener.onGetCaptureBitMap(bitmap);
                            }
                        }));
                    }
                }
            });
        } else {
            IUnityPlayer player = JJUtil.getJJActivity().getUnityPlayer();
            // If neither branch finds a player, the listener is never called.
            if (player != null) {
                player.capturePlayer(data -> JJUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JJLog.i(TAG, "ModuleServiceBaseImpl:getCaptureBitmap callback invoked");
                        int width = player.getPlayerView().getWidth();
                        int height = player.getPlayerView().getHeight();
                        Bitmap bitmap = ImageUtils.rgbaToBitmapWithFlipY(data, width,height, true);
                        listener.onGetCaptureBitMap(bitmap);
                    }
                }));
            }
        }
    }

    @Override
    public void glCapture(final CommonBytesCallback callback) {
        JJLog.i(TAG, "glCapture() IN");

        // Same player choice as getCaptureBitmap, but the Unity case is tested first. The boolean
        // passed to callback.execute tells the receiver which player produced the raw bytes: true
        // for Unity, false for Jlicht.
        if (JJUtil.getJJActivity().isRunningUnity()) {
            final IUnityPlayer player = JJUtil.getJJActivity().getUnityPlayer();
            if (player != null) {
                JJLog.i(TAG, "glCapture player.glCapture");
                player.capturePlayer(data -> JJUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        JJLog.i(TAG, "glCapture() callback invoked");
                        // Raw capture bytes are passed on unchanged; no bitmap conversion happens
                        // on this path.
                        callback.execute(data, true);
                    }
                }));
            }
        } else {
            JJUtil.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    final IJlichtPlayer player = JJUtil.getJJActivity().getJlichtPlayer();
                    if (player != null) {
                        JJLog.i(TAG, "glCapture player.glCapture");
                        player.capturePlayer(data -> JJUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                JJLog.i(TAG, "glCapture() callback invoked");
                                callback.execute(data, false);
                            }
                        }));
                    }
                }
            });
        }
    }

    @Override
    public int getGlSurfaceWidth() {
        // Stays 0 when there is no player or no player view, so callers should read 0 as "size
        // unknown".
        int width = 0;
        if(JJUtil.getJJActivity().isRunningUnity()){
            IUnityPlayer player = JJUtil.getJJActivity().getUnityPlayer();
            if (player != null) {
                View playerView = player.getPlayerView();
                if(playerView != null){
                    width = playerView.getWidth();
                }
            }
        } else {
            IJlichtPlayer player = JJUtil.getJJActivity().getJlichtPlayer();
            if (player != null) {
                View playerView = player.getPlayerView();
                if(playerView != null){
                    width = playerView.getWidth();
                }
            }
        }
        return width;

    }

    @Override
    public int getGlSurfaceHeight() {
        // Stays 0 when no player exists. The Jlicht branch reads the view's height directly.
        int height = 0;
        if(JJUtil.getJJActivity().isRunningUnity()){
            IUnityPlayer player = JJUtil.getJJActivity().getUnityPlayer();
            if (player != null) {
                View playView = player.getPlayerView();
                if(playView != null){
                    height = playView.getHeight();
                }
            }
        } else {
            IJlichtPlayer player = JJUtil.getJJActivity().getJlichtPlayer();
            if (player != null) {
                height = player.getPlayerView().getHeight();
            }
        }
        return height;
    }

    @Override
    public void releaseLuaFunction(int luaFunction) {
        // Releases the script function slot identified by this id through JJUtil.
        JJUtil.ReleaseLuarFunction(luaFunction);
    }

    @Override
    public void sendMsgToWebFragment(int what, String data) {
        JJUtil.sendMsgToWebFragment(what, data);
    }

    @Override
    public void sendMsgToWebDialog(int what, String data) {
        JJUtil.sendMsgToWebDialog(what, data);
    }

    @Override
    public void attachFragment(Activity activity, View parent) {
        Modularization.getModuleInterfaceTab().attachFragment(activity, parent);
    }

    @Override
    public void detachFragment() {
        Modularization.getModuleInterfaceTab().detachFragment();
    }

    @Override
    public void resumeObserverView() {
        Modularization.getModuleInterfaceTab().resumeObserverView();
    }

    @Override
    public View getGLSurfaceView() {
        return JJUtil.getJJActivity().getSurfaceView();
    }

    @Override
    public void onGLViewHidden(boolean isHidden) {
        UIUtil.onGLViewHidden(isHidden);
    }

    @Override
    public int getBeanCount() {
        return DialogManager.getInstance().getBeanCount();
    }

    @Override
    public Boolean isOrientationLandscape() {
        // Returns the boxed Boolean that the interface requires.
        return JJUtil.isOrientationLandscape();
    }

    @Override
    public Bitmap getAppIconBitmap() {
        return JJUtil.getAppIconBitmap();
    }

    /**
     * Icon exists only from API 23 (M), so this method can only be called on M or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Icon getNotificationSmallIcon() {
        return JJUtil.getNotificationSmallIcon();
    }

    @Override
    public void callbackForLaunch() {
        // Marks launch as finished and fires the registered launch callback once; see
        // UIUtil.callbackForLaunch.
        UIUtil.callbackForLaunch();
    }

    @Override
    public String getCpuAbi() {
        return DeviceUtil.getCpuAbi();
    }

    @Override
    public String getFile(String path) {
        return JJUtil.getFile(path);
    }

    @Override
    public int getNativeVersion() {
        return AndroidInterface.getNativeVersion();
    }

    @Override
    public void onTabBackPressed() {
        UIUtil.onTabBackPressed();
    }

    @Override
    public void setTabCallback(int tabCallback) {
        // The stored id is used by UIUtil.onTabBackPressed when the tab module has not been
        // initialized.
        UIUtil.setTabCallback(tabCallback);
    }
}

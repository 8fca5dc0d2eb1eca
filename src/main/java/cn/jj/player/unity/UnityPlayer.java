/*
 * Extends Unity's player view to implement the app's IUnityPlayer: it forwards lifecycle calls to
 * the engine, relays unload and quit to a listener, and sends events to the "App" object through
 * UnitySendMessage. Events posted while paused, or marked useUnityCallback, go to an
 * IUnityCallback and are queued, and onResumeEx replays the queue to the cached handler. A global
 * layout listener reports the soft keyboard height as a JSON event. Screen capture is a round
 * trip: capturePlayer stores a static transfer and posts an event naming this class's static
 * notifyScreenCapture, which hands the bytes over once. showSoftInput reaches private superclass
 * members by reflection to build and show its own input dialog.
 */
package cn.jj.player.unity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.jj.common.log.JJLog;
import cn.jj.player.IUnityCallback;
import cn.jj.player.IUnityPlayer;
import cn.jj.player.IUnityPlayerDataTransfer;
import cn.jj.player.IUnityPlayerListener;

import com.unity3d.player.B;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayer extends com.unity3d.player.UnityPlayer implements IUnityPlayer {

	private static final String TAG = "UnityPlayer";
    /**
     * Handler name for events sent directly; the cached name below is used only when replaying
     * queued messages.
     */
    private static final String unityFuncName = "ExecuteCallbackFromNative";
	private static final String unityCachedFuncName = "ExecuteCallbackFromNativeCache";

	public UnityPlayer(Context context) {
		super(context);
		// Reads Unity's static current activity, so that activity must already be set when the
		// player is constructed.
		registerKeyboardChg();
	}

    private void registerKeyboardChg() {
        View decorView = com.unity3d.player.UnityPlayer.currentActivity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			Rect r = new Rect();
			decorView.getWindowVisibleDisplayFrame(r);
			int rh = r.height();
			int h = decorView.getHeight();
			// Example: decor height 2000 and visible frame 1400 give 0.7, below 0.8, so the
			// keyboard height is 600; a visible frame of 1900 gives 0.95 and a height of 0.
			boolean vis = ((double) rh / h < 0.8);
			int hh = 0;
			if (vis) {
				hh = h - rh;
				JJLog.i(TAG, "keyboardVisible = true, " + hh);
			}

			// Sent on every layout pass, including a height of 0, so Unity also learns when the
			// keyboard closes.
			try {
				JSONObject args = new JSONObject();
				args.put("event_name", "OnKeyboardChanged");
				args.put("keyboardHeight", hh);
				sendMessage(args.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
	}

	@Override
	public void setListerner(IUnityPlayerListener listener) {
		m_listener = listener;
	}

	@Override
	public void onUnityPlayerUnloaded() {
		if (m_listener != null) {
			m_listener.onUnityPlayerUnloaded();
		}
	}

	@Override
	public void onUnityPlayerQuitted() {
		if (m_listener != null) {
			m_listener.onUnityPlayerQuitted();
		}
	}

	@Override
	public View getPlayerView() {
		return this;
	}

	@Override
	public void showPlayerView() {
		super.setVisibility(VISIBLE);
	}

	@Override
	public void hidePlayerView() {
		super.setVisibility(INVISIBLE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// These overrides only adapt interface names to Unity's own method names.
		super.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean onInjectEvent(KeyEvent event) {
		return super.injectEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.lowMemory();
	}

	@Override
	public void onResumeEx() {
		super.onResume();
		// Cleared before the replay, so events posted from now on are sent directly.
		m_isPaused = false;
        if (false == m_messagesToSend.isEmpty()) {
            // Replays in insertion order; the queue is cleared only after every message is sent.
            for (String msg : m_messagesToSend) {
                sendMessage(unityCachedFuncName, msg);
			}
			m_messagesToSend.clear();
        }
	}

	@Override
	public void onPauseEx() {
		super.onPause();
		m_isPaused = true;
	}

	@Override
	public void onUnload() {
		// Dropping the callback, pending capture and queue means nothing posted before unload is
		// replayed on a later resume.
		super.unload();
		m_unityCallback = null;
		m_dataTransferForCapture = null;
		m_messagesToSend.clear();
	}

	@Override
	public void kill() {
	}

	@Override
	public boolean isPaused() {
		return m_isPaused;
	}

	@Override
	public void setUnityCallback(IUnityCallback callback) {
	    m_unityCallback = callback;
	}

	@Override
	public void postEvent(HashMap<String, Object> evt) {
		// An explicit "useUnityCallback" value overrides the paused state; a value that is not a
		// Boolean makes the cast throw.
		Object flag = evt.get("useUnityCallback");
		if (flag != null) {
			postEvent(evt, ((Boolean)flag).booleanValue());
		} else {
			postEvent(evt, m_isPaused);
		}
	}

	public void postEvent(HashMap<String, Object> evt, boolean useCallback) {
        JJLog.i(TAG, "unity postEvent:" + evt.toString() + " useUnityCallback:" + useCallback);
		if (useCallback) {
			String msg = convertEventToJson(evt);
			// The message goes to the callback if one is set and is always queued, so it also
			// reaches Unity on the next onResumeEx.
			if (null != m_unityCallback) {
				m_unityCallback.Execute(msg);
			}
            m_messagesToSend.add(msg);
		} else {
            sendMessage(unityFuncName, convertEventToJson(evt));
		}
	}

	/**
	 * Static so the static notifyScreenCapture can reach it; a second capturePlayer before
	 * delivery replaces the first transfer.
	 */
	private static IUnityPlayerDataTransfer m_dataTransferForCapture;

	/**
	 * Builds an object holding only event_name and event_args; on JSONException it returns an
	 * empty string, which callers still send or queue.
	 */
	private String convertEventToJson(HashMap<String, Object> evt) {
	    try {
	        JSONObject jEvent = new JSONObject();
	        jEvent.put("event_name", evt.get("event_name"));
	        jEvent.put("event_args", evt.get("event_args"));
	        return jEvent.toString();
	    } catch (JSONException e) {
	        if (JJLog.isDebugOn()) {
	        	JJLog.e(TAG, e.toString());
	        }
	        return "";
	    }
	}

	@Override
	public void sendMessage(String msg) {
		// Single-argument form used by the keyboard listener.
		com.unity3d.player.UnityPlayer.UnitySendMessage("App", unityFuncName, msg);
	}

	@Override
	public void sendMessage(String funcName, String msg) {
		com.unity3d.player.UnityPlayer.UnitySendMessage("App", funcName, msg);
	}

	@Override
	public void sendMessage(String targetObjName, String funcName, String msg) {
		com.unity3d.player.UnityPlayer.UnitySendMessage(targetObjName, funcName, msg);
	}

	@Override
	public void capturePlayer(IUnityPlayerDataTransfer dataTransfer) {
	    // Stored before posting, so the transfer is in place when the capture call comes back.
	    m_dataTransferForCapture = dataTransfer;
		HashMap<String, Object> evt = new HashMap<String, Object>();
		evt.put("event_name", "CapturePlayer");
		try {
		    JSONObject args = new JSONObject();
		    args.put("class_name", "cn.jj.player.unity.UnityPlayer");
		    args.put("method_name", "notifyScreenCapture");
		    // event_args holds a JSON string nested inside the event, not a nested object.
		    evt.put("event_args", args.toString());
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		// Routed through postEvent, so the paused state decides whether it goes direct or through
		// the callback.
		postEvent(evt);
	}

	public static void notifyScreenCapture(byte bytes[]) {
	    // Each stored transfer is used once and then cleared; calls with nothing pending are
	    // ignored.
	    IUnityPlayerDataTransfer ds = m_dataTransferForCapture;
	    if (ds != null) {
	        ds.transfer(bytes);
	        m_dataTransferForCapture = null;
	    }
	}

	// 通过反射访问父类的私有成员,自行创建并显示软键盘输入框
	@Override
	public void showSoftInput(String initialText, int type, boolean correction, boolean multiline, boolean secure, boolean alert, String placeholder, int characterLimit, boolean isInputFieldHidden, boolean closeKeyboardOnOutsideTap) {
		// Lookups target the direct superclass of the runtime class; if one fails the error is
		// logged and the remaining references stay null.
		Class CurrentClass 
			= getClass().getSuperclass();
		Context finalMContextFieldValue = null;
		Method finalNativeSoftInputLostFocusMethod = null;
		Method finalNativeReportKeyboardConfigChangedMethod = null;
		Method postOnUiThreadMethod = null;
		Field finalMSoftInputDialogField = null;
		try {
			postOnUiThreadMethod = CurrentClass.getDeclaredMethod("postOnUiThread", Runnable.class);
			postOnUiThreadMethod.setAccessible(true);
			finalNativeSoftInputLostFocusMethod = GetSuperClassMethod("nativeSoftInputLostFocus");
			finalNativeReportKeyboardConfigChangedMethod = GetSuperClassMethod("nativeReportKeyboardConfigChanged");
			finalMSoftInputDialogField = GetSuperClassField("mSoftInputDialog");


			Field mContextField = GetSuperClassField("mContext");
			mContextField.setAccessible(true);
			// mContext is read from this instance, not from the activity.
			finalMContextFieldValue = (Context)mContextField.get(this);
		} catch (NoSuchMethodException | IllegalAccessException e) {
			JJLog.e(TAG, "showSoftInput: " + e);
		}
		

		// Final copies are needed because the anonymous classes below can capture only effectively
		// final locals.
		final UnityPlayer _this = this;
		final Context _finalMContextFieldValue = finalMContextFieldValue;
		final Field _finalMSoftInputDialogField = finalMSoftInputDialogField;
		final Method _finalNativeSoftInputLostFocusMethod = finalNativeSoftInputLostFocusMethod;
		final Method _finalNativeReportKeyboardConfigChangedMethod = finalNativeReportKeyboardConfigChangedMethod;

		try {
			postOnUiThreadMethod.invoke(this, new Runnable() {
				public void run() 
				{

					// Built on the UI thread from the superclass context, this player and every
					// argument of showSoftInput.
					B b = new B(_finalMContextFieldValue, _this,  initialText,  type,  correction,  multiline,  secure, alert, placeholder,  characterLimit, isInputFieldHidden, closeKeyboardOnOutsideTap);
					try {
						// Written into this player's superclass mSoftInputDialog field.
						_finalMSoftInputDialogField.set(_this, b);
					} catch (IllegalAccessException el) {
						JJLog.e(TAG, "showSoftInput set finalMSoftInputDialogField: " + el);
					}

					b.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {

							try {
								// On cancel, the native lost-focus method runs first, then a null
								// string is reported with the flags shown.
								_finalNativeSoftInputLostFocusMethod.invoke(_this);
							} catch (Exception e) {
								JJLog.e(TAG, "showSoftInput onCancel: " + e);
							}
							reportSoftInputStr((String)null, 1, false);
						}
					});

					// Height is adjusted before show so the first layout uses it.
					SetKeyboardHeight(b);
					b.show();

					try {
						// Runs after show, once the dialog is on screen.
						_finalNativeReportKeyboardConfigChangedMethod.invoke(_this);
					} catch (IllegalAccessException | InvocationTargetException e) {
						JJLog.e(TAG, "showSoftInput NativeReportKeyboardConfigChanged: " + e);
					}       
				}
			});
		} catch (Exception e) {
			// A null postOnUiThreadMethod from a failed lookup makes invoke throw, which this
			// catch logs.
			JJLog.e(TAG, "showSoftInput postOnUiThreadMethod: " + e);
		}
	}

	public Method GetSuperClassMethod(String methodName) 
	{
		// getDeclaredMethod with no parameter types finds only zero-argument methods declared on
		// that class itself; on failure it logs and returns null.
		Class CurrentClass 
			= getClass().getSuperclass();
		if (CurrentClass != null) {
			try {
				Method method = CurrentClass.getDeclaredMethod(methodName);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException  e) {
				JJLog.e(TAG, "GetSuperClassMethod: " + e);
			} 
		}
		return null;
	}

	public Field GetSuperClassField(String FieldName) 
	{
		Class CurrentClass 
			= getClass().getSuperclass();
		if (CurrentClass != null) {
			try {
				// Only fields declared directly on the superclass are found; inherited ones make
				// it log and return null.
				Field field = CurrentClass.getDeclaredField(FieldName);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException  e) {
				JJLog.e(TAG, "GetSuperClassField: " + e);
			} 
		}
		return null;
	}

	// 输入框尚未布局(底部为0)时,强制设置高度为1
	public void SetKeyboardHeight( B builder) 
	{
		try {
			// The view id comes from a static Integer field read by reflection, hence get(null).
			Field mEdit = Class.forName("com.unity3d.player.A").getDeclaredField("c");
			mEdit.setAccessible(true);
			View GetEdit = (View)builder.findViewById((Integer)mEdit.get(null));
			if (GetEdit != null) {
				JJLog.i(TAG, "ForceSetKeyboardHeight: " + "SetHeight");
			if (GetEdit.getBottom() == 0) {
				// Assumes FrameLayout.LayoutParams; any other params type throws
				// ClassCastException, which the catch below does not handle.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)GetEdit.getLayoutParams();
				params.height = 1;
				GetEdit.setLayoutParams(params);
			}
			// Layout is requested whether or not the height was changed.
			GetEdit.requestLayout();
			}
		} catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
			JJLog.e(TAG, "SetKeyboardHeight: " + e);
		}
	}

	private IUnityPlayerListener m_listener;
	/**
	 * Set by onPauseEx and cleared by onResumeEx; postEvent uses it as the default route.
	 */
	private boolean m_isPaused = false;
	private IUnityCallback m_unityCallback;
	/**
	 * Filled by postEvent in callback mode, drained by onResumeEx and cleared by onUnload.
	 */
	private LinkedList<String> m_messagesToSend = new LinkedList<String>();
}

/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which is a whole
 * engine and is not rebuilt here. It keeps the members the app's wrapper calls, reflects on or
 * overrides, draws nothing, and prints every message the app sends to the engine.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private final Context mContext;
    private B mSoftInputDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UnityPlayer(Context context) {
        super(context);
        mContext = context;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /** What the app sends to a game object; the engine's scripts would receive it. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void onUnityPlayerUnloaded() {
    }

    public void onUnityPlayerQuitted() {
    }

    /** Unloading ends with the engine telling the host it has unloaded. */
    public void unload() {
        mHandler.post(this::onUnityPlayerUnloaded);
    }

    public void kill() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public void lowMemory() {
    }

    /** The engine's surface takes the whole space its parent gives it (it is added without layout params). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void showSoftInput(String initialText, int type, boolean correction, boolean multiline, boolean secure,
            boolean alert, String placeholder, int characterLimit, boolean isInputFieldHidden,
            boolean closeKeyboardOnOutsideTap) {
        postOnUiThread(() -> {
            mSoftInputDialog = new B(mContext, this, initialText, type, correction, multiline, secure, alert,
                    placeholder, characterLimit, isInputFieldHidden, closeKeyboardOnOutsideTap);
            mSoftInputDialog.show();
            nativeReportKeyboardConfigChanged();
        });
    }

    /** The text typed into the engine's input field; the engine would read it. */
    public void reportSoftInputStr(String text, int action, boolean selection) {
        System.out.println("UnitySoftInput " + action + " " + text);
        if (action != 0 && mSoftInputDialog != null) {
            mSoftInputDialog.dismiss();
            mSoftInputDialog = null;
        }
    }

    private void postOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    private void nativeSoftInputLostFocus() {
    }

    private void nativeReportKeyboardConfigChanged() {
    }
}

/*
 * Control surface of an embedded player view. It covers showing and hiding the view, sending
 * messages with one to three string arguments, posting map events, frame capture, and lifecycle
 * forwarding for pause, resume, unload, low memory, configuration and focus changes. Its listener,
 * data-transfer and callback types are the sibling interfaces in this package.
 */
package cn.jj.player;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

public interface IUnityPlayer {
    public View getPlayerView();

    public void showPlayerView();

    void hidePlayerView();

    void sendMessage(final String objectName, final String methodName, final String eventJson);
    void sendMessage(final String objectName, final String methodName);
    void sendMessage(final String method);

    void setListerner(IUnityPlayerListener listerner);

    void postEvent(HashMap<String, Object> event);

    void capturePlayer(IUnityPlayerDataTransfer transfer);

    public boolean isPaused();

    public void onLowMemory();

    public void onUnload();

    public void onResumeEx();

    public void onPauseEx();

    public void onConfigurationChanged(Configuration newConfig);

    public void onWindowFocusChanged(boolean hasFocus);

    public boolean onInjectEvent(KeyEvent keyEvent);

    public void setUnityCallback(IUnityCallback unityCallback);
}

/*
 * Listener set through IUnityPlayer.setListerner that is told when the player unloads or quits.
 */
package cn.jj.player;

/**
 * 播放器生命周期通知
 */
public interface IUnityPlayerListener {
    void onUnityPlayerUnloaded();
    void onUnityPlayerQuitted();
}

/*
 * Receives the captured frame bytes passed to IUnityPlayer.capturePlayer.
 */
package cn.jj.player;

/**
 * 数据转发
 */
public interface IUnityPlayerDataTransfer {
    public void transfer(byte[] data);
}

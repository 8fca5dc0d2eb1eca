/*
 * Receives the byte data of a captured player frame for forwarding.
 */
package cn.jj.player;

/**
 * 数据转发
 */
public interface IJlichtPlayerDataTransfer {
    public void transfer(byte[] data);
}

/*
 * Callback interface that hands a byte array to its implementer.
 */
package cn.jj.commonlibrary.base;

public interface CommonBytesCallback {
    public void execute(byte[] value);
}

/*
 * Callback interface that hands a single string value to its implementer.
 */
package cn.jj.common.base;

public interface CommonCallback {
    public void execute(String value);
}

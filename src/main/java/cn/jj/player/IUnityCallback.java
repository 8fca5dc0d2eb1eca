/*
 * Single-method callback that receives a parameter string through Execute.
 */
package cn.jj.player;

public interface IUnityCallback {
    void Execute(String params);
}

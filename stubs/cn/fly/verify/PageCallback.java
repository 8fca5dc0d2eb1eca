/*
 * Stand-in for FlyVerify's page callback (cn.fly.verify.PageCallback); the SDK isn't served.
 */
package cn.fly.verify;

public interface PageCallback {
    void pageCallback(int code, String msg);
}

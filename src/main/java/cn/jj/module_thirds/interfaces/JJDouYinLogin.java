/*
 * Forwards Douyin login calls by name through ReflectionManager to the static methods of the class
 * in CLASSNAME.
 */
package cn.jj.module_thirds.interfaces;

import android.app.Activity;
import android.content.Context;

import cn.jj.common.reflection.ReflectionManager;

/**
 * 抖音登录接口的Proxy模式
 */
public class JJDouYinLogin {
    private static final String CLASSNAME = "cn.jj.douyin_login.DouyinLoginManager";

    /**
     * Checks for the class on every call rather than caching the result.
     */
    public static boolean isDouYinLoginSupport(){
        return ReflectionManager.checkClassExist(CLASSNAME);
    }

    public static void onCreate(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onCreate", context);
    }

    public static void init(Context context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "init", context);
    }

    public static void sendAuth(String notifyUrl, int requestId) {
        ReflectionManager.callStaticMethod(CLASSNAME, "sendAuth", notifyUrl, requestId);
    }

    /**
     * Convenience overload that forwards to the same target method with requestId fixed at 0, the
     * same as calling sendAuth(notifyUrl, 0).
     */
    public static void sendAuth(String notifyUrl) {
        ReflectionManager.callStaticMethod(CLASSNAME, "sendAuth", notifyUrl, 0);
    }
}

/*
 * Forwards Ali quick-login calls by name through ReflectionManager to the static methods of the
 * class in CLASSNAME, with no compile-time reference to that class. Arguments pass through
 * unchanged, except in shouldClose, and no method reads a return value.
 */
package cn.jj.module_thirds.interfaces;

import cn.jj.common.reflection.ReflectionManager;

/**
 * 阿里秒验接口的Proxy模式
 */
public class AliQuickLoginIF {
    /**
     * This name is resolved at run time, so it must match the target class exactly. Each
     * method-name string below must also match a static method there, because no compiler check
     * ties them together.
     */
    private static final String CLASSNAME = "cn.jj.ali_onekeylogin.JJAliOneKeyLogin";

    public static void init(String appKey) {
        ReflectionManager.callStaticMethod(CLASSNAME, "init", appKey);
    }

    public static void setDebug(boolean debugMode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setDebug", debugMode);
    }

    public static void checkAuthEnvEnable(int type, int handle) {
        ReflectionManager.callStaticMethod(CLASSNAME, "checkAuthEnvEnable", type, handle);
    }

    public static void setProtocolChecked(boolean checked) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setProtocolChecked", checked);
    }

    public static void setUiSettings(String jsonStr, int handle) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setUiSettings", jsonStr, handle);
    }

    /**
     * Both timeout and handle are forwarded as-is, with no range check here.
     */
    public static void getLoginToken(int timeout, int handle) {
        ReflectionManager.callStaticMethod(CLASSNAME, "getLoginToken", timeout, handle);
    }

    public static void quitLoginPage() {
        ReflectionManager.callStaticMethod(CLASSNAME, "quitLoginPage");
    }

    public static void hideLoginLoading() {
        ReflectionManager.callStaticMethod(CLASSNAME, "hideLoginLoading");
    }

    public static void setActivityResultListener(int handle) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setActivityResultListener", handle);
    }

    // only handle is passed on to the module
    public static void shouldClose(int userId, int handle) {
        ReflectionManager.callStaticMethod(CLASSNAME, "shouldClose", handle);
    }
}

package cn.jj.module_thirds.interfaces;

import cn.jj.common.reflection.ReflectionManager;

/**
 * 阿里秒验接口的Proxy模式
 */
public class AliQuickLoginIF {
    /**
     * Every method forwards its arguments, in order, to the static method of the same name in this
     * class, looked up by string. Renaming either side, or changing the argument count or order,
     * fails only at run time and not at compile time.
     */
    private static final String CLASSNAME = "cn.jj.ali_onekeylogin.JJAliOneKeyLogin";

    public static void init(String appKey) {
        ReflectionManager.callStaticMethod(CLASSNAME, "init", appKey);
    }

    public static void setDebug(boolean debugMode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setDebug", debugMode);
    }

    public static void checkAuthEnvEnable(int userId, int seq) {
        ReflectionManager.callStaticMethod(CLASSNAME, "checkAuthEnvEnable", userId, seq);
    }

    public static void setProtocolChecked(boolean checked) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setProtocolChecked", checked);
    }

    public static void setUiSettings(String modelName, int phoneType) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setUiSettings", modelName, phoneType);
    }

    public static void getLoginToken(int userId, int seq) {
        ReflectionManager.callStaticMethod(CLASSNAME, "getLoginToken", userId, seq);
    }

    public static void quitLoginPage() {
        ReflectionManager.callStaticMethod(CLASSNAME, "quitLoginPage");
    }

    public static void hideLoginLoading() {
        ReflectionManager.callStaticMethod(CLASSNAME, "hideLoginLoading");
    }

    public static void setActivityResultListener(int requestCode) {
        ReflectionManager.callStaticMethod(CLASSNAME, "setActivityResultListener", requestCode);
    }

    // only seq is passed on to the module
    public static void shouldClose(int userId, int seq) {
        ReflectionManager.callStaticMethod(CLASSNAME, "shouldClose", seq);
    }
}

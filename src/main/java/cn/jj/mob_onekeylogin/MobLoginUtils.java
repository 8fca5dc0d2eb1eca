package cn.jj.mob_onekeylogin;

/**
 * setUiSettings 交给授权页适配器的参数：页面 JSON 和脚本回调
 */
public class MobLoginUtils {
    static String params;
    static int callback;

    public static void setParams(String jsonStr) {
        params = jsonStr;
    }

    public static void setCallback(int luaFuc) {
        callback = luaFuc;
    }
}

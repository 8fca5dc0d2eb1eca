package cn.jj.module_thirds.interfaces;

import android.app.Activity;
import android.app.Application;

import cn.jj.common.reflection.ReflectionManager;

/**
 * 聚合广告sdk相关接口：按类名反射调用聚合广告模块，模块不在包里时什么都不做
 */
public class JJAggregationAdIF {
    private static final String CLASSNAME = "cn.jj.aggregation_ad_sdk.JJAggregationAdManager";

    public static void initInApplication(Application context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "initInApplication", context);
    }

    public static void initInActivity(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "initInActivity", context);
    }

    public static void loadAdVideo(String placementId, int modeType) {
        ReflectionManager.callStaticMethod(CLASSNAME, "loadAdVideo", placementId, modeType);
    }

    public static void playAdVideo(String placementId, int modeType) {
        ReflectionManager.callStaticMethod(CLASSNAME, "playAdVideo", placementId, modeType);
    }

    public static void showAdVideo(String placementId, int modeType) {
        ReflectionManager.callStaticMethod(CLASSNAME, "showAdVideo", placementId, modeType);
    }

    public static boolean isSupport() {
        Object ret = ReflectionManager.callStaticMethod(CLASSNAME, "isSupport");
        return ret != null && (boolean) ret;
    }

    public static void onDestroy(Activity context) {
        ReflectionManager.callStaticMethod(CLASSNAME, "onDestroy", context);
    }
}

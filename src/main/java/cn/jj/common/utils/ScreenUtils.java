package cn.jj.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jj.common.log.JJLog;

/**
 * Screen state of the main activity: full screen, keep-screen-on, brightness and system UI visibility.
 */
public class ScreenUtils {
    private static final String TAG = "ScreenUtils";

    /** 是否保持屏幕常亮，游戏默认常亮；JJActivity 创建界面时按它设置窗口 */
    public static boolean isKeepScreenOn = true;

    public static void setFullScreen(boolean flag) {
        setFullScreen(flag, CommonUtil.getActivity());
    }

    /**
     * 全屏时隐藏状态栏，非全屏时恢复显示（同时清掉沉浸式里隐藏状态栏的标志）。
     */
    public static void setFullScreen(boolean flag, Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (flag) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void keepScreenOn(boolean flag) {
        isKeepScreenOn = flag;
        Activity activity = CommonUtil.getActivity();
        if (activity == null) {
            return;
        }
        if (flag) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 当前亮度 0-255：窗口设置过亮度时取窗口的，否则取系统亮度。
     */
    public static int getLightness() {
        Activity activity = CommonUtil.getActivity();
        if (activity != null) {
            float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (windowBrightness >= 0) {
                return Math.round(windowBrightness * 255);
            }
        }
        return Settings.System.getInt(CommonUtil.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 设置当前窗口的亮度 0-255（只影响本应用窗口，不改系统设置）。
     */
    public static void setLightness(int lightness) {
        Activity activity = CommonUtil.getActivity();
        if (activity == null) {
            return;
        }
        final float brightness = Math.max(0, Math.min(255, lightness)) / 255f;
        activity.runOnUiThread(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = brightness;
            activity.getWindow().setAttributes(lp);
        });
    }

    public static boolean isAutoBrightness() {
        return Settings.System.getInt(CommonUtil.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void startAutoBrightness() {
        setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void stopAutoBrightness() {
        setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /** 修改系统的自动亮度开关，需要用户授予“修改系统设置”权限，未授予时只记日志 */
    private static void setBrightnessMode(int mode) {
        try {
            ContentResolver resolver = CommonUtil.getContext().getContentResolver();
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            JJLog.e(TAG, "setBrightnessMode error: " + e);
        }
    }

    public static void setSystemUiVisibility(Activity activity, int visibility) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setSystemUiVisibility(visibility));
    }

    public static int sp2px(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                CommonUtil.getContext().getResources().getDisplayMetrics()));
    }

    public static boolean isPortrait() {
        return OrientationUtil.isPortrait();
    }
}

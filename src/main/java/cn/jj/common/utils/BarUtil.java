package cn.jj.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and navigation bar appearance of an activity's window: immersive mode, colours, light/hidden/transparent bars.
 */
public class BarUtil {

    /**
     * 沉浸式：隐藏状态栏和底部导航栏，内容铺满全屏，从屏幕边缘滑出的系统栏会自动再隐藏。
     */
    public static void setImmersiveModelBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 刘海屏：允许内容绘制到短边的刘海区域（Android P 起）。
     */
    public static void setSideRegionMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /** 系统栏全部恢复显示 */
    public static void setSystemUIVisible(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** 只对当前窗口隐藏或显示状态栏（窗口全屏标志） */
    public static void setStatusBarHiddenInThisWindow(Activity activity, boolean hide) {
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setNavBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /** 状态栏颜色，格式 #AARRGGBB（Color.parseColor 可读回）；没有界面时为空串 */
    public static String getStatusBarColor(Activity activity) {
        if (activity == null) {
            return "";
        }
        return String.format("#%08X", activity.getWindow().getStatusBarColor());
    }

    public static int getStatusBarHeight(Activity activity) {
        return ExtraDimenUtil.getStatusBarHeight(activity != null ? activity : CommonUtil.getContext());
    }

    /** 清除窗口标志（WindowManager.LayoutParams.FLAG_*） */
    public static void clearFlag(Activity activity, int flag) {
        activity.getWindow().clearFlags(flag);
    }

    /**
     * 由六个状态生成 DecorView 的 SystemUiVisibility 标志。
     * 透明的栏让内容延伸到栏下面；亮色栏请求深色图标（SYSTEM_UI_FLAG_LIGHT_*）；隐藏的栏可从边缘滑出后自动再隐藏。
     */
    public static int genDecorViewFlag(boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                       boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparentStatusBar) {
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (hideStatusBar) {
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (transparentNavBar) {
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (lightNavBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (hideNavBar) {
            flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (hideStatusBar || hideNavBar) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flag;
    }

    public static void setTransparentStatusBar(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                               boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    public static void setLightStatusBar(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                         boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    public static void setStatusBarHidden(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                          boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    public static void setTransparentNavBar(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                            boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    public static void setLightNavBar(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                      boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    public static void setNavBarHidden(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                       boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    public static void setImmersive(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                                    boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        apply(activity, transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar);
    }

    /**
     * 每个设置都按完整的六个状态重建窗口：透明的栏背景设为透明色，再设置 DecorView 标志。
     */
    private static void apply(Activity activity, boolean transparentStatusBar, boolean lightStatusBar, boolean hideStatusBar,
                              boolean transparentNavBar, boolean lightNavBar, boolean hideNavBar) {
        if (transparentStatusBar) {
            setStatusBarColor(activity, Color.TRANSPARENT);
        }
        if (transparentNavBar) {
            setNavBarColor(activity, Color.TRANSPARENT);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(
                genDecorViewFlag(transparentStatusBar, lightStatusBar, hideStatusBar, transparentNavBar, lightNavBar, hideNavBar));
    }
}

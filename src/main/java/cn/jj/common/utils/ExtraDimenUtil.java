package cn.jj.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.WindowManager;

import cn.jj.common.log.JJLog;
import cn.jj.systeminfolibrary.Util.OperatingSystemUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen facts: sizes, density, system bar heights, and the display cutout (notch), rounded corners and curved edges.
 */
public class ExtraDimenUtil {
    private static final String TAG = "ExtraDimenUtil";

    /** 应用可用区域宽度（不含导航栏） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 整块屏幕的物理像素宽度（含系统栏） */
    public static int getFullScreenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getFullScreenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    public static float getDeviceDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /** 当前占用的虚拟按键栏高度：整屏高度减去应用可用高度 */
    public static int getSoftMenuBarHeight(Context context) {
        return Math.max(0, getFullScreenHeight(context) - getScreenHeight(context));
    }

    public static String getManufacturerName() {
        return OperatingSystemUtil.getManufacturerName();
    }

    public static boolean isNotchScreen(Context context) {
        DisplayCutout cutout = getCutout(context);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /**
     * 刘海的宽和高 {width, height}，取第一块刘海区域；没有刘海时为 {0, 0}。
     */
    public static int[] getNotchSize(Context context) {
        int[] size = new int[]{0, 0};
        DisplayCutout cutout = getCutout(context);
        if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
            Rect rect = cutout.getBoundingRects().get(0);
            size[0] = rect.width();
            size[1] = rect.height();
        }
        return size;
    }

    /**
     * Android P 以上刘海区域的位置，JSON 数组，每块刘海一项 {"left","top","right","bottom"}（像素）；
     * 没有刘海时为 "[]"。
     */
    public static String getAndroidPNotchLocation() {
        JSONArray rects = new JSONArray();
        try {
            DisplayCutout cutout = getCutout(CommonUtil.getContext());
            if (cutout != null) {
                for (Rect rect : cutout.getBoundingRects()) {
                    rects.put(toJson(rect.left, rect.top, rect.right, rect.bottom));
                }
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getAndroidPNotchLocation error: " + e);
        }
        return rects.toString();
    }

    /**
     * 是否圆角屏（Android 12 起系统可报告屏幕圆角），更早的系统报告 false。
     */
    public static boolean isFilletScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        Display display = getDisplay(CommonUtil.getContext());
        int[] positions = {RoundedCorner.POSITION_TOP_LEFT, RoundedCorner.POSITION_TOP_RIGHT,
                RoundedCorner.POSITION_BOTTOM_RIGHT, RoundedCorner.POSITION_BOTTOM_LEFT};
        for (int position : positions) {
            RoundedCorner corner = display.getRoundedCorner(position);
            if (corner != null && corner.getRadius() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 曲面屏（瀑布屏）两侧弯曲区域的大小，JSON {"left","top","right","bottom"}（像素）；
     * 系统不报告（Android 11 以下或非曲面屏）时各边为 0。
     */
    public static String getCurveScreenSize(Activity activity) {
        int left = 0, top = 0, right = 0, bottom = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && activity != null) {
            DisplayCutout cutout = getCutout(activity);
            if (cutout != null) {
                Insets waterfall = cutout.getWaterfallInsets();
                left = waterfall.left;
                top = waterfall.top;
                right = waterfall.right;
                bottom = waterfall.bottom;
            }
        }
        return toJson(left, top, right, bottom).toString();
    }

    private static JSONObject toJson(int left, int top, int right, int bottom) {
        JSONObject json = new JSONObject();
        try {
            json.put("left", left);
            json.put("top", top);
            json.put("right", right);
            json.put("bottom", bottom);
        } catch (Exception e) {
            JJLog.e(TAG, "toJson error: " + e);
        }
        return json;
    }

    private static int getSystemDimen(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        getDisplay(context).getRealMetrics(dm);
        return dm;
    }

    /**
     * Android Q 起屏幕直接报告刘海；Android P 只能从窗口的 insets 读取，需要一个已显示的 Activity。
     */
    private static DisplayCutout getCutout(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getDisplay(context).getCutout();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Activity activity = context instanceof Activity ? (Activity) context : CommonUtil.getActivity();
            if (activity != null) {
                WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (insets != null) {
                    return insets.getDisplayCutout();
                }
            }
        }
        return null;
    }
}

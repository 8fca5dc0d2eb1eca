package cn.jj.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp, sp and pixels, and scales sizes drawn for a 720 px wide design to the screen.
 */
public class DensityUtil {

    // 设计稿短边宽度（720x1280）
    private static final float DESIGN_WIDTH = 720f;

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 设计稿像素换算为屏幕像素：按屏幕短边与 720 的比例缩放，横竖屏结果一致。
     * 例如 1080 宽的屏幕上 getDimens(720) 为 1080，getDimens(24) 为 36。
     */
    public static int getDimens(Context context, int designPx) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return Math.round(designPx * shortSide / DESIGN_WIDTH);
    }

    public static int getDimens(int designPx) {
        return getDimens(CommonUtil.getContext(), designPx);
    }
}

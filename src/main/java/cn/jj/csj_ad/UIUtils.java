package cn.jj.csj_ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the splash ad request, read from the display metrics.
 */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float px2dip(Context context, int px) {
        return px / metrics(context).density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}

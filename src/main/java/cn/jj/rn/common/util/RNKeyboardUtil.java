package cn.jj.rn.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.ReactContext;

/**
 * Height of the system bar at the bottom of the screen (the navigation keys).
 */
public class RNKeyboardUtil {

    /**
     * Screen height less the window's visible bottom; full screen counts the whole window.
     */
    public static int getBottomStatusHeight(boolean isFullScreen, ReactContext context) {
        Activity activity = context.getCurrentActivity();
        if (activity == null) {
            return 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        int bottom = isFullScreen ? activity.getWindow().getDecorView().getHeight() : visible.bottom;
        return Math.max(0, real.heightPixels - bottom);
    }
}

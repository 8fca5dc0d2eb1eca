package cn.jj.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Soft keyboard state and input mode of the main activity.
 */
public class KeyboardUtil {

    /**
     * 软键盘是否显示。Android R 起读窗口的输入法 insets；更早按可见区域比根视图矮 15% 以上判断（与 JJActivity 的监听一致）。
     */
    public static boolean isSoftInputShow() {
        Activity activity = CommonUtil.getActivity();
        if (activity == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = root.getRootWindowInsets();
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        return root.getHeight() - r.bottom > root.getHeight() * 0.15;
    }

    /** flags 为 WindowManager.LayoutParams.SOFT_INPUT_* */
    public static void setInputMode(Activity activity, int flags) {
        activity.getWindow().setSoftInputMode(flags);
    }
}

/*
 * Holds one process-wide reference to the activity showing the live screen. The module writes it
 * on each host resume and reads it when JS asks to close that screen.
 */
package cn.jj.rn.jjlive.util;

import android.app.Activity;

public class JJLiveUtil {
    private static final String TAG = "RNN_JJLiveUtil";
    public static Activity mActivity;

    public static final int ORIENTATION_LANDSCAPE = 0;//横屏
    public static final int ORIENTATION_PORTRAIT = 1;//竖屏

    // 设置当前JJLive的界面
    public static void setJJLiveActivity(Activity act) {
        Logger.d(TAG, "setJJLiveActivity in");
        mActivity = act;
    }

    public static Activity getJJLiveActivity() {
        return mActivity;
    }
}

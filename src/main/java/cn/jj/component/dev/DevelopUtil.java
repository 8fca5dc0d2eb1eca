package cn.jj.component.dev;

import android.app.Activity;
import android.os.StrictMode;
import android.webkit.WebView;

import cn.jj.common.log.JJLog;

/**
 * 开发调试工具：打开调试日志时，允许电脑调试网页（chrome://inspect），并把主线程的磁盘/网络操作和泄漏的资源记入日志。
 */
public class DevelopUtil {
    private static final String TAG = "DevelopUtil";

    public static void init(Activity activity) {
        if (!JJLog.isDebugOn()) {
            return;
        }
        JJLog.i(TAG, "init developer tools for " + activity.getLocalClassName());
        WebView.setWebContentsDebuggingEnabled(true);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }
}

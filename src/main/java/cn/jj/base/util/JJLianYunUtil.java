package cn.jj.base.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Launch data of a joint-operation (联运) start: the action, URI and extras of the Intent that
 * started the app, kept for the game to read, and the result handed back to the app that
 * started it.
 */
public class JJLianYunUtil {
    private static final String TAG = "JJLianYunUtil";
    private static String sLaunchAction = "";
    private static String sLaunchUriData = "";
    private static String sLaunchData = "";
    private static final Set<Intent> sRead = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Keeps what a start Intent carries; an Intent with neither URI nor extras keeps the last data.
     * An Intent already read (onResume reads the activity's first Intent again, also after
     * onNewIntent) changes nothing, so what the game has reset stays reset.
     */
    public static void checkLauncherMode(Intent intent) {
        if (intent == null || !sRead.add(intent)) {
            return;
        }
        sLaunchAction = intent.getAction() == null ? "" : intent.getAction();
        Bundle extras = intent.getExtras();
        if (intent.getDataString() == null && (extras == null || extras.isEmpty())) {
            return;
        }
        sLaunchUriData = intent.getDataString() == null ? "" : intent.getDataString();
        sLaunchData = JJUtil.extrasToJson(extras).toString();
        JJLog.i(TAG, "checkLauncherMode action=" + sLaunchAction + " uri=" + sLaunchUriData + " data=" + sLaunchData);
    }

    /** The result the app that started this one receives when it finishes. */
    public static void setResult(int resultCode, String resultData) {
        Activity activity = CommonUtil.getActivity();
        if (activity != null) {
            activity.setResult(resultCode, new Intent().putExtra("data", resultData));
        }
    }

    public static String getLaunchData() {
        return sLaunchData;
    }

    public static String getLaunchUriData() {
        return sLaunchUriData;
    }

    public static String getLaunchAction() {
        return sLaunchAction;
    }

    public static void resetLaunchData() {
        sLaunchData = "";
        sLaunchUriData = "";
    }

    public static void resetLaunchAction() {
        sLaunchAction = "";
    }
}

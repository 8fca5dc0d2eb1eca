package cn.jj.common.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import org.json.JSONObject;

/**
 * Requested orientation of the main activity, and a listener for the device's physical rotation.
 */
public class OrientationUtil {
    private static final String TAG = "OrientationUtil";

    private static OrientationEventListener sListener;

    public static int getRequestedOrientation() {
        Activity activity = CommonUtil.getActivity();
        return activity != null ? activity.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /** value 为 ActivityInfo.SCREEN_ORIENTATION_* */
    public static void requestOrientation(int value) {
        Activity activity = CommonUtil.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(value);
        }
    }

    public static void requestLandScape() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void requestPortrait() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void requestSensorLandScape() {
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static boolean isPortrait() {
        return CommonUtil.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 监听设备的物理旋转方向。方向变化时回调 {"orientation":0|90|180|270}（顺时针角度，取最近的直角）；
     * 设备平放无法判断时不回调。只保留一个监听。
     */
    public static void regOrientationChanged(final CommonCallback callback) {
        unRegOrientationChanged();
        sListener = new OrientationEventListener(CommonUtil.getContext()) {
            private int mLast = -1;

            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int orientation = ((degrees + 45) / 90 % 4) * 90;
                if (orientation == mLast) {
                    return;
                }
                mLast = orientation;
                try {
                    JSONObject json = new JSONObject();
                    json.put("orientation", orientation);
                    callback.execute(json.toString());
                } catch (Exception e) {
                    JJLog.e(TAG, "onOrientationChanged error: " + e);
                }
            }
        };
        if (sListener.canDetectOrientation()) {
            sListener.enable();
        } else {
            JJLog.i(TAG, "regOrientationChanged: no orientation sensor");
        }
    }

    public static void unRegOrientationChanged() {
        if (sListener != null) {
            sListener.disable();
            sListener = null;
        }
    }
}

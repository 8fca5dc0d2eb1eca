package cn.jj.rn.discovery.util;

import android.app.Activity;
import android.content.res.Configuration;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.common.util.RNUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * Host activity changes RN pages lay themselves out by.
 */
public class ActivityLifecycle {
    private static final ActivityLifecycle instance = new ActivityLifecycle();

    public static ActivityLifecycle getInstance() {
        return instance;
    }

    /**
     * JS gets "onConfigurationChanged" with the orientation ("landscape"/"portrait") and screen size in dp.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (!RNUtil.isRNCommonLoaded()) {
            return;
        }
        RNUtil.updateDimensions();
        WritableMap params = Arguments.createMap();
        params.putString("orientation", newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        params.putInt("screenWidthDp", newConfig.screenWidthDp);
        params.putInt("screenHeightDp", newConfig.screenHeightDp);
        EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onConfigurationChanged", params);
    }
}

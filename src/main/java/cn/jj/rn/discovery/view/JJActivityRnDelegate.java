/*
 * Turns activity pause, resume and tab switches into React Native events, sent only when the
 * common RN bundle is loaded and an activity was recorded.
 */
package cn.jj.rn.discovery.view;

import android.app.Activity;

import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.common.util.RNUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class JJActivityRnDelegate {

    private static JJActivityRnDelegate mActivityRnDelegate;
    private static Activity mCurrentActivity;

    private JJActivityRnDelegate() {
    }

    /**
     * The activity is stored only by the call that creates the instance; arguments of later calls
     * are ignored.
     */
    public static synchronized JJActivityRnDelegate getInstance(Activity mActivity) {
        if (mActivityRnDelegate == null) {
            mActivityRnDelegate = new JJActivityRnDelegate();
            mCurrentActivity = mActivity;
        }
        return mActivityRnDelegate;
    }

    /**
     * Pause and resume use activity_ prefixed names, distinct from the fragment's background and
     * active events.
     */
    public void onPause() {
        if (isRnReally()) {
            EventUtil.sendOriginalViewEvent("activity_background");
        }
    }

    public void onResume() {
        if (isRnReally()) {
            EventUtil.sendOriginalViewEvent("activity_active");
        }
    }

    /**
     * Sends only newTabId, under the key tabId, as RNEventTabChanged.
     */
    public void onTabChanged(String oldTabId, String newTabId) {
        if (isRnReally()) {
            WritableMap params = Arguments.createMap();
            params.putString("tabId", newTabId);
            EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "RNEventTabChanged", params);
        }
    }

    private boolean isRnReally() {
        return RNUtil.isRNCommonLoaded() && mCurrentActivity != null;
    }
}

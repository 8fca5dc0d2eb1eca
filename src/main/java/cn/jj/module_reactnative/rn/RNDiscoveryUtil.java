package cn.jj.module_reactnative.rn;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jj.common.utils.CommonUtil;
import cn.jj.rn.common.ContextHolder;

import com.facebook.react.ReactNativeHost;

/**
 * The discovery view the lobby lays over the game (JJActivity adds it to its layout); hidden until the
 * game shows it.
 */
public class RNDiscoveryUtil {
    private static RelativeLayout discoveryView;

    public static RelativeLayout getDiscoveryView() {
        if (discoveryView == null) {
            discoveryView = new RelativeLayout(CommonUtil.getContext());
            discoveryView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            discoveryView.setVisibility(View.GONE);
        }
        return discoveryView;
    }

    public static void setDiscoveryViewVisible(Boolean isVisible) {
        getDiscoveryView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * While the discovery view shows, back goes to JS (which may hand it back to the lobby's tab).
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || discoveryView == null || discoveryView.getVisibility() != View.VISIBLE
                || ContextHolder.getReactApplication() == null) {
            return false;
        }
        ReactNativeHost host = ContextHolder.getReactApplication().getReactNativeHost();
        if (host == null || !host.hasInstance()) {
            return false;
        }
        host.getReactInstanceManager().onBackPressed();
        return true;
    }
}

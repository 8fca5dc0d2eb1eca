package cn.jj.module_reactnative.rn;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.discovery.view.FragmentDiscoveryParent;

import com.facebook.react.ReactNativeHost;

/**
 * The discovery view the lobby lays over the game (JJActivity adds it to its layout): it holds the
 * discovery tab (FragmentDiscoveryParent) and stays hidden until the game shows it.
 */
public class RNDiscoveryUtil {
    private static final String TAG_DISCOVERY = "discovery";
    private static RelativeLayout discoveryView;

    /**
     * The activity being created (CommonUtil's) gets the discovery tab in this view once it has added it.
     */
    public static RelativeLayout getDiscoveryView() {
        if (discoveryView == null) {
            discoveryView = new RelativeLayout(CommonUtil.getContext());
            discoveryView.setId(View.generateViewId());
            discoveryView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            discoveryView.setVisibility(View.GONE);
        }
        Activity activity = CommonUtil.getActivity();
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (manager.findFragmentByTag(TAG_DISCOVERY) == null) {
                manager.beginTransaction().add(discoveryView.getId(), new FragmentDiscoveryParent(), TAG_DISCOVERY).commit();
            }
        }
        return discoveryView;
    }

    public static void setDiscoveryViewVisible(Boolean isVisible) {
        if (discoveryView != null) {
            discoveryView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            ModuleLifeCycleManager.onFragmentChange(isVisible ? FragmentDiscoveryParent.getInstance() : null);
        }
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

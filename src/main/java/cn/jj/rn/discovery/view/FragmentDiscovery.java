/*
 * Hosts the React Native discovery screen inside a fragment and relays device and lifecycle
 * signals to it as events. onCreate restarts the app when the fragment is restored from saved
 * state or created under a different activity than the last one, then ties the shared
 * ReactInterfaceImpl and the inherited delegate to each other. onCreateView registers a broadcast
 * receiver and a window focus listener that onDestroyView removes, and returns a single full-size
 * container for the React view. Resume and pause are reported as active and background.
 */
package cn.jj.rn.discovery.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.dependence.JJSubBundleFragment;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.common.util.RNUtil;
import cn.jj.rn.discovery.provider.LoginProvider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.util.ReactInterfaceImpl;

public class FragmentDiscovery extends JJSubBundleFragment {

    private final String TAG = "Rnn_FragmentDiscover";
    public ReactInterfaceImpl reactInterfaceImpl;

    private FrameLayout header = null;
    /**
     * Static, so it outlives fragment instances and records the activity of the most recent
     * onCreate.
     */
    private static Activity mOriginalActivity;

    private BroadcastReceiver mReceiver;

    private ViewTreeObserver.OnWindowFocusChangeListener mFocusListener;

    /**
     * Last tabIndex extra received with a tab_changed_bc broadcast; starts empty.
     */
    private String currentTabIndex = "";

    public FragmentDiscovery() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A first create, or a fresh create in the activity seen before, proceeds normally; a
        // fresh create under another activity, or any restore from saved state, calls restartApp
        // and then still continues the setup below.
        if (savedInstanceState == null) {
            if (mOriginalActivity != null && mOriginalActivity != getActivity())  {
                AppUtil.restartApp(getActivity());
            }
        } else {
            AppUtil.restartApp(getActivity());
        }
        super.onCreate(savedInstanceState);

        mOriginalActivity = getActivity();

        if (JJLog.isDebugOn())
            JJLog.i(TAG, "login state is : " + LoginProvider.getInstance().getLoginState());
        // Links both directions: the shared interface gets this fragment's delegate, the delegate
        // gets the interface as its handler, and then the current activity is bound.
        reactInterfaceImpl = ReactInterfaceImpl.getInstance();
        reactInterfaceImpl.setDelegate(mDelegate);
        mDelegate.setHandler(reactInterfaceImpl);
        reactInterfaceImpl.setDeleBindActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "onCreateView in...");
        ScreenUtils.setFullScreen(false, getActivity());
        registerReceiver();
        return getReactViewParent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public String getMainComponentName() {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "getMainComponentName IN");
        return "discovery";
    }

    @Override
    public String getScriptPath() {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "getScriptPath in...");
        // Uses the lowercase component name, here discovery, to locate the script.
        return RNUtil.getScriptPath(getActivity(), getMainComponentName().toLowerCase());
    }

    @Override
    public FrameLayout getReactViewParent() {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "getReactViewParent in...");
        // Built once per fragment instance and reused on later calls, filling its parent in both
        // directions.
        if (header == null) {
            header = new FrameLayout(getActivity());
            FrameLayout.LayoutParams param = new
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            header.setLayoutParams(param);
        }
        return header;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onResume in...");
        }
        EventUtil.sendOriginalViewEvent("active");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventUtil.sendOriginalViewEvent("background");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the application context, matching where registerReceiver registered;
        // the fields are nulled so a repeat call skips this work.
        if (mReceiver != null) {
            getActivity().getApplication().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mFocusListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
            mFocusListener = null;
        }
    }

    private void registerReceiver() {
        // 监听息屏和home键
        final IntentFilter intentFilter = new IntentFilter();
        // Close-system-dialogs and screen-off both reach JavaScript as onScreenOff, with the
        // action string under result.
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("tab_changed_bc");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (JJLog.isDebugOn())
                    JJLog.i(TAG, "onReceiver,  action is : " + action);
                // tab_changed_bc only updates currentTabIndex; nothing is sent to JavaScript for
                // it.
                if (action.equals("tab_changed_bc")) {
                    String tabIndex = intent.getStringExtra("tabIndex");
                    if (JJLog.isDebugOn())
                        JJLog.i(TAG, "onReceiver,  tabIndex : " + tabIndex);
                    currentTabIndex = tabIndex;
                } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                        || action.equals(Intent.ACTION_SCREEN_OFF)) {
                    WritableMap params = Arguments.createMap();
                    params.putString("result", action);
                    EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onScreenOff", params);
                }
            }
        };

        // Registered on the application rather than the activity, so it stays active until
        // onDestroyView removes it.
        getActivity().getApplication().registerReceiver(mReceiver, intentFilter);

        // Forwards every focus change of the activity window as a boolean named focus.
        mFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (JJLog.isDebugOn()) {
                    JJLog.d(TAG, "onWindowFocusChanged in, " + hasFocus);
                }
                WritableMap params = Arguments.createMap();
                params.putBoolean("focus", hasFocus);
                EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "RNEventFramgmentOnWindowsFocusChanged", params);
            }
        };
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(mFocusListener);
    }
}

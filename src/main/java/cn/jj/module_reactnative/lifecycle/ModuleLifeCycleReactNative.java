/*
 * Bridges the host app's module lifecycle callbacks into the React Native layer. On application
 * create it wires up the shared RN application context and the lobby interface. On start and
 * resume it prepares and attaches the RN dialog layout to the activity. The fragment reported by
 * onFragmentChange is kept, and result and permission callbacks use it to find a sub-bundle
 * delegate, falling back to global RN handlers otherwise. Memory trims clear image caches and
 * reach JS as an event, while tab and configuration changes go to RN helper singletons.
 */
package cn.jj.module_reactnative.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import cn.jj.common.log.JJLog;
import cn.jj.rn.discovery.view.ActivityStack;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;
import cn.jj.module_reactnative.rn.RNDialogUtil;
import cn.jj.module_reactnative.rn.RNLobbyInterfaceImpl;
import cn.jj.module_reactnative.service.ModuleServiceReactNativeImpl;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.dependence.JJSubBundleFragmentDelegate;
import cn.jj.rn.common.dependence.ReactNativeApplication;
import cn.jj.rn.common.modules.RNCommonLobbyModule;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.common.util.ImageUtil;
import cn.jj.rn.common.util.RNUtil;
import cn.jj.rn.discovery.util.ActivityLifecycle;
import cn.jj.rn.discovery.view.JJActivityRnDelegate;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.util.JSContext;
import com.facebook.react.util.ReactInterfaceImpl;

public class ModuleLifeCycleReactNative implements IModuleLifeCycle {
    private final String TAG = "ModuleLifeCycleReactNative";
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this object, so
     * posted work runs there.
     */
    private Handler handler = new Handler();
    /**
     * Last fragment passed to onFragmentChange; it stays null until that is first called and is
     * passed unchecked to getDelegate.
     */
    private Fragment curFragment;

    @Override
    public void onApplicationCreate(Context context) {
        // The cast requires the given context to be an Application, otherwise a ClassCastException
        // is thrown.
        ReactNativeApplication.getInstance().setContext((Application)context);
        RNCommonLobbyModule.setLobbyInterface(RNLobbyInterfaceImpl.getInstance());
    }

    @Override
    public void onCreate(BaseActivity activity) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onResume(final BaseActivity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "ModuleLifeCycleReactNative:onResume");
        }

        // Adding the dialog layout is posted as a later message rather than run inside onResume
        // itself.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RNDialogUtil.addRNDialogLayout(activity);
            }
        });
    }

    @Override
    public void onStart(BaseActivity activity) {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "ModuleLifeCycleReactNative:onStart");
        }
        // Called on every start, so it always runs before the resume that attaches the dialog
        // layout.
        RNDialogUtil.initInstance();
    }

    @Override
    public void onPause(BaseActivity activity) {

    }

    @Override
    public void onStop(BaseActivity activity) {

    }

    @Override
    public void onDestroy(BaseActivity activity) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JJLog.d(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);

        // A non-null delegate for the current fragment takes the result; otherwise it goes to the
        // shared React instance manager.
        JJSubBundleFragmentDelegate delegate = ModuleServiceReactNativeImpl.getDelegate(curFragment);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        } else {
            // Each step of the chain is null-checked before use; the result is dispatched with
            // JSContext.getActivity(), not a callback argument.
            if (ContextHolder.getReactApplication() != null &&
                    ContextHolder.getReactApplication().getReactNativeHost() != null &&
                    ContextHolder.getReactApplication().getReactNativeHost().getReactInstanceManager() != null) {
                ReactInstanceManager reactInstanceManager =
                        ContextHolder.getReactApplication().getReactNativeHost().getReactInstanceManager();
                if (reactInstanceManager != null) {
                    reactInstanceManager.onActivityResult(JSContext.getActivity(), requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onTrimMemory(BaseActivity activity, int level) {
        if (RNUtil.isRNCommonLoaded()) {
            // TRIM_MEMORY_UI_HIDDEN is 20, so levels such as 40 (background) or 80 (complete)
            // clear the Fresco and Lottie caches, while running-state levels 5, 10 and 15 only
            // send the event.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                ImageUtil.clearFrescoCache();

                ImageUtil.clearLottieCache(activity);
            }
            // Sent for every level once RN common is loaded, e.g. level 40 gives the payload
            // {level: 40} under the event name onTrimMemory.
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("level", level);
            EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onTrimMemory", writableMap);
        }
    }

    @Override
    public void onLowMemory(BaseActivity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ReactActivityDelegate delegate = ModuleServiceReactNativeImpl.getDelegate(curFragment);
        // The fragment delegate is used only when exactly one activity is on the stack and it is a
        // ReactActivity; every other case goes to ReactInterfaceImpl.
        if (delegate != null && ActivityStack.getInstance().size() == 1 &&
                ActivityStack.getInstance().getTop() instanceof ReactActivity) {
            delegate.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults);
        } else {
            if (ReactInterfaceImpl.getInstance() != null ) {
                ReactInterfaceImpl.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onFragmentChange(Fragment fragment) {
        // Read later by onActivityResult and onRequestPermissionsResult, and shared with
        // RNDialogUtil.
        curFragment = fragment;
        RNDialogUtil.setCurFragment(fragment);
    }

    @Override
    public void onTabChange(Activity activity, String newTab, String oldTab) {
        // Note the argument order is swapped here: oldTab is passed before newTab.
        JJActivityRnDelegate.getInstance(activity).onTabChanged(oldTab, newTab);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        ActivityLifecycle.getInstance().onConfigurationChanged(activity, newConfig);
    }
}

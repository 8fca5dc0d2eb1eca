package com.facebook.react.util;

import android.app.Activity;

import cn.jj.module_base.Modularization;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Ties the discovery fragment's RN delegate to the lobby: permission results reach the delegate, and a
 * back press JS leaves unhandled goes to the lobby's tab.
 */
public class ReactInterfaceImpl implements DefaultHardwareBackBtnHandler {
    private static final ReactInterfaceImpl instance = new ReactInterfaceImpl();
    private ReactActivityDelegate delegate;
    private Activity activity;

    public static ReactInterfaceImpl getInstance() {
        return instance;
    }

    public void setDelegate(ReactActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The activity the delegate's fragment lives in.
     */
    public void setDeleBindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Results for the bound activity go to the delegate, which hands them to the JS module that asked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (delegate != null && activity != null && !activity.isFinishing()) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        Modularization.getModuleInterfaceReactnative().handleDefaultTabBack();
    }
}

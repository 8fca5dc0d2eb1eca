package cn.jj.module_plugin.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;

/**
 * Lifecycle hooks for the plugin module. The module needs none: JJApplication starts it through
 * the service's init and JJActivity registers itself through the service's register.
 */
public class ModuleLifeCyclePlugin implements IModuleLifeCycle {
    public void onApplicationCreate(Context context) {
    }

    public void onCreate(BaseActivity activity) {
    }

    public void onStart(BaseActivity activity) {
    }

    public void onResume(BaseActivity activity) {
    }

    public void onPause(BaseActivity activity) {
    }

    public void onStop(BaseActivity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onDestroy(BaseActivity activity) {
    }

    public void onTerminate() {
    }

    public void onLowMemory(BaseActivity activity) {
    }

    public void onTrimMemory(BaseActivity activity, int level) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onFragmentChange(Fragment fragment) {
    }

    public void onTabChange(Activity tabHost, String newTabTag, String oldTabTag) {
    }

    public void onConfigurationChanged(Activity context, Configuration newConfig) {
    }
}

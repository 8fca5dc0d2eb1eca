package cn.jj.module_web.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;

/**
 * 网页模块的生命周期：网页界面与网页tab自己处理各自的生命周期，这里没有要做的
 */
public class ModuleLifeCycleWeb implements IModuleLifeCycle {
    @Override
    public void onApplicationCreate(Context context) {
    }

    @Override
    public void onCreate(BaseActivity activity) {
    }

    @Override
    public void onStart(BaseActivity activity) {
    }

    @Override
    public void onResume(BaseActivity activity) {
    }

    @Override
    public void onPause(BaseActivity activity) {
    }

    @Override
    public void onStop(BaseActivity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onDestroy(BaseActivity activity) {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onLowMemory(BaseActivity activity) {
    }

    @Override
    public void onTrimMemory(BaseActivity activity, int level) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onFragmentChange(Fragment fragment) {
    }

    @Override
    public void onTabChange(Activity tabHost, String newTabTag, String oldTabTag) {
    }

    @Override
    public void onConfigurationChanged(Activity context, Configuration newConfig) {
    }
}

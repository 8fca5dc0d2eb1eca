/*
 * Callback contract for modules that react to application and Activity lifecycle events. Every
 * method is a default no-op, so an implementation overrides only the events it cares about.
 * ModuleLifeCycleManager invokes the same-named method on each registered implementation; some
 * events carry a BaseActivity, some a plain Activity, and others no Activity at all.
 */
package cn.jj.module_base.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseActivity;

/**
 * 模块生命周期回调接口，模块需要响应各生命周期事件时实现此接口（不响应的事件保持默认的空实现），
 * 并通过{@link ModuleLifeCycleManager#registerModuleLifeCycle(IModuleLifeCycle)}注册，
 * 由{@link ModuleLifeCycleManager ModuleLifeCycleManager}统一分发各生命周期事件。
 *
 * @see ModuleLifeCycleManager
 * @see BaseActivity
 */

public interface IModuleLifeCycle {

    default void onApplicationCreate(Context context) {
    }

    default void onCreate(BaseActivity activity) {
    }

    default void onStart(BaseActivity activity) {
    }

    default void onResume(BaseActivity activity) {
    }

    default void onPause(BaseActivity activity) {
    }

    default void onStop(BaseActivity activity) {
    }

    /**
     * Result, focus and permission callbacks receive no Activity, so a module that needs one must
     * keep it from an earlier event such as onCreate.
     */
    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    default void onDestroy(BaseActivity activity) {
    }

    default void onTerminate() {
    }

    default void onLowMemory(BaseActivity activity) {
    }

    default void onTrimMemory(BaseActivity activity, int level) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    default void onFragmentChange(Fragment fragment) {
    }

    default void onTabChange(Activity tabHost, String newTabTag, String oldTabTag) {
    }

    default void onConfigurationChanged(Activity context, Configuration newConfig) {
    }

    /**
     * The host is reset to its first state (JJActivity.resetPlatform). Modules with nothing to
     * reset keep this no-op.
     */
    default void onReset(Activity activity) {
    }
}

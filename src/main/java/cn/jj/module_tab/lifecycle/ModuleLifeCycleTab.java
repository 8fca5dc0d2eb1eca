/*
 * Lifecycle callbacks for the tab module, called through the IModuleLifeCycle interface; every
 * hook is empty except onReset, which puts the Tab singleton back on its first tab and hides the
 * tab host.
 */
package cn.jj.module_tab.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;
import cn.jj.module_tab.tab.Tab;

public class ModuleLifeCycleTab implements IModuleLifeCycle {
    public void onCreate(BaseActivity instance) {

    }

    public void onApplicationCreate(Context app) {
    }

    public void onTerminate() {
    }

    public void onLowMemory(BaseActivity instance) {
    }

    public void onResume(BaseActivity instance) {
    }

    public void onStop(BaseActivity instance) {
    }

    public void onConfigurationChanged(Activity instance, Configuration newConfig) {
    }

    /**
     * Resets tab state: when Tab.getInstance returns null the method does nothing, otherwise it
     * switches to tab index 0 and then hides the host.
     */
    public void onReset(Activity activity) {
        if (Tab.getInstance() != null) {
            Tab.getInstance().setTabHostSwitch(0);
            // Hides the host after the switch, passing the string "0" as fromTabId, matching the
            // index chosen on the line above.
            Tab.getInstance().setTabHostVisibility(false, "0");
        }
    }

    public void onPause(BaseActivity instance) {
    }

    public void onStart(BaseActivity instance) {
    }

    public void onDestroy(BaseActivity instance) {
    }

    public void onTrimMemory(BaseActivity instance, int nLevel) {
    }

    public void onTabChange(Activity instance, String curTabId, String lastTabId) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
    }

    public void onFragmentChange(Fragment frag) {
    }

    public void onWindowFocusChanged(boolean has) {
    }
}

/*
 * No-op IModuleServiceSpine: show, close and update do nothing, and the queries return false or 0.
 */
package cn.jj.module_base.export;

import android.app.Activity;

import cn.jj.common.base.CommonCallback;

public class ModuleServiceImplDefaultSpine implements IModuleServiceSpine {
    /**
     * The commonCallback passed to showSpineView is never invoked.
     */
    @Override
    public void showSpineView(Activity context, String params, CommonCallback commonCallback, int viewId) {

    }

    @Override
    public void closeSpineView(int viewId) {

    }

    @Override
    public void updateSpineView(int viewId, String params) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Returns index 0 no matter how many shows were requested.
     */
    @Override
    public int getSpineViewIndex() {
        return 0;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}

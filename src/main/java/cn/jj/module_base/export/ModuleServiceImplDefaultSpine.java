package cn.jj.module_base.export;

import android.app.Activity;

import cn.jj.common.base.CommonCallback;

/**
 * No-op default. No spine view is ever shown.
 */
public class ModuleServiceImplDefaultSpine implements IModuleServiceSpine {
    @Override
    public void showSpineView(Activity context, String jsonPath, CommonCallback commonCallback, int defaultWidth) {

    }

    @Override
    public void closeSpineView(int code) {

    }

    @Override
    public void updateSpineView(int code, String command) {

    }

    @Override
    public boolean onBackPressed() {
        // false: back presses are never consumed here.
        return false;
    }

    @Override
    public int getSpineViewIndex() {
        return 0;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}

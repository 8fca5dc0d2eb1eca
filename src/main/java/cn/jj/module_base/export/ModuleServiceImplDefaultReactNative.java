/*
 * No-op IModuleServiceReactNative: void methods do nothing, the string, Class and view getters
 * return null, and every boolean query and key handler returns false.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class ModuleServiceImplDefaultReactNative implements IModuleServiceReactNative {

    /**
     * Returns null for any message, so a caller gets no reply string.
     */
    @Override
    public String sendMsgToRN(String s) {
        return null;
    }

    @Override
    public void loadRNContext(String topTabId) {

    }

    /**
     * The luaFunctionId is discarded, so this overload never calls back.
     */
    @Override
    public void loadRNContext(String topTabId, int luaFunctionId) {

    }

    @Override
    public boolean isBundleLoaded(String bundleName) {
        return false;
    }

    @Override
    public boolean isDiscoveryFragment(Fragment fragment) {
        return false;
    }

    /**
     * Returns null rather than a Fragment class, and isDiscoveryFragment above returns false for
     * any fragment.
     */
    @Override
    public Class<?> getFragment() {
        return null;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    /**
     * Both key handlers return false for every key code and event, whatever isEditTextFocused is.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event, boolean isEditTextFocused) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void initAndroidPNotchLocation() {

    }

    /**
     * No view is created, so setDiscoveryViewVisible has nothing to show or hide.
     */
    @Override
    public RelativeLayout getDiscoveryView() {
        return null;
    }

    @Override
    public void setDiscoveryViewVisible(Boolean isShow) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public String registeCommonBridgeCallback(int luaFunction) {
        return null;
    }

    @Override
    public String getRnRuntimeInfo() {
        return null;
    }

    @Override
    public String setRnRouterManager(String module_name, String jsonData) {
        return null;
    }

    @Override
    public void handleDefaultTabBack() {

    }
}

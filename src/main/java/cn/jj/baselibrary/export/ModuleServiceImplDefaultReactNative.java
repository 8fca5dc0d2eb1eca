/*
 * Implements the React Native service without behaviour: every String or Class result is null,
 * every boolean is false, and void hooks return at once. Because onKeyUp and onKeyDown return
 * false, the usual Android key-event convention leaves the key unconsumed for other handlers.
 */
package cn.jj.baselibrary.export;

public class ModuleServiceImplDefaultReactNative implements IModuleServiceReactNative{

    @Override
    public java.lang.Class<?> getFragment() {
        return null;
    }

    @Override
    public boolean isDiscoveryFragment(androidx.fragment.app.Fragment fragment) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event, boolean longPress) {
        return false;
    }

    @Override
    public void onResume(android.app.Activity activity) {
    }

    @Override
    public java.lang.String registeCommonBridgeCallback(int callbackId) {
        return null;
    }

    @Override
    public void loadRNContext(java.lang.String topTabId) {
    }

    @Override
    public boolean isBundleLoaded(java.lang.String data) {
        return false;
    }

    @Override
    public java.lang.String sendMsgToRN(java.lang.String data) {
        return null;
    }

    @Override
    public java.lang.String setRnRouterManager(java.lang.String action, java.lang.String data) {
        return null;
    }

    @Override
    public void onPause(android.app.Activity activity) {
    }

    @Override
    public void initAndroidPNotchLocation() {
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public java.lang.String getRnRuntimeInfo() {
        return null;
    }

    /**
     * Here the int parameter is named activity. Like the one-argument overload, this does nothing.
     */
    @Override
    public void loadRNContext(java.lang.String topTabId, int activity) {
    }

}

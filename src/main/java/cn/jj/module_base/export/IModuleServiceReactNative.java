/*
 * Declares the React Native host operations: loading a context for a tab, checking bundles,
 * passing string messages and router actions, identifying fragments, forwarding lifecycle and key
 * events, and managing the discovery view.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceReactNative extends IModuleService {
	// RNHost
	void loadRNContext(String topTabID);
    /**
     * Overload with the Lua callback handle. A call with only a tab id goes to the one-argument form.
     */
    void loadRNContext(String topTabId, int luaFunctionId);

	boolean isBundleLoaded(String data);
	String sendMsgToRN(String data);
	Class<?> getFragment();
	boolean isDiscoveryFragment(Fragment fragment);

	String getRnRuntimeInfo();
	void onPause(Activity activity);
	
	boolean onKeyUp(int keyCode, KeyEvent event);
	/**
	 * onKeyDown carries a longPress flag that onKeyUp lacks, so long-press information arrives
	 * only on the key-down path.
	 */
	boolean onKeyDown(int keyCode, KeyEvent event, boolean longPress);
	
	String setRnRouterManager(String action, String data);
	
	void onResume(Activity activity);
	
	void initAndroidPNotchLocation();
	
	String registeCommonBridgeCallback(int callbackId);

	/**
	 * Returns a concrete RelativeLayout. setDiscoveryViewVisible takes a boxed Boolean, which may
	 * be null.
	 */
	RelativeLayout getDiscoveryView();
	void setDiscoveryViewVisible(Boolean isShow);
	void handleDefaultTabBack();

}

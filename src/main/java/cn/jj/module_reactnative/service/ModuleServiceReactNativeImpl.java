/*
 * Implements the React Native module service that the rest of the app calls, mostly by delegating
 * to RN helper classes and logging when debug is on. Messages to RN carry the shared NotifyHost.
 * Its events use the Lua callback id stored by registeCommonBridgeCallback or loadRNContext, so
 * one of those should run first for replies to reach the intended callback. Back presses go first
 * to the shared dialog layout, then to the delegate of the discovery fragment recorded in
 * RNDialogUtil, then to RNDiscoveryUtil, while key-up goes only to that delegate.
 * setRnRouterManager, sendMsgToRN and registeCommonBridgeCallback catch exceptions and return an
 * empty string.
 */
package cn.jj.module_reactnative.service;

import android.app.Activity;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceReactNative;
import cn.jj.module_base.router.RouterManager;
import cn.jj.module_reactnative.rn.NotifyHostUtil;
import cn.jj.module_reactnative.rn.RNDialogUtil;
import cn.jj.module_reactnative.rn.RNDiscoveryUtil;
import cn.jj.module_reactnative.rn.RNLobbyInterfaceImpl;
import cn.jj.rn.common.communicate.NotifyHost;
import cn.jj.rn.common.communicate.RNInterface;
import cn.jj.rn.common.communicate.RNRouterInterface;
import cn.jj.rn.common.communicate.ReactInterface;
import cn.jj.rn.common.dependence.JJSubBundleFragmentDelegate;
import cn.jj.rn.common.util.RNUtil;
import cn.jj.rn.common.util.RuntimeInfoUtil;
import cn.jj.rn.discovery.view.FragmentDiscoveryParent;
import cn.jj.rn.discovery.view.JJActivityRnDelegate;

public class ModuleServiceReactNativeImpl implements IModuleServiceReactNative {
    private static final String TAG = "ModuleServiceReactNativeImpl";

    @Override
    public boolean isInitialized() {
        // Always reports ready; this implementation has no initialization step of its own.
        return true;
    }

    @Override
    public String getRnRuntimeInfo() {
        JJLog.i(TAG, "getRnRuntimeInfo");
        return RuntimeInfoUtil.getRnRuntimeInfo();
    }

    @Override
    public String setRnRouterManager(String className, String methodName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "setRnRouterManager");
        }
        try {
            // Adapter that hands RN router calls to the app's RouterManager singleton.
            RNRouterInterface routerInterface = new RNRouterInterface() {
                @Override
                public void sendMessage(Message message) {
                    if (JJLog.isDebugOn()) {
                        JJLog.d("RNN_JJLiveInterface", "sendMessage:" + message);
                    }
                    RouterManager.getInstance().sendMessage(message);
                }

                @Override
                public void notifySubModules(String module) {
                    if (JJLog.isDebugOn()) {
                        JJLog.d("RNN_JJLiveInterface", "notifySubModules:" + module);
                    }
                    RouterManager.getInstance().notifySubModules(module);
                }
            };
            // Uses whichever activity CommonUtil currently reports.
            return RNInterface.setRnRouterManager(className, methodName, CommonUtil.getActivity(), routerInterface);
        } catch (Exception error) {
            if (JJLog.isDebugOn()) {
                JJLog.i("AndroidInterface", error.toString());
            }
            // On any exception an empty string is returned instead of propagating the error.
            return "";
        }
    }

    @Override
    public String sendMsgToRN(String jsonString) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "sendMsgToRN");
        }
        try {
            // The same NotifyHost instance is reused across calls; its events carry the Lua id
            // that is current when the notification fires.
            NotifyHost notifyHost = NotifyHostUtil.getInstance();
            return ReactInterface.sendMsgToRN(CommonUtil.getActivity(), jsonString, notifyHost);
        } catch (Exception error) {
            if (JJLog.isDebugOn()) {
                JJLog.i("AndroidInterface sendMsgToRN:", error.toString());
            }
            return "";
        }
    }

    @Override
    public String registeCommonBridgeCallback(int luaFunctionId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "registerCommonBridgeCallback");
        }
        try {
            // Returns an empty string whether or not storing the id succeeds.
            NotifyHostUtil.setLuaFunctionId(luaFunctionId);
            return "";
        } catch (Exception error) {
            if (JJLog.isDebugOn()) {
                JJLog.i("AndroidInterface registerCommonBridgeCallback:", error.toString());
            }
            return "";
        }
    }

    @Override
    public void loadRNContext(String name, int luaFunctionId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "loadRNContext");
        }
        // The id is stored before the load starts, so any RNNotify event posted afterward targets
        // this Lua function.
        NotifyHostUtil.setLuaFunctionId(luaFunctionId);
        RNInterface.loadRNContext(name, RNUtil.RN_SUPPORT_DISCOVERY);
    }

    @Override
    public void loadRNContext(String name) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "loadRNContext");
        }
        // Unlike the overload above, this leaves the stored Lua callback id unchanged and passes
        // no support flag.
        RNInterface.loadRNContext(name);
    }

    @Override
    public boolean isBundleLoaded(String bundleName) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isBundleLoaded");
        }
        return RNUtil.isBundleLoaded(bundleName);
    }

    @Override
    public Class<?> getFragment() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getFragment");
        }
        return FragmentDiscoveryParent.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event, boolean isUseRNBackPressed) {
        // The dialog layout gets first claim; only if isUseRNBackPressed is true do the discovery
        // delegate and then RNDiscoveryUtil get a chance.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (RNDialogUtil.onKeyDown(keyCode, event)) {
                return true;
            }
            if (isUseRNBackPressed) {
                JJSubBundleFragmentDelegate jjSubBundleFragmentDelegate = getDelegate(RNDialogUtil.getCurFragment());
                if (jjSubBundleFragmentDelegate != null) {
                    // Example: with a FragmentDiscoveryParent as the current fragment and
                    // isRNCommonLoaded true, its delegate handles back and true is returned
                    // without reaching RNDiscoveryUtil.
                    jjSubBundleFragmentDelegate.onBackPressed();
                    return true;
                }
                return RNDiscoveryUtil.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up skips the dialog check and goes only to the discovery delegate; it returns false
        // when there is none.
        JJSubBundleFragmentDelegate jjSubBundleFragmentDelegate = getDelegate(RNDialogUtil.getCurFragment());
        if (jjSubBundleFragmentDelegate != null) {
            return jjSubBundleFragmentDelegate.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean isDiscoveryFragment(Fragment fragment) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isDiscoveryFragment");
        }
        return fragment instanceof FragmentDiscoveryParent;
    }

    @Override
    public void initAndroidPNotchLocation() {
        RNLobbyInterfaceImpl.getInstance().initAndroidPNotchLocation();
    }

    @Override
    public void onResume(Activity activity) {
        // Lifecycle calls are forwarded to the RN delegate obtained for this activity.
        JJActivityRnDelegate activityDelegate = JJActivityRnDelegate.getInstance(activity);
        activityDelegate.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        JJActivityRnDelegate activityDelegate = JJActivityRnDelegate.getInstance(activity);
        activityDelegate.onPause();
    }

    //发现页fragment
    public static JJSubBundleFragmentDelegate getDelegate(Fragment fragment) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getDelegate");
        }
        JJSubBundleFragmentDelegate jjSubBundleFragmentDelegate = null;
        if (fragment instanceof FragmentDiscoveryParent) {
            if (RNUtil.isRNCommonLoaded()) {
                FragmentDiscoveryParent discoveryParentFragment = (FragmentDiscoveryParent) fragment;
                if (discoveryParentFragment.getDiscoveryFragment() != null) {
                    jjSubBundleFragmentDelegate = discoveryParentFragment.getDiscoveryFragment().mDelegate;
                }
            }
        }
        return jjSubBundleFragmentDelegate;
    }

    @Override
    public void handleDefaultTabBack() {
        // Default tab back handling is passed to the base module interface.
        Modularization.getModuleInterfaceBase().onTabBackPressed();
    }

    @Override
    public RelativeLayout getDiscoveryView() {
        // Discovery view access is handled entirely by RNDiscoveryUtil.
        return RNDiscoveryUtil.getDiscoveryView();
    }

    @Override
    public void setDiscoveryViewVisible(Boolean isVisible) {
        RNDiscoveryUtil.setDiscoveryViewVisible(isVisible);
    }
}

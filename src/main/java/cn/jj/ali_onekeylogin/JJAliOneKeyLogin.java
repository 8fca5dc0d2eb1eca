/*
 * Static entry points for the one-key login flow. Every method except GetDensity wraps its
 * arguments in a lambda and passes it to the module base's runOnMainThread, where the matching
 * AliQuickLoginManager method does the work. None of these methods returns anything from the
 * manager, and exceptions thrown inside the lambda do not reach the caller's stack here. Int
 * handle arguments are forwarded unchanged.
 */
package cn.jj.ali_onekeylogin;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;

public class JJAliOneKeyLogin {
    public static void init(String sceneId) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.init(sceneId);
        });
    }

    public static void setDebug(boolean value) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.setDebug(value);
        });
    }

    public static void checkAuthEnvEnable(int type, int handle) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.checkAuthEnvEnable(type, handle);
        });
    }

    public static void setProtocolChecked(boolean checked) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.setProtocolChecked(checked);
        });
    }

    /**
     * This overload forwards the handle along with the JSON string; the one below calls the
     * manager's one-argument form.
     */
    public static void setUiSettings(String jsonStr, int handle) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.setUiSettings(jsonStr, handle);
        });
    }

    public static void setUiSettings(String jsonStr) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.setUiSettings(jsonStr);
        });
    }

    public static void getLoginToken(int timeout, int handle) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.getLoginToken(timeout, handle);
        });
    }

    /**
     * This overload has no handle and calls the manager's timeout-only form.
     */
    public static void getLoginToken(int timeout) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.getLoginToken(timeout);
        });
    }

    public static void quitLoginPage() {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.quitLoginPage();
        });
    }

    public static void hideLoginLoading() {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.hideLoginLoading();
        });
    }

    public static void setActivityResultListener(int handle){
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            AliQuickLoginManager.setActivityResultListener(handle);
        });
    }

    /**
     * Unlike the other methods, this reads the display density directly from the application
     * context's resources on the caller's thread, so it can return a value synchronously.
     */
    public static float GetDensity() {
        return CommonUtil.getContext().getApplicationContext().getResources().getDisplayMetrics().density;
    }
}

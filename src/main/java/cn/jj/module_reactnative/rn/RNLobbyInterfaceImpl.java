package cn.jj.module_reactnative.rn;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import cn.jj.BuildConfig;
import cn.jj.common.base.CommonBytesCallback;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.SystemFunction;
import cn.jj.module_base.Modularization;
import cn.jj.rn.common.communicate.RNLobbyInterface;

/**
 * The lobby's side of the RN layer: tab bar, theme, device facts and crash reports, through the app's
 * base and tab modules.
 */
public class RNLobbyInterfaceImpl implements RNLobbyInterface {
    private static final RNLobbyInterfaceImpl instance = new RNLobbyInterfaceImpl();

    public static RNLobbyInterfaceImpl getInstance() {
        return instance;
    }

    @Override
    public Context getApplicationContext() {
        return CommonUtil.getContext();
    }

    @Override
    public void setTabHostVisible(boolean visible) {
        Modularization.getModuleInterfaceTab().setTabHostVisibility(visible, getCurrentTabId());
    }

    @Override
    public boolean isTabHostVisible() {
        return Modularization.getModuleInterfaceTab().isTabHostVisible();
    }

    @Override
    public void sendCrashReportsToServer(String reason) {
        Modularization.getModuleInterfaceBase().sendCrashReportsToServer(reason);
    }

    @Override
    public int getTabHostHeight() {
        return Modularization.getModuleInterfaceTab().getTabHeight();
    }

    @Override
    public String getCurrentTabId() {
        return Modularization.getModuleInterfaceTab().getCurTabId();
    }

    @Override
    public int getDayNightMode() {
        return Modularization.getModuleInterfaceBase().getDayNightMode();
    }

    @Override
    public int getThemeId() {
        return Modularization.getModuleInterfaceBase().getThemeId();
    }

    @Override
    public String getIMEI() {
        return SystemFunction.getIMEI();
    }

    @Override
    public int getPromoter() {
        return Integer.parseInt(SystemFunction.getPromoterId());
    }

    @Override
    public int getApkVersion() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public void glCapture(CommonBytesCallback callback) {
        Modularization.getModuleInterfaceBase().glCapture(callback);
    }

    @Override
    public int getGlSurfaceWidth() {
        return Modularization.getModuleInterfaceBase().getGlSurfaceWidth();
    }

    @Override
    public int getGlSurfaceHeight() {
        return Modularization.getModuleInterfaceBase().getGlSurfaceHeight();
    }

    /**
     * While an RN page covers the game, the game's view is hidden.
     */
    @Override
    public void setRNPageState(boolean isShow, String pageName) {
        Modularization.getModuleInterfaceBase().onGLViewHidden(isShow);
    }

    /**
     * From Android P the lobby draws into the notch area; RN pages lay themselves out around the notch.
     */
    public void initAndroidPNotchLocation() {
        Activity activity = CommonUtil.getActivity();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}

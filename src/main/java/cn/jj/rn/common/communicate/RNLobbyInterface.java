/*
 * Declares the calls the host lobby exposes to React Native code: tab host visibility and size,
 * theme and day/night mode, device and build values, crash reporting, GL surface capture and size,
 * and RN page visibility.
 */
package cn.jj.rn.common.communicate;

import android.content.Context;

import cn.jj.common.base.CommonBytesCallback;

/**
 * Lobby中被RN调用的方法接口
 */
public interface RNLobbyInterface {
    Context getApplicationContext();

    void setTabHostVisible(boolean visible);

    boolean isTabHostVisible();

    void sendCrashReportsToServer(String reason);

    int getTabHostHeight();

    String getCurrentTabId();

    int getDayNightMode();

    int getThemeId();

    String getIMEI();

    int getPromoter();

    int getApkVersion();

    void glCapture(CommonBytesCallback callback);

    int getGlSurfaceWidth();
    int getGlSurfaceHeight();

    void setRNPageState(boolean isShow, String pageName);
}

/*
 * No-op IModuleServiceTab: the setters and tab lifecycle methods have empty bodies, the size
 * getters return 0, the fragment, view and id getters return null, and the state queries return
 * false.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ModuleServiceImplDefaultTab implements IModuleServiceTab {
    /**
     * 设置tabhost的显示或隐藏
     * @param isShow 是否显示
     * @param tabId 用户点击的tag
     */
    public void setTabHostVisibility(boolean isShow, String tabId) {

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Always returns 0, even after setTabHeight, because setTabHeight stores nothing. getTabWidth
     * returns 0 in the same way.
     */
    @Override
    public int getTabHeight() {
        return 0;
    }

    @Override
    public int getTabWidth() {
        return 0;
    }

    @Override
    public void setTabHostSwitch(int tabId) {

    }

    @Override
    public void setDayNightMode(int mode) {

    }

    /**
     * dataJsonStr is ignored and cb is never called, so isTabInit stays false after initTab.
     */
    @Override
    public void initTab(String dataJsonStr, int cb) {

    }

    @Override
    public Fragment getLastFragment() {
        return null;
    }

    @Override
    public void attachFragment(Activity activity, View glSurfaceView) {

    }

    @Override
    public void detachFragment() {

    }

    @Override
    public void resetTab(String data) {

    }

    /**
     * Returns null even after setTabHostSwitch, which keeps no id.
     */
    @Override
    public String getCurTabId() {
        return null;
    }

    @Override
    public boolean isTabInit() {
        return false;
    }

    @Override
    public void resumeObserverView() {

    }

    /**
     * Returns null instead of a View, so nothing is built from the given Activity and
     * FragmentManager.
     */
    @Override
    public View createTabView(Activity context, FragmentManager fragmentManager) {
        return null;
    }

    @Override
    public void playTabAnim(boolean intoGame, int duration) {

    }

    @Override
    public boolean isTabHostVisible() {
        return false;
    }

    @Override
    public void setTabHeight(int tabHeight) {

    }

    @Override
    public void setTabUnReadFlag(int tabIndex, boolean showUnReadFlag) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}

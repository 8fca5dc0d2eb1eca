/*
 * Exposes the tab module to other modules through IModuleServiceTab by forwarding almost every
 * call to the Tab singleton, which holds the tab host, its views and the current tab. Fragment
 * attach, detach and observer-resume calls go instead to static FragmentTreeObserver methods, so
 * their state is kept there and not in this object. The only field here records whether initTab
 * has been called through this instance.
 */
package cn.jj.module_tab.service;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jj.module_base.export.IModuleServiceTab;
import cn.jj.module_tab.fragment.FragmentTabHost;
import cn.jj.module_tab.fragment.FragmentTreeObserver;
import cn.jj.module_tab.tab.Tab;

public class ModuleServiceTabImpl implements IModuleServiceTab {
    /**
     * Set once the forwarded initTab call returns and never cleared, not even by resetTab; it
     * stays false if Tab.initTab throws.
     */
    private boolean m_inited = false;

    /**
     * Reads only the local flag, while isTabInit asks Tab instead.
     */
    public boolean isInitialized() {
        return m_inited;
    }

    public View createTabView(Activity instance, FragmentManager fragMan) {
        return Tab.getInstance().createTabView(instance, fragMan);
    }

    public void playTabAnim(boolean isShow, int duration){
        Tab.getInstance().playTabAnim(isShow,duration);
    }

    public void initTab(String dataJsonStr, int cb) {
        Tab.getInstance().initTab(dataJsonStr, cb);
        m_inited = true;
    }

    public void resetTab(String jsonStr) {
        Tab.getInstance().resetTab(jsonStr);
    }

    public boolean isTabInit(){
        return Tab.getInstance().isTabInit();
    }

    public void setTabHostVisibility(boolean isVisible, String fromTabId) {
        Tab.getInstance().setTabHostVisibility(isVisible, fromTabId);
    }

    public boolean isTabHostVisible() {
        return Tab.getInstance().isTabHostVisible();
    }

    public void setTabHostSwitch(int tabId) {
        Tab.getInstance().setTabHostSwitch(tabId);
    }

    public int getTabWidth() {
        return Tab.getInstance().getTabWidth();
    }

    public int getTabHeight() {
        return Tab.getInstance().getTabHeight();
    }

    public void setTabHeight(int height) {
        Tab.getInstance().setTabHeight(height);
    }

    public void setTabUnReadFlag(int tabIdx, boolean unReadFlag) {
        Tab.getInstance().setTabUnReadFlag(tabIdx, unReadFlag);
    }

    public String getCurTabId(){
        return Tab.getInstance().getCurTabId();
    }

    /**
     * Returns null when Tab has no tab host yet, and otherwise the host's last fragment.
     */
    public Fragment getLastFragment() {
        FragmentTabHost fth = Tab.getInstance().getTabHost();
        if (fth == null) {
            return null;
        }
        return fth.getLastFragment();
    }

    @Override
    public void onBackPressed() {
        Tab.getInstance().onBackPressed();
    }

    @Override
    public void setDayNightMode(int mode) {
        Tab.getInstance().setDayNightMode(mode);
    }

    @Override
    public void attachFragment(Activity activity, View observerView) {
        FragmentTreeObserver.attachFragment(activity, observerView);
    }

    @Override
    public void detachFragment() {
        FragmentTreeObserver.detachFragment();
    }

    @Override
    public void resumeObserverView() {
        FragmentTreeObserver.resumeObserverView();
    }



}

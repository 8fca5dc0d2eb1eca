/*
 * Declares the tab bar service: building its view, switching, showing and animating tabs,
 * reporting size and state, and attaching or detaching fragments. Every method is abstract.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceTab extends IModuleService {
	// TabSdk
	void onBackPressed();
	View createTabView(Activity activity, FragmentManager fragmentManager);
	void setTabUnReadFlag(int tabIndex, boolean showUnReadFlag);
	void setDayNightMode(int mode);
	void playTabAnim(boolean bIntoGame, int duration);
	int getTabHeight();
	int getTabWidth();
	/**
	 * May return null, and the default implementation does.
	 */
	Fragment getLastFragment();
	String getCurTabId();
	/**
	 * Selects a tab by int, while getCurTabId returns a String, so the two ids differ in type.
	 */
	void setTabHostSwitch(int tabId);
	void detachFragment();
	void attachFragment(Activity activity, View fragmentView);
	void resetTab(String data);
	void initTab(String dataJsonStr, int cb);
	void resumeObserverView();
	void setTabHostVisibility(boolean visible, String data);
	boolean isTabHostVisible();
	boolean isTabInit();
	/**
	 * No range on the height is checked at this level.
	 */
	void setTabHeight(int tabHeight);
}

/*
 * Implements IModuleLifeCycle with every callback body left empty, so this module fills the
 * lifecycle interface without changing state or reacting to any activity, fragment, permission or
 * memory event.
 */
package cn.jj.module_ui.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.lifecycle.IModuleLifeCycle;

public class ModuleLifeCycleUI implements IModuleLifeCycle{

	/**
	 * Activity results are ignored; requestCode and resultCode are not read.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onApplicationCreate(Context app) {
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {

	}

	@Override
	public void onCreate(BaseActivity activity) {

	}

	@Override
	public void onDestroy(BaseActivity activity) {
	}

	@Override
	public void onFragmentChange(Fragment f) {

	}

	@Override
	public void onLowMemory(BaseActivity activity) {

	}

	@Override
	public void onPause(BaseActivity activity) {
	}

	/**
	 * Permission results are not inspected, so no grant or denial changes anything here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onResume(BaseActivity activity) {
	}

	@Override
	public void onStart(BaseActivity activity) {
	}

	@Override
	public void onStop(BaseActivity activity) {
	}

	@Override
	public void onTabChange(Activity activity, String tabId, String previousTabId) {

	}

	@Override
	public void onTerminate() {

	}

	/**
	 * The trim level is ignored, and no cache or state is held here to release.
	 */
	@Override
	public void onTrimMemory(BaseActivity activity, int level) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
}

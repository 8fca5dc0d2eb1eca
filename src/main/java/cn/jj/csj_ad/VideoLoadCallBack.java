/*
 * Callback passed to VideoADAction.loadRewardVideoAd and notified through its single onLoad
 * method.
 */
package cn.jj.csj_ad;

public interface VideoLoadCallBack {

	void onLoad();

}

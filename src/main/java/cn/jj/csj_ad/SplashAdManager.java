/*
 * Loads a full-screen splash ad through the ad SDK, shows it in a container the caller supplies,
 * then removes it and notifies the caller. loadSplashAd first makes sure the SDK is started, then
 * measures the screen, builds an AdSlot and requests the ad. The SDK reports back in two stages,
 * load and then render, and each stage goes to an onHandle method. A render success attaches the
 * event listener and shows the view. A load failure, a render failure or the ad's own close event
 * all end in closeSplashContainer. One shared instance holds the activity, the container, the
 * listeners and the loaded ad between these asynchronous callbacks.
 */
package cn.jj.csj_ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.listener.OnCloseListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.WeakReference;

/**
 * 开屏广告展示管理调用
 */

public class SplashAdManager {
	private static final String TAG = "SplashAdManager";
	/**
	 * Timeout in milliseconds passed to the SDK with the load request.
	 */
	private static final int AD_TIME_OUT = 4000;//设置超时时间

	/**开屏广告代码位 ID**/
	private static String adCodeId = "889032238";
	/**
	 * Replaces adCodeId in buildAdSlot when the running app's id equals AdDef.DOUYIN_APPID.
	 */
	public static String douyin_adCodeId = "889451086";

	/**
	 * Held weakly so that a pending ad request does not keep the activity alive.
	 */
	private WeakReference<Activity> mActivity;
	private TTAdNative mTTAdNative;
	/**
	 * Held weakly as well, so callbacks must check get() for null before using the container.
	 */
	private WeakReference<ViewGroup> mSplashContainer;
	//当前对象的实例
	private static SplashAdManager mInstance;

	private CSJSplashAd mSplashAd;//开屏广告加载成功后的开屏广告对象
	private AdSlot mAdSlot;
	// 开屏广告期望的宽高
	private int mSplashWidthPx;
	private float mSplashWidthDp;
	private int mSplashHeightPx;
	private float mSplashHeightDp;

	private CSJSplashAd.SplashAdListener mSplashListener;
	private OnCloseListener mCloseListener;

	/**
	 * 当前对象的实例获取方法
	 * **/
	public static SplashAdManager getInstance(){
		// Created on the first call and reused afterwards, so every load shares the fields below.
		if (mInstance==null){
			mInstance=new SplashAdManager();
		}
		return mInstance;
	}

	/**
	 * 开屏广告加载方法
	 */
	public void loadSplashAd(final Activity mainActivity, final ViewGroup splashContainer,
			final OnCloseListener listener){
		// 判断sdk是否初始化
		if (!TTAdManagerHolder.isInit()) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG, "loadSplashAd isInit false");
			}
			// The SDK is started first and this same call is retried from the init callback. The
			// retry passes the isInit check because the success path sets the flag before it
			// notifies. If the start fails, no ad is requested and the caller's close listener
			// fires at once.
			TTAdManagerHolder.doInit(CommonUtil.getContext(), new OnInitListener() {
				@Override
				public void onInit(boolean success) {
					if (success) {
						loadSplashAd(mainActivity, splashContainer, listener);
					} else {
						if (null != listener) {
							listener.onClose();
						}
					}
				}
			});
			return;
		}
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "loadSplashAd");
		}
		// These fields overwrite any state left by an earlier call, so later callbacks act on the
		// values stored last.
		this.mActivity = new WeakReference<>(mainActivity);
		this.mSplashContainer = new WeakReference<>(splashContainer);
		this.mCloseListener=listener;
		// The sizes must be measured before buildAdSlot runs, because it reads them.
		initSplashWidthAndHeight();
		//创建TTAdNative对象
		mTTAdNative = TTAdManagerHolder.get().createAdNative(CommonUtil.getContext());
		//创建开屏广告请求参数AdSlot,具体参数含义参考文档
		mAdSlot = buildAdSlot();
		//请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
		mSplashListener=new SplashAdListener(mainActivity,this);
		// The results arrive asynchronously, and each one is forwarded to the matching handler
		// below.
		if (mTTAdNative!=null){
			mTTAdNative.loadSplashAd(mAdSlot, new TTAdNative.CSJSplashAdListener() {
				@Override
				public void onSplashLoadSuccess(CSJSplashAd ad) {
					onHandleSplashLoadSuccess(ad);
				}

				@Override
				public void onSplashLoadFail(CSJAdError error) {
					onHandleSplashLoadFail(error);
				}

				@Override
				public void onSplashRenderSuccess(CSJSplashAd ad) {
					onHandleSplashRenderSuccess(ad);
				}

				@Override
				public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
					onHandleSplashRenderFail(ad, error);
				}
			}, AD_TIME_OUT);
		}
	}

	// ad加载成功
	private void onHandleSplashLoadSuccess(CSJSplashAd ad) {
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "onHandleSplashLoadSuccess");
		}
		// The ad is only stored here; nothing is shown until the render callback arrives.
		this.mSplashAd = ad;
	}

	// ad加载失败
	private void onHandleSplashLoadFail(CSJAdError e) {
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "onHandleSplashLoadFail code:" + e.getCode() + " msg:" + e.getMsg());
		}
		// On a load failure mSplashAd may still be null, so no view is removed, but the close
		// listener still fires.
		closeSplashContainer();
	}

	// ad渲染成功
	private void onHandleSplashRenderSuccess(CSJSplashAd ad) {
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "onHandleSplashRenderSuccess");
		}
		this.mSplashAd = ad;
		ad.setSplashAdListener(mSplashListener);
		// Ads that report interaction type 4 also get a SplashDownloadListener attached.
		if (ad.getInteractionType() == 4) {
			SplashDownloadListener listener = new SplashDownloadListener();
			mSplashAd.setDownloadListener(listener);
		}
		ViewGroup container = this.mSplashContainer.get();
		// If the container has already been collected, the ad is kept but not shown.
		if (container != null) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG, "showSplashView");
			}
			ad.showSplashView(container);
		}
	}

	// ad渲染失败
	private void onHandleSplashRenderFail(CSJSplashAd ad, CSJAdError e) {
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "onHandleSplashRenderFail code:" + e.getCode() + " msg:" + e.getMsg());
		}
		closeSplashContainer();
	}

	private AdSlot buildAdSlot() {
		//个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小
		int appId = CommonUtil.getAppId();
		if (AdDef.DOUYIN_APPID == appId) {
			// This writes the static field, so the replacement stays in effect for every later
			// build in the process.
			adCodeId = douyin_adCodeId;
		}
		if (JJLog.isDebugOn()) {
			JJLog.i("SplashAdManager", "buildAdSlot appId:" + appId + " adCodeId:" + adCodeId);
		}
		// The size is given twice, in pixels for image ads and in dp for template ads; both come
		// from initSplashWidthAndHeight.
		return new AdSlot.Builder()
				.setCodeId(adCodeId)//广告代码位
				.setImageAcceptedSize(mSplashWidthPx, mSplashHeightPx)//像素为单位
				.setExpressViewAcceptedSize(mSplashWidthDp,mSplashHeightDp)//DP为单位
				.setAdLoadType(TTAdLoadType.LOAD)//设置广告加载的方式，用于标记此次请求是实时还是缓存
				.build();
	}

	private void initSplashWidthAndHeight() {
		// With no live activity the sizes keep their previous values, zero on the first load, and
		// the slot is built with them.
		if (mActivity.get()==null){
			if (JJLog.isDebugOn()){
				JJLog.i(TAG, "initSplashWidthAndHeight activity is null");
			}
			return;
		}
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.get().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		Context context = CommonUtil.getContext();
		// 传入期望的宽高
		this.mSplashWidthPx = UIUtils.getScreenWidthInPx(context);
		//模板广告需要的期望尺寸
		this.mSplashWidthDp = UIUtils.getScreenWidthDp(context);
		this.mSplashHeightPx = UIUtils.getScreenHeight(context);
		this.mSplashHeightDp = UIUtils.px2dip(context, mSplashHeightPx);
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "mSplashWidthPx:" + mSplashWidthPx + " mSplashWidthDp:" + mSplashWidthDp
					+ " mSplashHeightPx:" + mSplashHeightPx + " mSplashHeightDp:" + mSplashHeightDp);
		}
	}

	/**
	 * 开屏广告事件监听
	 */
	public static class SplashAdListener implements CSJSplashAd.SplashAdListener {
		public WeakReference<Activity> mContextRef;
		/**
		 * Strong reference back to the manager. Of the events below, only close acts on it; show
		 * and click only write a log line.
		 */
		private SplashAdManager mSplashAdManager;

		public SplashAdListener(Activity mainActivity, SplashAdManager splashAdManager) {
			mContextRef = new WeakReference<>(mainActivity);
			mSplashAdManager = splashAdManager;
		}

		@Override
		public void onSplashAdShow(CSJSplashAd ad) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG, "onSplashAdShow");
			}
		}

		@Override
		public void onSplashAdClick(CSJSplashAd ad) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG, "onSplashAdClick");
			}
		}

		@Override
		public void onSplashAdClose(CSJSplashAd ad, int closeType) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG, "onSplashAdClose closeType:" + closeType);
			}
			if (mSplashAdManager != null) {
				mSplashAdManager.closeSplashContainer();
			}
		}
	}

	/**
	 * 关闭广告
 	 */
	private void closeSplashContainer() {
		// Shared end point for a load failure, a render failure and the ad's close event.
		if (JJLog.isDebugOn()) {
			JJLog.i(TAG, "closeSplashContainer");
		}
		ViewGroup splashContainer = mSplashContainer.get();
		// The splash view is detached and hidden only when an ad was stored and the container
		// still exists.
		if (mSplashAd != null && splashContainer != null) {
			View splashView = mSplashAd.getSplashView();
			if (splashView != null) {
				splashContainer.removeView(splashView);
				splashView.setVisibility(View.GONE);
			}
		}
		// 关闭回调
		if (mCloseListener != null) {
			if (JJLog.isDebugOn()) {
				JJLog.i(TAG, "mCloseListener onClose ");
			}
			mCloseListener.onClose();
		}
		// 释放资源
		mTTAdNative = null;
		mAdSlot = null;
		mSplashAd = null;
		mSplashListener = null;
		mCloseListener = null;
	}
}

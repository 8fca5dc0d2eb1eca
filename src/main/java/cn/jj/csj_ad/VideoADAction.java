/*
 * Declares the reward video operations: loading with or without a completion callback, playing,
 * loading then playing, and updating ad data.
 */
package cn.jj.csj_ad;

public interface VideoADAction {

	void loadRewardVideoAd();

	void loadRewardVideoAd(VideoLoadCallBack callBack);

	/**
	 * 播放激励视频
	 */
	void playRewardVideo();


	/**
	 * 更新广告数据
	 */
	void updateADData(String params, int callback);

	/**
	 * 加载并播放
	 */
	void loadAndPlayVideo();

}

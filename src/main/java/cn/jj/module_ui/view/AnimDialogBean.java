package cn.jj.module_ui.view;

/**
 * Lottie 动画弹窗（type 7）：assets 下的动画文件与其图片目录
 */
public class AnimDialogBean {
	private String mLoopAnimFolder = null; // 动画图片目录
	private String mLoopAnimPath = null; // 动画json路径
	private boolean mRepeat = false; // 是否循环播放
	private boolean mZoomIn = false; // 是否先放大弹出再播放

	public String getLoopAnimFolder() {
		return mLoopAnimFolder;
	}

	public String getLoopAnimPath() {
		return mLoopAnimPath;
	}

	public boolean isRepeat() {
		return mRepeat;
	}

	public boolean isZoomIn() {
		return mZoomIn;
	}
}

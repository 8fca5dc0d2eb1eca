package cn.jj.module_ui.view;

import cn.jj.common.utils.DensityUtil;

/**
 * 普通与图片弹窗共有的数据：尺寸、背景与关闭按钮（尺寸为屏幕像素）
 */
public class DialogBeanBase {
	private int mWidth = DensityUtil.getDimens(600); // 弹窗宽度
	private int mHeight = DensityUtil.getDimens(400); // 弹窗高度
	private int mBackgroundId = 0; // 背景资源id
	private String mBackgroundPath = null; // 背景图路径
	private int mCloseId = 0; // 关闭按钮资源id
	private String mClosePath = null; // 关闭按钮图片路径
	private int mCloseWidth = DensityUtil.getDimens(60);
	private int mCloseHeight = DensityUtil.getDimens(60);

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getBackgroundId() {
		return mBackgroundId;
	}

	public String getBackgroundPath() {
		return mBackgroundPath;
	}

	public int getCloseId() {
		return mCloseId;
	}

	public String getClosePath() {
		return mClosePath;
	}

	public int getCloseWidth() {
		return mCloseWidth;
	}

	public int getCloseHeight() {
		return mCloseHeight;
	}
}

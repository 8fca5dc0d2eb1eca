package cn.jj.module_ui.view;

import cn.jj.common.utils.DensityUtil;

/**
 * 图片弹窗（type 2）：一张可点击的大图、提示文字与关闭按钮
 */
public class ImageDialogBean extends DialogBeanBase {
	private int mImageWidth = DensityUtil.getDimens(600); // 大图宽度
	private int mImageHeight = DensityUtil.getDimens(400); // 大图高度
	private String mTips = null; // 小提示文字

	public int getImageWidth() {
		return mImageWidth;
	}

	public int getImageHeight() {
		return mImageHeight;
	}

	public String getTips() {
		return mTips;
	}
}

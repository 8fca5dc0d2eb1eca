package cn.jj.module_ui.view;

import android.text.TextUtils;

import cn.jj.common.utils.DensityUtil;

/**
 * 等待弹窗（type 5）：提示文字与等待图标尺寸（屏幕像素）
 */
public class ProgressDialogBean {
	private String mPromptText = null; // 提示文字
	private int mWidth = DensityUtil.getDimens(80); // 等待图标宽度
	private int mHeight = DensityUtil.getDimens(80); // 等待图标高度
	private boolean mRelayout = false; // 是否按 mWidth/mHeight 重设图标尺寸
	private boolean mTouchEnable = false; // 点击背景是否关闭

	public String getPromptText() {
		return mPromptText;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public boolean isRelayout() {
		return mRelayout;
	}

	public boolean isTouchEnable() {
		return mTouchEnable;
	}

	/**
	 * 提示文字相同即为相同的等待弹窗
	 */
	public boolean isSameBean(ProgressDialogBean other) {
		return other != null && TextUtils.equals(mPromptText, other.mPromptText);
	}
}

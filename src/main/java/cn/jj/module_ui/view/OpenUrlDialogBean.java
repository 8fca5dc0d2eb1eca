package cn.jj.module_ui.view;

import cn.jj.common.utils.DensityUtil;

/**
 * 网页弹窗（type 10）：底部弹出的 WebView（尺寸为屏幕像素）
 */
public class OpenUrlDialogBean {
	private String mUrl = null; // 页面地址
	private int mWidth = DensityUtil.getDimens(720);
	private int mHeight = DensityUtil.getDimens(900);

	public String getUrl() {
		return mUrl;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}

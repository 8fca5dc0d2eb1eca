package cn.jj.module_ui.view;

import android.graphics.Color;

import cn.jj.common.utils.DensityUtil;
import cn.jj.module_ui.data.ShareData;

import java.util.List;

/**
 * 分享弹窗（type 8）：底部弹出，最多两行各四个分享按钮（尺寸为屏幕像素）
 */
public class ShareDialogBean {
	private String mBackgroundPath = null; // 背景图
	private int mWidth = DensityUtil.getDimens(720);
	private int mHeight = DensityUtil.getDimens(560);
	private boolean mShowTitle = true;
	private String mTitleName = "分享到";
	private String mTitleColor = "#FF333333";
	private int mTitleSize = DensityUtil.getDimens(32);
	private int mItemSize = DensityUtil.getDimens(100); // 按钮边长
	private List<ShareData> mShareDataList = null; // 分享按钮

	public String getBackgroundPath() {
		return mBackgroundPath;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public boolean getIsShowTitle() {
		return mShowTitle;
	}

	public String getTitleName() {
		return mTitleName;
	}

	public int getTitleColor() {
		return Color.parseColor(mTitleColor);
	}

	public int getTitleSize() {
		return mTitleSize;
	}

	public int getItemSize() {
		return mItemSize;
	}

	public List<ShareData> getShareDataList() {
		return mShareDataList;
	}
}

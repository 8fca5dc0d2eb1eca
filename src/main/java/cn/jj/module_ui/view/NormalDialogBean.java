package cn.jj.module_ui.view;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;

import cn.jj.common.utils.DensityUtil;

/**
 * 普通弹窗（type 1 一个按钮，type 3 两个按钮）：标题、内容、图片与按钮。
 * 尺寸与字号为屏幕像素，padding 为设计稿像素（左、上、右、下），颜色为 #AARRGGBB 字符串。
 */
public class NormalDialogBean extends DialogBeanBase {
	// 标题
	private String mTitleText = null;
	private int mTitleSize = DensityUtil.getDimens(36);
	private String mTitleColor = "#FF333333";
	private int mTitleLayoutHeight = DensityUtil.getDimens(90);
	private int mTitleHeight = DensityUtil.getDimens(90);
	private int[] mTitlePadding = {0, 0, 0, 0};
	private boolean mShowCloseBtn = true;
	// 内容，mContentTextType 为 "richText" 时内容按 HTML 显示
	private String mContentText = null;
	private String mContentTextType = "";
	private int mContentSize = DensityUtil.getDimens(28);
	private String mContentColor = "#FF555555";
	private int mContentGravity = Gravity.CENTER;
	private int mContentLayoutHeight = DensityUtil.getDimens(200);
	private int[] mContentPadding = {40, 10, 40, 10};
	// 内容后追加的高亮链接文字
	private String mHLText = null;
	private String mHLColor = "#FF2F6FD6";
	private boolean mHLClose = false;
	// 内容图片与小提示图片
	private int mContentImageId = 0;
	private String mContentImagePath = null;
	private int mContentImageWidth = 0;
	private int mContentImageHeight = 0;
	private String mPromptImagePath = null;
	private int mPromptImageWidth = 0;
	private int mPromptImageHeight = 0;
	// 按钮，mBtnOrientation 为 2 时两个按钮上下排列
	private boolean mShowConfirmBtn = true;
	private int mBtnOrientation = 1;
	private int mBtnLayoutHeight = DensityUtil.getDimens(110);
	private int[] mBtnPadding = {60, 0, 60, 20};
	private int mBtnWidth = DensityUtil.getDimens(200);
	private int mBtnHeight = DensityUtil.getDimens(70);
	private String mBtnText = "确定";
	private int mBtnSize = DensityUtil.getDimens(30);
	private String mBtnColor = "#FFFFFFFF";
	private int mBtnResId = 0;
	private String mBtnResPath = null;
	private String mBtnResDPath = null;
	private String mBtnText2 = "取消";
	private int mBtnSize2 = DensityUtil.getDimens(30);
	private String mBtnColor2 = "#FFFFFFFF";
	private int mBtnResId2 = 0;
	private String mBtnResPath2 = null;
	private String mBtnResDPath2 = null;

	public String getTitleText() {
		return mTitleText;
	}

	public int getTitleSize() {
		return mTitleSize;
	}

	public int getTitleColor() {
		return Color.parseColor(mTitleColor);
	}

	public int getTitleLayoutHeight() {
		return mTitleLayoutHeight;
	}

	public int getTitleHeight() {
		return mTitleHeight;
	}

	public int[] getTitlePadding() {
		return mTitlePadding;
	}

	public boolean isShowCloseBtn() {
		return mShowCloseBtn;
	}

	public CharSequence getContentText() {
		if (mContentText != null && "richText".equals(mContentTextType)) {
			return Html.fromHtml(mContentText, Html.FROM_HTML_MODE_LEGACY);
		}
		return mContentText;
	}

	public String getContentTextType() {
		return mContentTextType;
	}

	public int getContentSize() {
		return mContentSize;
	}

	public int getContentColor() {
		return Color.parseColor(mContentColor);
	}

	public int getContentGravity() {
		return mContentGravity;
	}

	public int getContentLayoutHeight() {
		return mContentLayoutHeight;
	}

	public int[] getContentPadding() {
		return mContentPadding;
	}

	public String getHLText() {
		return mHLText;
	}

	public int getHLColor() {
		return Color.parseColor(mHLColor);
	}

	public boolean isHLClose() {
		return mHLClose;
	}

	public int getContentImageId() {
		return mContentImageId;
	}

	public String getContentImagePath() {
		return mContentImagePath;
	}

	public int getContentImageWidth() {
		return mContentImageWidth;
	}

	public int getContentImageHeight() {
		return mContentImageHeight;
	}

	public String getPromptImagePath() {
		return mPromptImagePath;
	}

	public int getPromptImageWidth() {
		return mPromptImageWidth;
	}

	public int getPromptImageHeight() {
		return mPromptImageHeight;
	}

	public boolean isShowConfirmBtn() {
		return mShowConfirmBtn;
	}

	public int getBtnOrientation() {
		return mBtnOrientation;
	}

	public int getBtnLayoutHeight() {
		return mBtnLayoutHeight;
	}

	public int[] getBtnPadding() {
		return mBtnPadding;
	}

	public int getBtnWidth() {
		return mBtnWidth;
	}

	public int getBtnHeight() {
		return mBtnHeight;
	}

	public String getBtnText() {
		return mBtnText;
	}

	public int getBtnSize() {
		return mBtnSize;
	}

	public int getBtnColor() {
		return Color.parseColor(mBtnColor);
	}

	public int getBtnResId() {
		return mBtnResId;
	}

	public String getBtnResPath() {
		return mBtnResPath;
	}

	public String getBtnResDPath() {
		return mBtnResDPath;
	}

	public String getBtnText2() {
		return mBtnText2;
	}

	public int getBtnSize2() {
		return mBtnSize2;
	}

	public int getBtnColor2() {
		return Color.parseColor(mBtnColor2);
	}

	public int getBtnResId2() {
		return mBtnResId2;
	}

	public String getBtnResPath2() {
		return mBtnResPath2;
	}

	public String getBtnResDPath2() {
		return mBtnResDPath2;
	}
}

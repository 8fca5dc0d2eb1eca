/*
 * Holds the setup for a reward-claim dialog: title and background animation locations, the close
 * button and two other buttons with their images and text, a description bubble, pixel sizes for
 * each part, and an ordered list of AwardItem entries. A BuildBean creates one lazily through
 * getAwardDialogBean, callers fill it through the setters, and BuildBean.checkAwardDialog reads it
 * back before the dialog is built. The text setters ignore null, so text once set can be replaced
 * but never cleared, while the path setters store whatever they are given. The award list is
 * created once, never replaced, and handed out directly by getAwardList.
 */
package cn.jj.module_ui.view;

import cn.jj.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取奖励弹窗数据
 * 标题动画、背景动画、关闭按钮、奖励列表、按钮
 */
public class AwardDialogBean {
	/**
	 * Only when this is true does BuildBean.checkAwardDialog require both close-button paths to be
	 * non-null.
	 */
	private boolean mShowCloseBtn = false; // 默认不显示关闭按钮
	private boolean mShowBtn2 = false; // 是否显示按钮2,默认不显示
	/**
	 * Both close paths start null, so turning on the close button without setting both makes the
	 * dialog fail its check.
	 */
	private String mCloseNormalPath = null; // 关闭按钮正常状态背景
	private String mClosePressPath = null; // 关闭按钮按下状态背景
	// 按钮背景
	private String mBtnNormalPath = ""; // 按钮正常状态背景
	private String mBtnPressPath = ""; // 按钮点击状态背景
	private String mBtn2NormalPath = ""; // 按钮2正常状态背景
	private String mBtn2PressPath = ""; // 按钮2点击状态背景
	/**
	 * Stays null until a non-null text reaches setBtnText.
	 */
	private CharSequence mBtnText = null; // 按钮文案
	private CharSequence mBtn2Text = null; // 按钮2文案

	/**
	 * Final and filled only through addAwardItem, which drops null entries, so every element is
	 * non-null; getAwardList returns this same list, so changes made through it change the bean.
	 */
	private final List<AwardItem> mAwardList = new ArrayList<AwardItem>(); // 记录奖励list

	private String mBubblePath = ""; // 消息泡的背景文件
	private CharSequence mAwardDesc = null; // 奖励描述

	private String mTitleAnimFolder = ""; // 标题动画文件所在文件目录
	private String mTitleAnimPath = ""; // 标题动画资源路径
	
	private String mBackAnimFolder = ""; // 背景动画文件所在文件目录
	private String mBackAnimPath = ""; // 背景动画资源路径

	/**
	 * Default sizes are plain ints that this class never scales, unlike mBtnSize.
	 */
	private int mIconWidth = 128; // 图标宽度
	private int mIconHeight = 128; // 图标高度
	private int mBubbleWidth = 180; // 气泡宽度
	private int mBubbleHeight = 77; // 气泡高度
	private int mDescWidth = 720; // 描述文本宽度
	private int mDescHeight = 60; // 描述文本高度
	private int mButtonWidth = 262; // 按钮宽度
	private int mButtonHeight = 80; // 按钮高度
	/**
	 * Computed once through DensityUtil.getDimens when the bean is constructed; it is final and
	 * has no setter, so it cannot change later.
	 */
	private final int mBtnSize = DensityUtil.getDimens(38); // 按钮文字大小
	
	public AwardDialogBean() {
	}

	public String getBtnNormalPath() {
		return mBtnNormalPath;
	}

	public void setBtnNormalPath(String btnNormalPath) {
		mBtnNormalPath = btnNormalPath;
	}

	public String getBtnPressPath() {
		return mBtnPressPath;
	}

	public void setBtnPressPath(String btnPressPath) {
		mBtnPressPath = btnPressPath;
	}

	public String getBtn2NormalPath() {
		return mBtn2NormalPath;
	}

	public void setBtn2NormalPath(String btn2NormalPath) {
		mBtn2NormalPath = btn2NormalPath;
	}

	public String getBtn2PressPath() {
		return mBtn2PressPath;
	}

	public void setBtn2PressPath(String btn2PressPath) {
		mBtn2PressPath = btn2PressPath;
	}

	public CharSequence getBtnText() {
		return mBtnText;
	}

	public void setBtnText(CharSequence text) {
		// A null argument keeps the previous text instead of clearing it.
		if (text != null) {
			mBtnText = text;
		}
	}

	public CharSequence getBtn2Text() {
		return mBtn2Text;
	}

	public void setBtn2Text(CharSequence text) {
		if (text != null) {
			mBtn2Text = text;
		}
	}

	public boolean isShowCloseBtn() {
		return mShowCloseBtn;
	}

	public void setShowCloseBtn(boolean showCloseBtn) {
		this.mShowCloseBtn = showCloseBtn;
	}

	public boolean isShowBtnTwo() {
		return mShowBtn2;
	}

	public void setShowBtnTwo(boolean showBtn2) {
		this.mShowBtn2 = showBtn2;
	}

	public String getCloseNormalPath() {
		return mCloseNormalPath;
	}

	public void setCloseNormalPath(String closePath) {
		this.mCloseNormalPath = closePath;
	}

	public String getClosePressPath() {
		return mClosePressPath;
	}

	public void setClosePressPath(String closePressPath) {
		this.mClosePressPath = closePressPath;
	}

	/**
	 * No bounds check here: an index outside 0..size-1 throws from List.get, so callers loop up to
	 * getAwardList().size(), as checkAwardDialog does.
	 */
	public AwardItem getAwardItem(int index) {
		return mAwardList.get(index);
	}

	public void addAwardItem(AwardItem item) {
		if (item != null) {
			mAwardList.add(item);
		}
	}

	public List<AwardItem> getAwardList() {
		return mAwardList;
	}

	/**
	 * True once at least one non-null item has been added; checkAwardDialog rejects a bean whose
	 * list is still empty.
	 */
	public boolean hasAward() {
		if (mAwardList.size() > 0) {
			return true;
		}
		return false;
	}

	public String getBubblePath() {
		return mBubblePath;
	}

	public void setBubblePath(String path) {
		mBubblePath = path;
	}

	public CharSequence getAwardDescText() {
		return mAwardDesc;
	}

	public void setAwardDescText(CharSequence desc) {
		if (desc != null) {
			mAwardDesc = desc;
		}
	}

	public String getTitleAnimFolder() {
		return mTitleAnimFolder;
	}

	public void setTitleAnimFolder(String folder) {
		mTitleAnimFolder = folder;
	}

	public String getTitleAnimPath() {
		return mTitleAnimPath;
	}

	public void setTitleAnimPath(String path) {
		mTitleAnimPath = path;
	}

	public void setBackAnimFolder(String folder) {
		mBackAnimFolder = folder;
	}

	/**
	 * Returns the folder stored by setBackAnimFolder.
	 */
	public String getBackeAnimFolder() {
		return mBackAnimFolder;
	}

	public String getBackAnimPath() {
		return mBackAnimPath;
	}

	public void setBackAnimPath(String path) {
		mBackAnimPath = path;
	}

	public int getIconWidth() {
		return mIconWidth;
	}

	public void setIconWidth(int iconWidth) {
		this.mIconWidth = iconWidth;
	}

	public int getIconHeight() {
		return mIconHeight;
	}

	public void setIconHeight(int iconHeight) {
		this.mIconHeight = iconHeight;
	}

	public int getBubbleWidth() {
		return mBubbleWidth;
	}

	public void setBubbleWidth(int width) {
		this.mBubbleWidth = width;
	}

	public int getBubbleHeight() {
		return mBubbleHeight;
	}

	public void setBubbleHeight(int height) {
		this.mBubbleHeight = height;
	}

	public int getDescWidth() {
		return mDescWidth;
	}

	public void setDescWidth(int descWidth) {
		this.mDescWidth = descWidth;
	}

	public int getDescHeight() {
		return mDescHeight;
	}

	public void setDescHeight(int descHeight) {
		this.mDescHeight = descHeight;
	}

	public int getButtonWidth() {
		return mButtonWidth;
	}

	public void setButtonWidth(int buttonWidth) {
		this.mButtonWidth = buttonWidth;
	}

	public int getButtonHeight() {
		return mButtonHeight;
	}

	public void setButtonHeight(int buttonHeight) {
		this.mButtonHeight = buttonHeight;
	}

	public int getBtnSize() {
		return mBtnSize;
	}
	
	/**
	 * Not backed by a field: the same constant comes back on every call, and no setter exists to
	 * change it.
	 */
	public int getBtnColor() {
		return 0xFFFFFFFF;
	}
}

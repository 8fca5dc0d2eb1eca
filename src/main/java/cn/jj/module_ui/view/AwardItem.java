/*
 * Describes one reward in an award dialog's list: its icon, name, count, description, bubble state
 * and a sized label background. BuildBean.checkAwardDialog requires the icon path and the name to
 * be set, and both start null. isMultiline picks the layout from the description's width as
 * measured by getStringLen, where a character in U+4E00–U+9FA5 counts 2 and any other character
 * counts 1.
 */
package cn.jj.module_ui.view;

/**
 * 奖励弹窗中的单个奖励项
 */
public class AwardItem {
	private String mIconPath = null; // 奖励图标路径
	private String mName = null; // 奖励的名称描述
	private String mCount = ""; // 奖励数目
	private String mDesc = ""; // 奖励描述
	private boolean mBubbleShow = false; // 文本气泡显示状态
	private boolean mShowBubble = true; // 是否允许显示文本气泡
	private String mLabelBgPath = ""; // 矩形框背景
	private int mBgWidth = 126; // 矩形框宽度
	private int mBgHeight = 36; // 矩形框高度

	public String getIconPath() {
		return mIconPath;
	}

	public void setIconPath(String iconPath) {
		this.mIconPath = iconPath;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getCount() {
		return mCount;
	}

	public void setCount(String count) {
		this.mCount = count;
	}

	public String getDesc() {
		return mDesc;
	}

	public int getDescLength() {
		return getStringLen(mDesc);
	}

	public boolean isMultiline() {
		// The threshold is 28 * 0.5 = 14 width units. For example, 7 Chinese characters measure 14
		// and stay on one line, while 8 Chinese characters (16) or 15 ASCII characters (15) are
		// multiline.
		if (28 * 0.5 < getDescLength()) {
			return true;
		}
		return false;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public boolean isBubbleShow() {
		return mBubbleShow;
	}

	public void setBubbleShow(boolean show) {
		mBubbleShow = show;
	}

	public boolean canShowBubble() {
		return mShowBubble;
	}

	public void setShowBubble(boolean show) {
		mShowBubble = show;
	}

	public String getLabelBgPath() {
		return mLabelBgPath;
	}

	public void setLabelBgPath(String bgPath) {
		mLabelBgPath = bgPath;
	}

	public int getBgWidth() {
		return mBgWidth;
	}

	public void setBgWidth(int bWidth) {
		this.mBgWidth = bWidth;
	}

	public int getBgHeight() {
		return mBgHeight;
	}

	public void setBgHeight(int bHeight) {
		this.mBgHeight = bHeight;
	}
	
	// 获取字符串长度，汉字计为2，其他字符计为1
	private int getStringLen(String str) {
		int len = 0;
		// Tests one char at a time, so each half of a surrogate pair counts 1. setDesc accepts
		// null, and a null mDesc throws here.
		for (int i = 0; i < str.length(); i++) {
			String tmp = str.substring(i, i + 1);
			if (tmp.matches("[\u4E00-\u9FA5]")) {
				len += 2; // 汉字
			} else {
				len += 1; // 其他字符
			}
		}
		return len;
	}
}

package cn.jj.module_ui.view;

/**
 * 充值弹窗的一种支付方式
 */
public class ChargeItem {
	private String mPayType = ""; // 支付类型，选中后返回给lua
	private String mName = ""; // 显示名称
	private String mIconPath = null; // 图标路径
	private String mRecommend = null; // 推荐标签文字
	private boolean mChoose = false; // 是否选中

	public String getPayType() {
		return mPayType;
	}

	public String getName() {
		return mName;
	}

	public String getIconPath() {
		return mIconPath;
	}

	public String getRecommend() {
		return mRecommend;
	}

	public boolean isChoose() {
		return mChoose;
	}

	public void setChoose(boolean choose) {
		mChoose = choose;
	}
}

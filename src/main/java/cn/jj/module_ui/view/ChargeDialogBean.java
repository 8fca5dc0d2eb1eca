/*
 * Holds the settings of a charge dialog: sizes, texts, image paths and a list of ChargeItem pay
 * options with one chosen index. Most text setters ignore null, and some also ignore empty input,
 * so defaults or earlier values survive. refreshChooseData marks exactly the chosen item, and
 * getPayTypeStr reports that item's pay type with the two caller-supplied strings as JSON.
 * BuildBean.checkChargeDialog requires a title, a price and at least one pay item.
 */
package cn.jj.module_ui.view;

import android.text.TextUtils;

import cn.jj.common.utils.DensityUtil;
import cn.jj.dialoglibrary.config.DialogConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChargeDialogBean {
	public final int TYPE_CONTINUE_MONTH = 2; // 连续包月
	public final int TYPE_PACKAGE_YEAR = 3; // 多月包年

	private int mWidth = DensityUtil.getDimens(720); // 图溢出的宽度
	private int mHeight = DensityUtil.getDimens(810); // 图溢出的高度
	private String mBgPath = ""; // 背景图路径
	private String mTitle = null; // 物品标题
	private String mRmb = null; // 价格
	private String mGift = null;// 赠送，赠送的文字将隐藏/显示右边图标
	private String mTip = null;// 温馨提示

	// 列表弹窗
	private final List<ChargeItem> mPayList = new ArrayList<ChargeItem>();
	private int mChooseIndex = 0;
	private String mListBgPath = ""; // 当前/连续包月/多月包年弹窗背景图
	private int mListHeight = DensityUtil.getDimens(330); // 列表高度
	private int mTopTotalHeight = DensityUtil.getDimens(211);
	private String mGoodNum = ""; // 礼物数量
	private int mDisplayType = DialogConfig.CHARGE_DISPLAY_TYPE_LABEL;
	private String mGoodsPath = "";
	private String mRmbPath = "";
	private String mUnitPath = "";
	// 底部广告svip
	private String mSVIPPath = "";
	/**
	 * The default is TYPE_CONTINUE_MONTH, which is 2.
	 */
	private int mSVIPType = TYPE_CONTINUE_MONTH;

	// 自行传入
	private String mPayParamStr = null; // 可能要传给服务器的参数
	private String mPayListStr = null; // 返回lua的数据集，注意顺序

	public ChargeDialogBean() {
	}

	public int getWidth() {
		return mWidth;
	}

	public void setWidth(int width){
		mWidth = width;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int height){
		mHeight = height;
	}

	public int getTopHeight() {
		return mTopTotalHeight;
	}

	public void setTopHeight(int topHeight){
		mTopTotalHeight = topHeight;
	}

	public int getDisplayType() {
		return mDisplayType;
	}

	public void setDisplayType(int dt){
		mDisplayType = dt;
	}

	public String getGoodsPath() {
		return mGoodsPath;
	}

	public void setGoodsPath(String path) {
		mGoodsPath = path;
	}

	public String getRmbPath() {
		return mRmbPath;
	}

	public void setRmbPath(String path) {
		mRmbPath = path;
	}

	public String getUnitPath() {
		return mUnitPath;
	}

	public void setUnitPath(String path) {
		mUnitPath = path;
	}

	public String getSVIPPath() {
		return mSVIPPath;
	}

	public void setSVIPPath(String path) {
		mSVIPPath = path;
	}

	public int getSVIPType() {
		return mSVIPType;
	}

	public void setSVIPType(int type) {
		mSVIPType = type;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * Null is ignored but an empty string is stored, unlike setRmb: setTitle("") sets "", while
	 * setRmb("") keeps the old price.
	 */
	public void setTitle(String title) {
		if (title != null)
			this.mTitle = title;
	}

	public String getBg() {
		return mBgPath;
	}

	public void setBg(String path) {
		if (!TextUtils.isEmpty(path))
			mBgPath = path;
	}

	public String getGoodNum() {
		return mGoodNum;
	}

	public void setGoodNum(String num) {
		if (!TextUtils.isEmpty(num))
			this.mGoodNum = num;
	}

	public void setGoodName(String name) {
		if (TextUtils.isEmpty(name))
			return;
	}

	public String getRmb() {
		return mRmb;
	}

	public void setRmb(String rmb) {
		if (!TextUtils.isEmpty(rmb))
			this.mRmb = rmb;
	}

	public String getGift() {
		return mGift;
	}

	public void setGift(String gift) {
		if (gift != null)
			this.mGift = gift;
	}

	public String getTip() {
		return mTip;
	}

	public void setTip(String tip) {
		if (tip != null)
			this.mTip = tip;
	}

	public String getListBg() {
		return mListBgPath;
	}

	public void setListBg(String path) {
		if (!TextUtils.isEmpty(path))
			mListBgPath = path;
	}

	public int getListHeight() {
		return mListHeight;
	}

	public void setListHeight(int height) {
		mListHeight = height;
	}

	public void setPayParamStr(String serverPayParam) {
		if (serverPayParam != null)
			this.mPayParamStr = serverPayParam;
	}

	public void setPayListStr(String strPayList) {
		if (strPayList != null)
			this.mPayListStr = strPayList;
	}

	/**
	 * List.get throws for an index outside 0 to size-1.
	 */
	public ChargeItem getPayItem(int index) {
		return mPayList.get(index);
	}

	public void addPayItem(ChargeItem item) {
		if (item != null)
			mPayList.add(item);
	}

	public List<ChargeItem> getPayList() {
		return mPayList;
	}

	public boolean hasPayConfig() {
		return (mPayList.size() > 0);
	}

	/**
	 * Negative values are ignored, but an index past the end is stored; getPayTypeStr then fails
	 * on it and returns "".
	 */
	public void setChooseIndex(int index) {
		if (index >= 0) {
			mChooseIndex = index;
		}
	}

	/**
	 * Unlike setChooseIndex, this stores any value. With three items and curChoose 1, the flags
	 * become false, true, false; with -1, every flag is cleared.
	 */
	public void refreshChooseData(int curChoose) {
		mChooseIndex = curChoose;

		final int size = mPayList.size();
		for (int i = 0; i < size; i++) {
			ChargeItem item = mPayList.get(i);
			item.setChoose(i == curChoose);
		}
	}

	/**
	 * payParam and payList are added only when set. Any failure, including a bad chosen index,
	 * leaves the result as an empty string.
	 */
	public String getPayTypeStr() {
		String payTypeStr = "";
		try {
			JSONObject json = new JSONObject();
			json.put("choosePayTpe", getPayItem(mChooseIndex).getPayType());
			if (mPayParamStr != null) {
				json.put("payParam", mPayParamStr);
			}
			if (mPayListStr != null) {
				json.put("payList", mPayListStr);
			}
			payTypeStr = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return payTypeStr;
	}

}

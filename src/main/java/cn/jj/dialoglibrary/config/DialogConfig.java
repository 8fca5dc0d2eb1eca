/*
 * Holds the dialog library's shared constants: opaque ARGB text colors, codes for dialog kinds,
 * callback events, reasons a dialog failed to show and charge panel display modes, plus animation
 * event names. The class has no state or behavior, and callers compare these values directly.
 * Codes are unique only inside their own group, so TYPE_NORMAL_ALERT, CB_TYPE_BTN_ONE,
 * SHOW_FAILED_CODE_PARAM_ERROR and CHARGE_DISPLAY_TYPE_LABEL all equal 1 and must not be mixed.
 */
package cn.jj.dialoglibrary.config;

public class DialogConfig {
	/**
	 * Colors are written as 0xAARRGGBB, and the leading FF makes them fully opaque; these literals
	 * are above Integer.MAX_VALUE, so Java stores them as negative ints.
	 */
	public static final int titleTextColor = 0xFFF6CE60;
	public static final int contentTextColor = 0xFFFFFFFF;
	public static final int buttonTextColor = 0xFFFFFFFF;

    // (通知)弹窗的类型
    // 普通的alert，就一个按钮
    public static final int TYPE_NORMAL_ALERT = 1;
    // 带图片的弹窗
    public static final int TYPE_IMAGE_ALERT = 2;
    // 带两个按钮的弹窗
    public static final int TYPE_NORMAL_TWO_BUTTON = 3;
    // 领取奖励的弹出框
    public static final int TYPE_AWARD_DIALOG = 4;
    //进度条dialog
    public static final int TYPE_PROGRESS_DIALOG = 5;
    //充值dialog
    public static final int TYPE_CHARGE_DIALOG = 6;
    //动画dialog
    public static final int TYPE_ANIM_DIALOG = 7;
	//分享dialog
	public static final int TYPE_SHARE_DIALOG = 8;
	public static final int TYPE_SHARE_CONTACTS_DIALOG = 9;

	/**
	 * Dialog type codes run from 1 to 10 here, with 100 set apart, so a new type needs a value
	 * that is not already taken.
	 */
	public static final int TYPE_OPEN_URL_DIALOG = 10;

    // (拉活，im等应用内部弹窗) 动态弹窗,一般是数据下载以后进行本地弹框
    public static final int TYPE_DYNAMIC_DIALOG = 100;
    
    //回调的类型
    //一个按钮点击的回调
    public static final int CB_TYPE_BTN_ONE = 1;
    //两个按钮点击的回调
    public static final int CB_TYPE_BTN_TWO = 2;
    //弹窗关闭的回调
    public static final int CB_TYPE_BTN_CLOSE = 3;
    //弹窗dismiss的回调
    public static final int CB_TYPE_DIALOG_DISMISS = 4;
    //弹窗点击高亮区域
    public static final int CB_TYPE_BTN_HL_TEXT = 5;
    //弹窗创建完成，进行演示
    public static final int CB_TYPE_DIALOG_SHOW = 6;
    //弹窗进度条完成的回调
    public static final int CB_TYPE_DIALOG_ANIM_END = 7;
    //弹窗无法创建的回调
    public static final int CB_TYPE_SHOW_DIALOG_FAILED = 8;
    //cancel回调
    public static final int CB_TYPE_DIALOG_CANCEL = 9;
    //弹窗无法创建的errorCode
    //参数错误
    public static final int SHOW_FAILED_CODE_PARAM_ERROR = 1;
    //未通过筛选
    public static final int SHOW_FAILED_CODE_NO_PASSED = 2;
    //创建失败
    public static final int SHOW_FAILED_CODE_CREATE_FAILED = 3;
    //正在展示
    public static final int SHOW_FAILED_CODE_SHOWING = 4;
    //充值面板的显示类型
    public static final int CHARGE_DISPLAY_TYPE_IMAGE 			= 2;
    /**
     * Display modes are not declared in numeric order: label is 1, single image is 2 and multi
     * image is 3.
     */
    public static final int CHARGE_DISPALY_TYPE_IMAGE_MULTI 	= 3;
    public static final int CHARGE_DISPLAY_TYPE_LABEL 			= 1;
    //动画事件的类型

    public static final String ANIM_EVENT_TYPE_START 	= "cn.jj:anim_start";
    /**
     * Animation event names are Strings that share one prefix, so compare them with equals rather
     * than ==.
     */
    public static final String ANIM_EVENT_TYPE_END 		= "cn.jj:anim_end";
    public static final String ANIM_EVENT_TYPE_REPEAT 	= "cn.jj:anim_repeat";
    public static final String ANIM_EVENT_TYPE_CANCEL 	= "cn.jj:anim_cancel";
}

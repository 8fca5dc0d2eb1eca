/*
 * Collects everything needed to show one native dialog requested from the Lua side, and sends its
 * events back there. Callers set mType, fill the matching per-type bean through its lazy getter,
 * optionally run checkPassed, and then call show, which passes this object to buildByType and
 * shows the resulting mDialog. Button clicks, close, cancel, show, dismiss and animation events
 * each build a JSONObject and pass it to dispatch, which tags it with id and posts it with
 * mCallback as the Lua handle. dismiss drops mDialog and notifies mDismissListener, and clear
 * drops every per-type bean so that the getters create fresh ones.
 */
package cn.jj.module_ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.dialoglibrary.config.DialogConfig;
import cn.jj.module_base.Modularization;
import cn.jj.module_ui.listener.DialogDismissListener;
import cn.jj.module_ui.listener.DialogLuaNotifyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 建造弹窗，获得BuildBean后通过相应的接口赋值，再调用show显示<br>
 * BuildBean type 类型有：
 * <br> 1.NORMAL dialog
 * <br> 2.IMG dialog
 * <br> 3.NORMAL dialog
 * <br> 4.AWARD dialog
 * <br> 5.PROGRESS dialog
 * <br> 6.CHARGE dialog
 * <br> 7.ANIM dialog
 * <br> 8.SHARE dialog
 * <br> 10.OPENURL dialog
 */
public class BuildBean extends Buildable {
	/**
	 * Selects which per-type bean getWidth, getHeight and checkPassed consult, by comparison with
	 * the DialogConfig TYPE_ constants.
	 */
	public int mType = 0; // 显示的类型，1和3为Normal，2为Image，4为Award，5为Progress，6为支付框，7为Anim，8为分享框，10为OpenUrl
	public boolean isPriority = false;
	public boolean mFullScreen = false;

	public Context mContext;
	public JJDialogBase mDialog; // 真实的显示对象
	/**
	 * Only stored and reported through isShow and setShow; nothing else in this class reads it.
	 */
	private boolean mShow = true; // 开启or关闭

	public String maskColor = null; // 设置遮罩背景颜色
	public String mFontDir = null; // 字体样式文件
	public boolean isSetDialog = false; // 是否设置了尺寸，如果设置了尺寸，则使用设置的尺寸
	public int mDialogWidth = 0; // 窗口的宽度
	public int mDialogHeight = 0; // 窗口的高度
	public boolean mShouldDismiss = true; // 是否在完成后被删掉
	public boolean bGauss = false; // 是否为高斯模糊
	public boolean bMaskClear = false; // 是否为透明遮罩
	private int mGravity =  Gravity.CENTER; // 摆放方式

	/**
	 * When false, onCancel neither dismisses nor dispatches a cancel event, and shows a short
	 * Toast instead.
	 */
	public boolean mCancelable = true; // 是否可以返回back键盘以及空白处取消
	public boolean mOutsideTouchable = true;
	public String mJsonData = "";
	/**
	 * Sent as luaCallBackHandle with every dispatched event; it is 0 until something sets it.
	 */
	public int mCallback = 0; // 事件回调
	/**
	 * Added to each event as dialogId, so every event carries the id of the dialog that sent it.
	 */
	public int id = 0; // 弹窗id
	public int mAlignTypeId = -1;

	/**
	 * Loaded lazily by getTypeface from mFontDir and then cached.
	 */
	private Typeface mTypeface = null; // 从mFontDir加载的字体
	private boolean bMaskVisible = true; // lua层是否需要显示弹窗后的背景
	private boolean nGaussVisible = true; // lua层是否需要打开弹窗的高斯模糊
	private String sTabMaskPath = null; // 引导时高亮不模糊的tab区域图片
	/**
	 * The defaults are scaled through DensityUtil.getDimens at construction, while the setters
	 * store values exactly as given.
	 */
	private int mTabMaskWidth = DensityUtil.getDimens(720);
	private int mTabMaskHeight = DensityUtil.getDimens(145);

	public DialogLuaNotifyListener mDialogListener;
	/**
	 * Created by the first setDismissListener call and null until then, which dismiss checks for.
	 */
	public List<DialogDismissListener> mDismissListener; // 消失时监听

	/**
	 * Each per-type bean stays null until its getter creates it. The check methods read these
	 * fields directly, so a type whose getter was never called fails its check.
	 */
	private NormalDialogBean mNormalDialogBean = null; // 普通对话框 fomat="Normal"
	private ImageDialogBean mImageDialogBean = null; // 全屏或局部图片对话框 fomat="Img"
	private AnimDialogBean mAnimDialogBean = null; // 全屏或局部动画对话框 fomat="Anim"
	private AwardDialogBean mAwardDialogBean = null; // 奖励动画对话框 fomat="Award"
	private ProgressDialogBean mProgressDialogBean = null; // 等待对话框 fomat="Progress"
	private ChargeDialogBean mChargeDialogBean = null; // 充值类 fomat="Charge"
	private ShareDialogBean mShareDialogBean = null; // 分享类 fomat="Share"
	private ShareContactsDialogBean mShareContactsDialogBean = null; // 分享通讯类 fomat="ShareContacts"
	private OpenUrlDialogBean mOpenUrlDialogBean = null; // 网页弹窗类 fomat="OpenUrl"

	
	/**
	 * lua层popwin对象是否显示
	 */
	public boolean isShow() {
		return mShow;
	}
	
	public void setShow(boolean show) {
		mShow = show;
	}

	public void setMaskColor(String color) {
		maskColor = color;
	}
	
	public void setFontDir(String dir) {
		mFontDir = dir;
	}
	
	public void setMaskGauss(boolean gauss) {
		bGauss = gauss;
	}
	
	public void setMaskTransparent(boolean transparent) {
		bMaskClear = transparent;
	}
	
	public int getGravity() {
		return mGravity;
	}
	
	public void setGravity(int gravity) {
		mGravity = gravity;
	}
	
	public boolean isMaskVisible() {
		return bMaskVisible;
	}
	
	public void setMaskVisible(boolean visible) {
		bMaskVisible = visible;
	}
	
	public boolean isGaussVisible() {
		return nGaussVisible;
	}
	
	public void setGaussVisible(boolean visible) {
		nGaussVisible = visible;
	}
	
	public String getTabMaskPath() {
		return sTabMaskPath;
	}
	
	public void setTabMaskPath(String path) {
		sTabMaskPath = path;
	}
	
	public int getTabMaskWidth() {
		return mTabMaskWidth;
	}
	
	public void setTabMaskWidth(int width) {
		mTabMaskWidth = width;
	}
	
	public int getTabMaskHeight() {
		return mTabMaskHeight;
	}
	
	public void setTabMaskHeight(int height) {
		mTabMaskHeight = height;
	}
	
	public Typeface getTypeface() {
		// Loads at most once while the result is non-null; if CommonUtil returns null, each later
		// call tries again. Set mFontDir before the first call, because once a typeface is cached
		// later changes to mFontDir are ignored.
		if (mTypeface == null) {
			mTypeface = CommonUtil.createFromFile(mFontDir);
		}
		return mTypeface;
	}
	
	public NormalDialogBean getNormalDialogBean() {
		// The first call creates the bean and later calls return that same one, until clear()
		// resets the field; the other bean getters below follow the same pattern.
		if (mNormalDialogBean == null) {
			mNormalDialogBean = new NormalDialogBean();
		}
		return mNormalDialogBean;
	}

	public ShareDialogBean getShareDialogBean() {
		if (mShareDialogBean == null) {
			mShareDialogBean = new ShareDialogBean();
		}
		return mShareDialogBean;
	}
	
	public ShareContactsDialogBean getShareContactsDialogBean() {
		if (mShareContactsDialogBean == null) {
			mShareContactsDialogBean = new ShareContactsDialogBean();
		}
		return mShareContactsDialogBean;
	}

	public ImageDialogBean getImageDialogBean() {
		if (mImageDialogBean == null) {
			mImageDialogBean = new ImageDialogBean();
		}
		return mImageDialogBean;
	}

	public AnimDialogBean getAnimDialogBean() {
		if (mAnimDialogBean == null) {
			mAnimDialogBean = new AnimDialogBean();
		}
		return mAnimDialogBean;
	}

	public AwardDialogBean getAwardDialogBean() {
		if (mAwardDialogBean == null) {
			mAwardDialogBean = new AwardDialogBean();
		}
		return mAwardDialogBean;
	}
	
	public ProgressDialogBean getProgressDialogBean() {
		if (mProgressDialogBean == null) {
			mProgressDialogBean = new ProgressDialogBean();
		}
		return mProgressDialogBean;
	}

	public ChargeDialogBean getChargeDialogBean() {
		if (mChargeDialogBean == null) {
			mChargeDialogBean = new ChargeDialogBean();
		}
		return mChargeDialogBean;
	}
	
	public OpenUrlDialogBean getOpenUrlDialogBean() {
		if (mOpenUrlDialogBean == null) {
			mOpenUrlDialogBean = new OpenUrlDialogBean();
		}
		return mOpenUrlDialogBean;
	}

	/**
	 * Reads the size from the bean that matches mType, creating the bean if needed. A type with no
	 * case here, such as award, anim or share, gives 0.
	 */
	public int getWidth() {
		int width = 0;
		switch (mType) {
		case DialogConfig.TYPE_NORMAL_ALERT:
		case DialogConfig.TYPE_NORMAL_TWO_BUTTON:
			width = getNormalDialogBean().getWidth();
			break;
		case DialogConfig.TYPE_IMAGE_ALERT:
			width = getImageDialogBean().getWidth();
			break;
		case DialogConfig.TYPE_PROGRESS_DIALOG:
			width = getProgressDialogBean().getWidth();
			break;
		case DialogConfig.TYPE_CHARGE_DIALOG:
			width = getChargeDialogBean().getWidth();
			break;
		default:
			break;
		}
		return width;
	}

	/**
	 * Also covers share and open-url, which getWidth does not; any other type gives 0.
	 */
	public int getHeight() {
		int height = 0;
		switch (mType) {
		case DialogConfig.TYPE_NORMAL_ALERT:
		case DialogConfig.TYPE_NORMAL_TWO_BUTTON:
			height = getNormalDialogBean().getHeight();
			break;
		case DialogConfig.TYPE_IMAGE_ALERT:
			height = getImageDialogBean().getHeight();
			break;
		case DialogConfig.TYPE_PROGRESS_DIALOG:
			height = getProgressDialogBean().getHeight();
			break;
		case DialogConfig.TYPE_CHARGE_DIALOG:
			height = getChargeDialogBean().getHeight();
			break;
		case DialogConfig.TYPE_SHARE_DIALOG:
			height = getShareDialogBean().getHeight();
			break;
		case DialogConfig.TYPE_OPEN_URL_DIALOG:
			height = getOpenUrlDialogBean().getHeight();
			break;
		default:
			break;
		}
		return height;
	}
	
	public JJDialogBase show(int count) {
		// mDialog is read right after buildByType. If it is still null, the failure is reported
		// with SHOW_FAILED_CODE_CREATE_FAILED.
		buildByType(this);
		// Only a dialog that was built and is not yet showing gets shown and returned. One that is
		// already showing is reported with SHOW_FAILED_CODE_SHOWING, and null is returned.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show(count);
			return mDialog;
		} else if (mDialog == null) {
			onDialogShowFailed(DialogConfig.SHOW_FAILED_CODE_CREATE_FAILED);
		} else {
			onDialogShowFailed(DialogConfig.SHOW_FAILED_CODE_SHOWING);
		}
		return null;
	}

	public void refresh() {
		refreshByType(this);
	}

	public void setDismissListener(DialogDismissListener listener) {
		// Listeners accumulate, so adding the same listener twice means it is notified twice on
		// each dismiss.
		if (mDismissListener == null) {
			mDismissListener = new ArrayList<DialogDismissListener>();
		}
		mDismissListener.add(listener);
	}

	/**
	 * 设置同步cookie并重载页面时通知的监听
	 * @param listener 由lua层设置的监听
	 */
	public void syncCookieListener(DialogLuaNotifyListener listener) {
		mDialogListener = listener;
	}

	/**
	 * 同步cookie并重载页面
	 */
	public void syncCookieAndLoadurl() {
		// Without a listener from syncCookieListener, this call does nothing.
		if (mDialogListener != null) {
			if (JJLog.isDebugOn()) {
				JJLog.i("syncCookieAndLoadurl", "mDialogListener");
			}
			mDialogListener.onLuaNotify();
		}
	}

	/**
	 * 确认时的回调,type=1
	 * 
	 * @param param
	 *            附加参数
	 */
	public void onConfirm(String param) {
		// The payload carries the button-one type and param, and dispatch then adds dialogId.
		// onBtn2Cb and onHLTextCb build the same shape and differ only in the type constant.
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", DialogConfig.CB_TYPE_BTN_ONE);
			obj.put("param", param);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按钮2点击时的回调,type=2
	 * 
	 * @param param
	 *            附加参数
	 */
	public void onBtn2Cb(String param) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", DialogConfig.CB_TYPE_BTN_TWO);
			obj.put("param", param);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文本超链接点击时的回调,type=5
	 * 
	 * @param url
	 *            动作
	 */
	public void onHLTextCb(String url) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", DialogConfig.CB_TYPE_BTN_HL_TEXT);
			obj.put("param", url);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击右上角关闭按钮时，弹窗消失，type=3
	 */
	public void onClose() {
		// Dismisses first, so the dismiss event and the listeners fire before the close event. If
		// no dialog was showing, only the close event is sent.
		dismiss();
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", DialogConfig.CB_TYPE_BTN_CLOSE);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 触屏消失或点击back取消时，type=9
	 */
	public void onCancel() {
		// When mCancelable is true, the dismiss event is sent, then the cancel event. When it is
		// false, the dialog stays up and no event is sent.
		if (mCancelable) {
			dismiss();
			try {
				JSONObject obj = new JSONObject();
				obj.put("type", DialogConfig.CB_TYPE_DIALOG_CANCEL);
				dispatch(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(mContext, "当前弹窗不可被跳过", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 打开弹窗响应调用，type = 6
	 */
	public void onDialogShow() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", DialogConfig.CB_TYPE_DIALOG_SHOW);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动画结束调用，type = 7
	 */
	public void onDialogAnimEnd() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("type", DialogConfig.CB_TYPE_DIALOG_ANIM_END);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹窗显示失败时调用，type = 8,
	 * 
	 * @param error
	 *            错误码，如 3 建造dialog失败，4 弹窗已在显示
	 */
	public void onDialogShowFailed(int error) {
		try {
			JSONObject obj = new JSONObject();
			// err_code carries the reason that show passes in: either create-failed or
			// already-showing.
			obj.put("type", DialogConfig.CB_TYPE_SHOW_DIALOG_FAILED);
			obj.put("err_code", error);
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动画开始回调，event_type = cn.jj:anim_start
	 */
	public void onAnimStart() {
		try {
			JSONObject obj = new JSONObject();
			// Animation events use the string key event_type, not the numeric type key that the
			// other callbacks use.
			obj.put("event_type", "cn.jj:anim_start");
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动画结束回调，event_type = cn.jj:anim_end
	 */
	public void onAnimEnd() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("event_type", "cn.jj:anim_end");
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动画取消回调，event_type = cn.jj:anim_cancel
	 */
	public void onAnimCancel() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("event_type", "cn.jj:anim_cancel");
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动画重复回调，event_type = cn.jj:anim_repeat
	 */
	public void onAnimRepeat() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("event_type", "cn.jj:anim_repeat");
			dispatch(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		// Does nothing unless a dialog is showing, so repeated calls send the dismiss event and
		// notify the listeners only once for each shown dialog.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			// Clearing the reference makes isShowing false, and the next show works with whatever
			// buildByType then leaves in mDialog.
			mDialog = null;
			try {
				JSONObject obj = new JSONObject();
				obj.put("type", DialogConfig.CB_TYPE_DIALOG_DISMISS);
				dispatch(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mDismissListener != null) {
				for (DialogDismissListener listener : mDismissListener) {
					listener.onDismiss();
				}
			}
		}
	}

	/**
	 * Leaves mDialog, the listeners and all other settings in place; only the per-type beans are
	 * dropped.
	 */
	public void clear() {
		mNormalDialogBean = null;
		mImageDialogBean = null;
		mAnimDialogBean = null;
		mAwardDialogBean = null;
		mProgressDialogBean = null;
		mChargeDialogBean = null;
		mShareDialogBean = null;
		mShareContactsDialogBean = null;
		mOpenUrlDialogBean = null;
	}

	public boolean isShowing() {
		if (mDialog != null && mDialog.isShowing()) {
			return true;
		}
		return false;
	}

	/**
	 * The bean argument matters only for progress dialogs, and any type without a case here
	 * passes.
	 */
	public boolean checkPassed(BuildBean bean) {
		boolean passed = true;
		switch (mType) {
		case DialogConfig.TYPE_NORMAL_ALERT:
		case DialogConfig.TYPE_NORMAL_TWO_BUTTON:
			passed = checkNormalDialog();
			break;
		case DialogConfig.TYPE_IMAGE_ALERT:
			passed = checkImageDialog();
			break;
		case DialogConfig.TYPE_AWARD_DIALOG:
			passed = checkAwardDialog();
			break;
		case DialogConfig.TYPE_PROGRESS_DIALOG:
			// Returns at once because this result also depends on the next bean.
			return checkProgressDialog(bean);
		case DialogConfig.TYPE_CHARGE_DIALOG:
			passed = checkChargeDialog();
			break;
		case DialogConfig.TYPE_ANIM_DIALOG:
			passed = checkAnimDialog();
			break;
		case DialogConfig.TYPE_SHARE_DIALOG:
			passed = checkShareDialog();
			break;
		default:
			break;
		}
		return passed;
	}

	private boolean checkNormalDialog() {
		NormalDialogBean bean = mNormalDialogBean;
		if (bean == null) {
			return false;
		}

		// Title and content must both be non-null; an empty string still passes.
		if (bean.getTitleText() == null || bean.getContentText() == null) {
			return false;
		}
		return true;
	}

	private boolean checkImageDialog() {
		DialogBeanBase bean = mImageDialogBean;
		if (bean == null) {
			return false;
		}

		// An image dialog needs either a background path or a non-zero background id.
		if ((bean.getBackgroundPath() == null) && (bean.getBackgroundId() == 0)) {
            return false;
        }
        return true;
	}

	private boolean checkAwardDialog() {
		AwardDialogBean bean = mAwardDialogBean;
		if (bean == null) {
			return false;
		}

		// The close images are required only when the close button is shown.
		if (bean.isShowCloseBtn() && (bean.getCloseNormalPath() == null || bean.getClosePressPath() == null)) {
			return false;
		}
		
		if (!bean.hasAward()) {
			return false;
		}
		// Every item needs an icon path and a name, and a single missing value rejects the whole
		// dialog.
		for (int i = 0; i < bean.getAwardList().size(); i++) {
			if (bean.getAwardItem(i).getIconPath() == null || bean.getAwardItem(i).getName() == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 若下一个弹窗是相同的progress弹窗，则检测不通过
	 * 
	 * @param next
	 *            下一个待弹窗
	 */
	private boolean checkProgressDialog(BuildBean next) {
		ProgressDialogBean bean = mProgressDialogBean;
		if (bean == null) {
			return false;
		}

		if (bean.getPromptText() == null) {
			return false;
		}

		// Rejects when next is another progress dialog whose bean isSameBean reports as matching.
		// Calling next.getProgressDialogBean() creates next's bean if it had none.
		if (next != null && DialogConfig.TYPE_PROGRESS_DIALOG == next.mType && this.mProgressDialogBean.isSameBean(next.getProgressDialogBean())) {
			return false;
		}
		return true;
	}

	private boolean checkChargeDialog() {
		ChargeDialogBean bean = mChargeDialogBean;
		if (bean == null) {
			return false;
		}

		// Title and rmb must be set, and hasPayConfig must return true.
		if (bean.getTitle() == null || bean.getRmb() == null) {
			return false;
		}
		
		if (!bean.hasPayConfig()) {
			return false;
		}

		return true;
	}

	private boolean checkAnimDialog() {
		AnimDialogBean bean = mAnimDialogBean;
		if (bean == null) {
			return false;
		}

		if (bean.getLoopAnimFolder() == null || bean.getLoopAnimPath() == null) {
			return false;
		}
		return true;
	}

	private boolean checkShareDialog() {
		ShareDialogBean bean = mShareDialogBean;
		if (bean == null) {
			return false;
		}

		// Only a null list fails here.
		if (bean.getShareDataList() == null) {
			return false;
		}
		return true;
	}

	/**
	 * Adds dialogId to the caller's event object, then posts the event as a string under
	 * event_args, with mCallback as the Lua handle. Any exception is caught and its stack trace
	 * printed; the caller is not told of a failed post.
	 */
	public void dispatch(JSONObject event) {
		try {
			// The caller's event object is itself changed, and any dialogId already in it is
			// replaced.
			event.put("dialogId", this.id);
			HashMap<String, Object> msgBody = new HashMap<String, Object>();
			msgBody.put("luaCallBackHandle", mCallback);
			msgBody.put("event_name", "NativeDialogResp");
			// The event is posted as JSON text, not as the JSONObject, so edits made to the object
			// after this line are not sent.
			msgBody.put("event_args", event.toString());
			Modularization.getModuleInterfaceBase().postEventForCallBack(msgBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Holds every setting for one native dialog and drives its show, dismiss and callback cycle.
 * Settings for each kind of dialog live in sub-beans that are created when first fetched, and
 * mType picks one in getWidth, getHeight and checkPassed. show has the inherited buildByType run
 * and then displays mDialog. dismiss hides it, drops the reference and notifies the dismiss
 * listeners. Each user or lifecycle event becomes a small JSON object that dispatch tags with id
 * and mCallback before handing it to CommonUtil.sendMsgToUnity.
 */
package cn.jj.dialoglibrary.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.dialoglibrary.listener.DialogDismissListener;
import cn.jj.dialoglibrary.listener.DialogLuaNotifyListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BuildBean extends Buildable {
	// 外部设定
	public int mType = 0; // 0-default dialog, 1-normal dialog,2-image
                        // dialog,3-title dialog
	public boolean isPriority = false; // 优先级高
	public boolean mFullScreen = false; // 全屏
	public String mFontDir = null; // 字体路径
	public boolean isSetDialog = false; // 最高优先级，独立一个弹窗
	public int mDialogWidth = 0; // 弹窗宽度
	public int mDialogHeight = 0; // 弹窗高度
	public boolean mShouldDismiss = true; // 点击确认/取消后，是否隐藏弹窗
	public boolean mCancelable = true; // 返回键能否取消弹窗
	public boolean mOutsideTouchable = true; // 弹窗能否被点击外部关闭
	public String mJsonData = ""; // 额外的json数据
	public int mCallback = 0; // 回调对象全局id值
	public int id = 0;
	public int mAlignTypeId = -1;
	public String maskColor = null; // 遮罩颜色值
	public boolean bGauss = false; // 遮罩是否需要高斯模糊处理
	public boolean bMaskClear = false; // 遮罩是否透明

	// 弹窗类型
	private NormalDialogBean mNormalDialogBean = null;
	private ImageDialogBean mImageDialogBean = null;
	private AnimDialogBean mAnimDialogBean = null;
	private AwardDialogBean mAwardDialogBean = null;
	private ProgressDialogBean mProgressDialogBean = null;
	private ChargeDialogBean mChargeDialogBean = null;
	private ShareDialogBean mShareDialogBean = null;
	private ShareContactsDialogBean mShareContactsDialogBean = null;
	private OpenUrlDialogBean mOpenUrlDialogBean = null;

	// 内部设定
	public Context mContext;
	/**
	 * Read by show after buildByType runs; dismiss resets it to null, so isShowing() then reports
	 * false.
	 */
	public JJDialogBase mDialog;
	private boolean mShow = true; // 是否弹出对话框
	private int mGravity = Gravity.CENTER;
	private Typeface mTypeface = null;

	// tab弹窗相关设定
	private boolean bMaskVisible = true; // 初始化背景是否显示
	private String sTabMaskPath = null;
	private int mTabMaskWidth = DensityUtil.getDimens(720);
	private int mTabMaskHeight = DensityUtil.getDimens(145);

	// 协议监听
	public DialogLuaNotifyListener mDialogListener;
	/**
	 * Stays null until the first setDismissListener call; dismiss checks for that.
	 */
	public List<DialogDismissListener> mDismissListener;

	public boolean isShow() {
		return mShow;
	}

	public void setShow(boolean show) {
		this.mShow = show;
	}

	public BuildBean() {
	}

	public void setMaskColor(String maskColor) {
		this.maskColor = maskColor;
	}

	public void setFontDir(String path) {
		mFontDir = path;
	}

	public void setMaskGauss(boolean isUseGauss) {
		bGauss = isUseGauss;
	}

	public void setMaskTransparent(boolean isTransparent) {
		bMaskClear = isTransparent;
	}

	public int getGravity() {
		return mGravity;
	}

	public void setGravity(int mGravity) {
		this.mGravity = mGravity;
	}

	public boolean isMaskVisible() {
		return bMaskVisible;
	}

	public void setMaskVisible(boolean bMaskVisible) {
		this.bMaskVisible = bMaskVisible;
	}

	public String getTabMaskPath() {
		return sTabMaskPath;
	}

	public void setTabMaskPath(String sTabMaskPath) {
		this.sTabMaskPath = sTabMaskPath;
	}

	public int getTabMaskWidth() {
		return mTabMaskWidth;
	}

	public void setTabMaskWidth(int mTabMaskWidth) {
		this.mTabMaskWidth = mTabMaskWidth;
	}

	public int getTabMaskHeight() {
		return mTabMaskHeight;
	}

	public void setTabMaskHeight(int mTabMaskHeight) {
		this.mTabMaskHeight = mTabMaskHeight;
	}

	/**
	 * Resolves the typeface once and caches it. A set mFontDir is loaded from that file; otherwise
	 * CommonUtil.getTypeFace is called with mContext, which must already be set. Changing mFontDir
	 * after the first call has no effect.
	 */
	public Typeface getTypeface() {
		if (mTypeface == null) {
			if (mFontDir != null) {
				mTypeface = Typeface.createFromFile(mFontDir);
			} else
				mTypeface = CommonUtil.getTypeFace(mContext, 0);
		}
		return mTypeface;
	}

	/**
	 * Creates the sub-bean on the first call and returns the same instance until clear(); each
	 * sub-bean getter below works the same way.
	 */
	public NormalDialogBean getNormalDialogBean() {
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
	 * mType 1 or 3 uses the normal bean, 2 the image bean, 5 the progress bean and 6 the charge
	 * bean; any other type gives 0. The call creates that sub-bean if it is missing.
	 */
	public int getWidth() {
		// 10-透明webview ,6-充值弹窗 8-web分享弹窗
		if (mType == 1 || mType == 3) {
			return getNormalDialogBean().getWidth();
		} else if (mType == 2) {
			return getImageDialogBean().getWidth();
		} else if (mType == 5) {
			return getProgressDialogBean().getWidth();
		} else if (mType == 6) {
			return getChargeDialogBean().getWidth();
		}
		return 0;
	}

	/**
	 * Same mapping as getWidth, plus 8 for the share bean and 10 for the open-url bean. For mType
	 * 10 the height comes from the open-url bean, but getWidth returns 0.
	 */
	public int getHeight() {
		if (mType == 1 || mType == 3) {
			return getNormalDialogBean().getHeight();
		} else if (mType == 2) {
			return getImageDialogBean().getHeight();
		} else if (mType == 5) {
			return getProgressDialogBean().getHeight();
		} else if (mType == 6) {
			return getChargeDialogBean().getHeight();
		} else if (mType == 8) {
			return getShareDialogBean().getHeight();
		} else if (mType == 10) {
			return getOpenUrlDialogBean().getHeight();
		}
		return 0;
	}

	/**
	 * Shows the dialog only if buildByType left one and it is not already on screen. A null dialog
	 * reports failure code 3 and one already showing reports code 4; both paths return null.
	 */
	public JJDialogBase show(int windowType) {
		buildByType(this);
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show(windowType);
			return mDialog;
		} else {
			if (mDialog == null)
				onDialogShowFailed(3);
			else
				onDialogShowFailed(4);
		}
		return null;
	}

	public void refresh() {
		refreshByType(this);
	}

	/**
	 * Appends rather than replaces, duplicates included; dismiss calls every listener in the order
	 * it was added.
	 */
	public void setDismissListener(DialogDismissListener listener) {
		if (mDismissListener == null) {
			mDismissListener = new ArrayList<>();
		}
		mDismissListener.add(listener);
	}

	public void syncCookieListener(DialogLuaNotifyListener l) {
		mDialogListener = l;
	}

	public void syncCookieAndLoadurl() {
		if (mDialogListener != null) {
			if (JJLog.isDebugOn()) {
				JJLog.i("syncCookieAndLoadurl", "mDialogListener");
			}
			mDialogListener.onLuaNotify();
		}
	}

	/**
	 * Numeric type codes sent by the event methods: 1 confirm, 2 onBtn2Cb, 5 onHLTextCb, 3 close,
	 * 9 cancel, 6 shown, 7 onDialogAnimEnd, 8 show failed, 4 dismissed.
	 */
	public void onConfirm(String param) {
		try {
			JSONObject json = new JSONObject();
			json.put("type", 1);
			json.put("param", param);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBtn2Cb(String param) {
		try {
			JSONObject json = new JSONObject();
			json.put("type", 2);
			json.put("param", param);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onHLTextCb(String param) {
		try {
			JSONObject json = new JSONObject();
			json.put("type", 5);
			json.put("param", param);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses first, so a visible dialog sends type 4 and runs its listeners before type 3. Type
	 * 3 is sent even when nothing was showing.
	 */
	public void onClose() {
		dismiss();
		try {
			JSONObject json = new JSONObject();
			json.put("type", 3);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When mCancelable is false, nothing is dismissed or dispatched; only a short toast appears,
	 * and that toast needs mContext.
	 */
	public void onCancel() {
		if (mCancelable) {
			dismiss();
			try {
				JSONObject json = new JSONObject();
				json.put("type", 9);
				dispatch(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(mContext, "当前弹窗不可被跳过", Toast.LENGTH_SHORT).show();
		}
	}

	public void onDialogShow() {
		try {
			JSONObject json = new JSONObject();
			json.put("type", 6);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDialogAnimEnd() {
		try {
			JSONObject json = new JSONObject();
			json.put("type", 7);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDialogShowFailed(int err) {
		try {
			JSONObject json = new JSONObject();
			json.put("type", 8);
			json.put("err_code", err);
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These animation events carry an event_type string and no numeric type.
	 */
	public void onAnimStart() {
		try {
			JSONObject json = new JSONObject();
			json.put("event_type", "cn.jj:anim_start");
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onAnimEnd() {
		try {
			JSONObject json = new JSONObject();
			json.put("event_type", "cn.jj:anim_end");
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onAnimCancel() {
		try {
			JSONObject json = new JSONObject();
			json.put("event_type", "cn.jj:anim_cancel");
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onAnimRepeat() {
		try {
			JSONObject json = new JSONObject();
			json.put("event_type", "cn.jj:anim_repeat");
			dispatch(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 销毁弹窗
	 */
	public void dismiss() {
		// Acts only while the dialog is showing, so a repeated call sends nothing. mDialog is
		// cleared before type 4 is sent and the listeners run, so they see isShowing() as false.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
			try {
				JSONObject json = new JSONObject();
				json.put("type", 4);
				dispatch(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 通知移除dialog
			if (mDismissListener != null) {
				for (DialogDismissListener listener : mDismissListener) {
					listener.onDismiss();
				}
			}
		}
	}

	/**
	 * The next getter call creates a fresh default sub-bean, and until then the matching check
	 * fails. mDialog and the listeners are kept.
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
		return (mDialog != null && mDialog.isShowing());
	}

	/**
	 * Types without a case here, such as 0 or 10, always pass. comRemBean is consulted only for
	 * type 5.
	 */
	public boolean checkPassed(BuildBean comRemBean) {
		boolean canShow = true;
		switch (mType) {
		case 1:
		case 3:
			canShow = checkNormalDialog();
			break;
		case 2:
			canShow = checkImageDialog();
			break;
		case 4:
			canShow = checkAwardDialog();
			break;
		case 5:
			canShow = checkProgressDialog(comRemBean);
			break;
		case 6:
			canShow = checkChargeDialog();
			break;
		case 7:
			canShow = checkAnimDialog();
			break;
		case 8:
			canShow = checkShareDialog();
			break;
		default:
			break;
		}
		return canShow;
	}

	/**
	 * Reads the field and not the getter, so a bean that was never fetched fails the check.
	 */
	private boolean checkNormalDialog() {
		if (mNormalDialogBean == null)
			return false;
		if (mNormalDialogBean.getTitleText() == null || mNormalDialogBean.getContentText() == null)
			return false;
		return true;
	}

	private boolean checkImageDialog() {
		if (mImageDialogBean == null)
			return false;
		// Either a background path or a non-zero background id is enough.
		if (mImageDialogBean.getBackgroundPath() != null || mImageDialogBean.getBackgroundId() != 0)
			return true;
		return false;
	}

	private boolean checkAwardDialog() {
		if (mAwardDialogBean == null)
			return false;
		// The close-button images are required only when the close button is shown.
		if (mAwardDialogBean.isShowCloseBtn() && (mAwardDialogBean.getCloseNormalPath() == null || mAwardDialogBean.getClosePressPath() == null))
			return false;
		if (!mAwardDialogBean.hasAward())
			return false;
		int count = mAwardDialogBean.getAwardList().size();
		// One award item without an icon path or a name rejects the whole dialog.
		for (int i = 0; i < count; i++) {
			if (mAwardDialogBean.getAwardItem(i).getIconPath() == null || mAwardDialogBean.getAwardItem(i).getName() == null)
				return false;
		}

		return true;
	}

	private boolean checkProgressDialog(BuildBean comRemBean) {
		if (mProgressDialogBean == null)
			return false;
		if (mProgressDialogBean.getPromptText() == null)
			return false;
		// 与当前同样的进度弹窗不再重复显示
		if (comRemBean != null && 5 == comRemBean.mType) {
			if (mProgressDialogBean.isSameBean(comRemBean.getProgressDialogBean()))
				return false;
		}
		return true;
	}

	private boolean checkChargeDialog() {
		if (mChargeDialogBean == null)
			return false;
		if (mChargeDialogBean.getTitle() == null || mChargeDialogBean.getRmb() == null)
			return false;
		if (!mChargeDialogBean.hasPayConfig())
			return false;
		return true;
	}

	private boolean checkAnimDialog() {
		if (mAnimDialogBean == null)
			return false;
		if (mAnimDialogBean.getLoopAnimFolder() == null || mAnimDialogBean.getLoopAnimPath() == null)
			return false;
		return true;
	}

	private boolean checkShareDialog() {
		if (mShareDialogBean == null)
			return false;
		if (mShareDialogBean.getShareDataList() == null)
			return false;
		return true;
	}

	/**
	 * Adds dialogId to the caller's json, then wraps its string form as event_args. Example:
	 * onClose with id 7 and mCallback 12 sends unityCallBackHandle 12, event_name NativeDialogResp
	 * and event_args {"type":3,"dialogId":7}. Exceptions are caught and ignored.
	 */
	public void dispatch(JSONObject json){
		try {
			json.put("dialogId", id);
			JSONObject jsonDispath = new JSONObject();
			jsonDispath.put("unityCallBackHandle", mCallback);
			jsonDispath.put("event_name", "NativeDialogResp");
			jsonDispath.put("event_args", json.toString());
			CommonUtil.sendMsgToUnity(jsonDispath.toString());
		} catch (Exception e) {

		}
	}
}

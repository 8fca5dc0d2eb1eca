package cn.jj.module_ui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.dialoglibrary.config.DialogConfig;
import cn.jj.module_base.Modularization;
import cn.jj.module_ui.R;
import cn.jj.module_ui.manager.DialogManager;
import cn.jj.module_ui.manager.MaskManager;
import cn.jj.module_ui.view.BuildBean;
import cn.jj.module_ui.view.CommonProgressDialog;
import cn.jj.module_ui.view.LogoDialog;
import cn.jj.module_ui.view.snackbar.JJSnackBar;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI模块的弹窗入口。自定义弹窗的json按字段名填入 BuildBean 及其各类型的 bean，例如
 * {"mType":1,"mCallback":5,"mNormalDialogBean":{"mTitleText":"提示","mContentText":"..."}}。
 */
public class DialogUtils {
    private static final String TAG = "DialogUtils";
    // 按字段（含私有字段）填充 bean
    private static final ParserConfig FIELDS = new ParserConfig(true);

    static {
        FIELDS.putDeserializer(CharSequence.class, StringCodec.instance);
    }

    private static LogoDialog sLogoDialog;
    private static CommonProgressDialog sDecodeDialog;
    private static BuildBean sPrivacyBean;

    /**
     * @param blockGesture 非0时弹窗不能被back键与点击空白处取消
     * @param index        弹窗id（getDialogIndex 分配），事件与 closeCustomDialog 用它
     */
    public static void showCustomDialog(Context context, String json, int blockGesture, int index) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "showCustomDialog json = " + json);
        }
        BuildBean bean = new BuildBean();
        bean.id = index;
        try {
            fill(bean, json);
        } catch (Exception e) {
            JJLog.e(TAG, "showCustomDialog: " + e);
            bean.onDialogShowFailed(3);
            return;
        }
        bean.mContext = context;
        if (blockGesture != 0) {
            bean.mCancelable = false;
        }
        DialogManager.getInstance().show(bean);
    }

    /**
     * {"dialogId":id, 普通弹窗bean的字段...}：更新该弹窗的文字、尺寸与图片
     */
    public static void refreshCustomDialog(String json) {
        try {
            BuildBean bean = DialogManager.getInstance().getBean(new JSONObject(json).getInt("dialogId"));
            if (bean != null) {
                fill(bean.getNormalDialogBean(), json);
                bean.refresh();
            }
        } catch (Exception e) {
            JJLog.e(TAG, "refreshCustomDialog: " + e);
        }
    }

    public static void closeCustomDialog(int index) {
        DialogManager.getInstance().close(index);
    }

    /**
     * 隐私政策弹窗（默认两个按钮、不可取消），点击等事件交给 callback 而不发给引擎
     */
    public static void showPrivacyPolicyDialog(Activity activity, String json, CommonCallback callback) {
        dismissPrivacyPolicyDialog();
        sPrivacyBean = new PrivacyBean(callback);
        sPrivacyBean.mType = DialogConfig.TYPE_NORMAL_TWO_BUTTON;
        sPrivacyBean.mCancelable = false;
        sPrivacyBean.id = DialogManager.getInstance().getIndex();
        try {
            fill(sPrivacyBean, json);
        } catch (Exception e) {
            JJLog.e(TAG, "showPrivacyPolicyDialog: " + e);
            sPrivacyBean.onDialogShowFailed(3);
            return;
        }
        sPrivacyBean.mContext = activity;
        DialogManager.getInstance().show(sPrivacyBean);
    }

    public static void dismissPrivacyPolicyDialog() {
        if (sPrivacyBean != null) {
            sPrivacyBean.dismiss();
            sPrivacyBean = null;
        }
    }

    /**
     * @param callback 引擎的回调，显示与消失（含消失方式）都报给它
     */
    public static void showSnackBar(Activity activity, String json, int callback) {
        JJSnackBar.make(activity.findViewById(android.R.id.content), json, callback).show();
    }

    public static void showTabMask(Activity activity, String params, int type) {
        MaskManager.getInstance(activity).showTabMask(params, type);
    }

    /**
     * 启动时的logo页，关闭（自己到时或 closeLogoDialog）后通知启动流程
     */
    public static void showLogoDialog() {
        sLogoDialog = new LogoDialog(CommonUtil.getActivity());
        sLogoDialog.setOnDismissListener(dialog -> {
            sLogoDialog = null;
            Modularization.getModuleInterfaceBase().callbackForLaunch();
        });
        sLogoDialog.show();
    }

    public static void closeLogoDialog() {
        if (sLogoDialog != null) {
            sLogoDialog.dismiss();
        }
    }

    /**
     * @param width 设计稿宽度，取消时回调 "cancel"
     */
    public static Dialog createNetworkDialog(Context context, String message, int width, CommonCallback callback) {
        CommonProgressDialog dialog = new CommonProgressDialog(context);
        dialog.setDialogWidth(width);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> callback.execute("cancel"));
        return dialog;
    }

    public static Dialog createUploadProgressDialog(Context context, String message, CommonCallback callback) {
        return createNetworkDialog(context, message, 420, callback);
    }

    /**
     * 二维码识别中的等待框，content 为空时用默认文字
     */
    public static void showDecodeDialog(boolean show, String content, Context context) {
        if (sDecodeDialog != null) {
            sDecodeDialog.dismiss();
            sDecodeDialog = null;
        }
        if (show) {
            sDecodeDialog = new CommonProgressDialog(context);
            sDecodeDialog.setMessage(content != null ? content : context.getString(R.string.decoding));
            sDecodeDialog.show();
        }
    }

    public static void showQrcodeDialog(boolean show, Context context, Activity activity) {
        showDecodeDialog(show, null, activity != null ? activity : context);
    }

    private static void fill(Object bean, String json) {
        new DefaultJSONParser(json, FIELDS).parseObject(bean);
    }

    /**
     * 隐私政策弹窗的 bean：事件交给调用者的 callback
     */
    private static class PrivacyBean extends BuildBean {
        private final CommonCallback mResult;

        PrivacyBean(CommonCallback result) {
            mResult = result;
        }

        @Override
        public void dispatch(JSONObject event) {
            try {
                event.put("dialogId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mResult.execute(event.toString());
        }
    }
}

/*
 * Implements the UI service interface by handing every call to helpers elsewhere in the module:
 * static DialogUtils and ToastUtil methods, the DialogManager singleton, or the MaskManager and
 * VideoManager instances looked up from an activity. The class has no fields, so any state shared
 * between calls, such as the current panel index or the current BuildBean, lives in those
 * managers. Calls that show something and calls that close it are separate methods, and this class
 * does nothing to pair them; that is left to the helpers they reach.
 */
package cn.jj.module_ui.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.jj.module_base.export.IModuleServiceUI;
import cn.jj.common.base.CommonCallback;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_ui.manager.DialogManager;
import cn.jj.module_ui.manager.MaskManager;
import cn.jj.module_ui.manager.VideoManager;
import cn.jj.module_ui.utils.DialogUtils;
import cn.jj.module_ui.utils.ToastUtil;
import cn.jj.module_ui.view.BuildBean;
import cn.jj.module_ui.view.ShareContactsDialogBean;

/**
 * 模块接口统一实现类UI
 */
public class ModuleServiceUIImpl implements IModuleServiceUI{

    /**
     * Always true, so callers never wait for or trigger any setup before using this service.
     */
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void showTabMask(Activity activity, String params, int type) {
        //显示遮层，使用当前Activity而非传入的activity
        DialogUtils.showTabMask(CommonUtil.getActivity(), params, type);
    }

    /**
     * The index comes from the same DialogManager singleton that backKeyForDialog consults, so
     * both report on one set of panels.
     */
    @Override
    public int getDialogIndex() {
        //返回当前面板的索引
        return DialogManager.getInstance().getIndex();
    }

    /**
     * json, blockGesture and index go to DialogUtils unchanged; the final on blockGesture has no
     * effect because no inner class or lambda here captures it.
     */
    @Override
    public void showCustomDialog(Context context, String json, final int blockGesture, int index) {
        //显示面板
        DialogUtils.showCustomDialog(context,json,blockGesture,index);
    }

    @Override
    public void refreshCustomDialog(String json) {
        //刷新面板
        DialogUtils.refreshCustomDialog(json);
    }

    /**
     * This class keeps no record of which indexes are open, so an index that was never shown is
     * still passed through.
     */
    @Override
    public void closeCustomDialog(final int index) {
        //关闭面板
        DialogUtils.closeCustomDialog(index);
    }


    /**
     * ToastUtil catches every exception while parsing params or building the view, so bad JSON
     * shows no toast and nothing is thrown to the caller.
     */
    @Override
    public void showDynamicToast(Context context, String param) {
        //显示Toast（界面由json解析出来）
        ToastUtil.showDynamicToast(context,param);
    }

    @Override
    public void showSnackBar(Activity activity, String json, int callback) {
        // The callback is an int and is passed through unchanged, not invoked here.
        DialogUtils.showSnackBar(activity, json, callback);
    }

    @Override
    public void onReceiveWebDialogMsg(int type, String param) {
        //同步cookie并重新加载当前面板的页面
        BuildBean currentBean = DialogManager.getCurrentBean();
        // With no current panel this does nothing; type and param are never used, so every message
        // only reloads the current panel.
        if (currentBean != null) {
            currentBean.syncCookieAndLoadurl();
        }
    }

    @Override
    public void initContactsData(int callback) {
        // Runs on a static method of ShareContactsDialogBean, so no dialog instance or activity is
        // needed first.
        ShareContactsDialogBean.initContactsData(callback);
    }

    @Override
    public boolean backKeyForDialog() {
        // The result is DialogManager's answer as it stands; this method adds no logic of its own.
        return DialogManager.getInstance().backKeyForDialog();
    }

    /**
     * 显示logo
     */
    @Override
    public void showLogoDialog() {

        DialogUtils.showLogoDialog();
    }

    /**
     * 关闭logo
     */
    @Override
    public void closeLogoDialog() {

        DialogUtils.closeLogoDialog();
    }

    @Override
    public Dialog createUploadProgressDialog(Context context, String message, CommonCallback commonCallback) {
        // The Dialog built by DialogUtils is returned as is, and the callback goes with it
        // unchanged.
        return DialogUtils.createUploadProgressDialog(context, message, commonCallback);
    }

    @Override
    public Dialog createNetworkDialog(Context context, String message, int width, CommonCallback callback) {
        // width is passed through with no unit conversion here, so any conversion happens inside
        // DialogUtils.
        return DialogUtils.createNetworkDialog(context, message, width, callback);
    }

    @Override
    public void showAllMask(Activity activity,String id) {
        // Unlike showTabMask, the mask lookup here uses the activity passed by the caller.
        MaskManager.getInstance(activity).showAll(id);
    }

    @Override
    public void hiddenAllMask(Activity activity,String id) {
        // Looks up MaskManager from the given activity in the same way as showAllMask, with the
        // same id passed through.
        MaskManager.getInstance(activity).hiddenAll(id);
    }

    /**
     * 显示或隐藏QrcodeDialog
     */
    @Override
    public void showQrcodeDialog(boolean show, Context context, Activity activity) {
        DialogUtils.showQrcodeDialog(show,context,activity);
    }
    /**
     * 显示或隐藏DecodeDialog
     */
    @Override
    public void showDecodeDialog(boolean show, String content, Context context) {
        DialogUtils.showDecodeDialog(show,content,context);
    }

    @Override
    public void closeVideo(Activity activity) {
        // The video methods below only forward to the VideoManager looked up with the given
        // activity; none of them check the activity or handle failures here.
        VideoManager.getInstance(activity).closeVideo();
    }

    @Override
    public void playLoadingVideo(Activity activity) {
        VideoManager.getInstance(activity).playLoadingVideo();
    }

    @Override
    public void videoAction(Activity activity, String actionType, String params, CommonCallback commonCallback) {
        // actionType and params stay strings here; any parsing of them and any call to the
        // callback happen inside VideoManager.
        VideoManager.getInstance(activity).videoAction(actionType, params, commonCallback);
    }

    @Override
    public void setLoadingVideoMute(Activity activity, boolean mute) {
        VideoManager.getInstance(activity).setLoadingVideoMute(mute);
    }

    @Override
    public void videoScreenShot(Activity activity, String param, CommonCallback callback) {
        VideoManager.getInstance(activity).videoScreenShot(param,callback);
    }

    @Override
    public void createBgVideo(Activity activity, String params, CommonCallback callback) {
        VideoManager.getInstance(activity).createBgVideo(params,callback);
    }

    @Override
    public void stopBgVideo(Activity activity) {
        VideoManager.getInstance(activity).stopBgVideo();
    }

    @Override
    public void playBgVideo(Activity activity) {
        VideoManager.getInstance(activity).playBgVideo();
    }

    @Override
    public void pauseBgVideo(Activity activity) {
        VideoManager.getInstance(activity).pauseBgVideo();
    }

    @Override
    public void settingBgVideo(Activity activity, String param) {
        VideoManager.getInstance(activity).settingBgVideo(param);
    }

    @Override
    public void showPrivacyPolicyDialog(Activity activity, String data, CommonCallback cb) {
        // data and cb go to DialogUtils unchanged; dismissPrivacyPolicyDialog below takes no
        // activity, so closing the dialog does not need the activity that showed it.
        DialogUtils.showPrivacyPolicyDialog(activity, data, cb);
    }

    @Override
    public void dismissPrivacyPolicyDialog() {
        DialogUtils.dismissPrivacyPolicyDialog();
    }
}

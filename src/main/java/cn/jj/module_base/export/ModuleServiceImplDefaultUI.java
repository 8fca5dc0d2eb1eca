/*
 * Implements IModuleServiceUI with empty bodies: requests to show dialogs, masks, toasts or videos
 * are dropped, and queries answer with false, zero or null. No state is kept, so no call order is
 * required.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.jj.common.base.CommonCallback;

/**
 * No-op default implementation of IModuleServiceUI.
 */
public class ModuleServiceImplDefaultUI implements IModuleServiceUI {

    @Override
    public void settingBgVideo(Activity act, String params) {

    }

    @Override
    public boolean backKeyForDialog() {
        return false;
    }

    @Override
    public void hiddenAllMask(Activity activity, String id) {

    }

    @Override
    public void showAllMask(Activity activity, String id) {

    }

    @Override
    public void showTabMask(Activity activity, String params, int type) {

    }

    @Override
    public void showSnackBar(Activity activity, String message, int duration) {
    }

    /**
     * Neither the JSON nor blockGesture or index is read, and closeCustomDialog has no dialog to
     * close.
     */
    @Override
    public void showCustomDialog(Context context,String json,int blockGesture,int index) {
    }

    @Override
    public void closeCustomDialog(int id) {

    }

    @Override
    public void refreshCustomDialog(String jsData) {

    }

    @Override
    public void showDecodeDialog(boolean show,  String content, Context context) {

    }

    @Override
    public void showLogoDialog() {

    }

    @Override
    public void closeLogoDialog() {

    }

    @Override
    public void playLoadingVideo(Activity act) {

    }

    @Override
    public void playBgVideo(Activity act) {

    }

    @Override
    public void pauseBgVideo(Activity act) {

    }

    @Override
    public void stopBgVideo(Activity act) {

    }

    @Override
    public void initContactsData(int type) {

    }

    /**
     * The CommonCallback passed here and to createBgVideo and videoScreenShot is never invoked.
     */
    @Override
    public void videoAction(Activity act, String parms, String type,final CommonCallback callback) {

    }

    @Override
    public void createBgVideo(Activity act, String path,final CommonCallback callback) {

    }

    @Override
    public void videoScreenShot(Activity act, String path, CommonCallback callback) {

    }

    @Override
    public void closeVideo(Activity act) {
    }
    @Override
    public void setLoadingVideoMute(Activity act, boolean isMute) {
    }

    /**
     * Returns null instead of a Dialog, so calling show() on the result throws a
     * NullPointerException; createUploadProgressDialog behaves the same.
     */
    @Override
    public Dialog createNetworkDialog(Context mContext, String message, int width, CommonCallback callBack) {
        return null;
    }

    @Override
    public Dialog createUploadProgressDialog(Context mContext, String msg, CommonCallback callBack) {
        return null;
    }

    @Override
    public void showQrcodeDialog(boolean isFull, Context mContext, final Activity act) {

    }

    /**
     * Reports dialog index 0 even after showCustomDialog has been called.
     */
    @Override
    public int getDialogIndex() {
        return 0;
    }

    @Override
    public void onReceiveWebDialogMsg(int type, String jsonData) {

    }

    @Override
    public void showDynamicToast(Context context, String jssData) {

    }

    /**
     * The cb is never called, so a caller awaiting a privacy-policy decision through it gets no
     * answer.
     */
    @Override
    public void showPrivacyPolicyDialog(Activity activity, String data, CommonCallback cb) {

    }

    @Override
    public void dismissPrivacyPolicyDialog() {

    }

    /**
     * Reports false on every call.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }
}

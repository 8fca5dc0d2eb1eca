/*
 * Declares the UI operations that other modules call: toasts and snack bars, custom dialogs
 * described in JSON and several fixed dialogs, background and loading video, tab masks, contacts
 * loading, web dialog messages and the privacy policy dialog. Most methods are void and take the
 * Context or Activity to act on. Methods that need a result either return a Dialog or report
 * through a CommonCallback.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.jj.module_base.service.IModuleService;
import cn.jj.common.base.CommonCallback;

public interface IModuleServiceUI extends IModuleService {
	// ToastSdk
	void showDynamicToast(Context context, String text);
	void showSnackBar(Activity activity, String text, int duration);
	// DialogSdk
	void showCustomDialog(Context context, String json, int blockGesture, int index);
	void refreshCustomDialog(String data);
	int getDialogIndex();
	/**
	 * These two return the Dialog instead of void, so the caller receives the instance to manage.
	 */
	Dialog createUploadProgressDialog(Context context, String data, CommonCallback cb);
	Dialog createNetworkDialog(Context context, String message, int width, CommonCallback cb);
	void closeCustomDialog(int index);
	void showLogoDialog();
	void showQrcodeDialog(boolean visible, Context context, Activity activity);
	void closeLogoDialog();
	void showDecodeDialog(boolean show, String content, Context context);
	boolean backKeyForDialog();
	// TCVSdk
	void closeVideo(Activity activity);
	void videoAction(Activity activity, String data, String text, CommonCallback cb);
	void settingBgVideo(Activity activity, String params);
	void pauseBgVideo(Activity activity);
	void setLoadingVideoMute(Activity activity, boolean isMute);
	void stopBgVideo(Activity activity);
	void playBgVideo(Activity activity);
	void playLoadingVideo(Activity activity);
	void videoScreenShot(Activity activity, String filePath, CommonCallback cb);
	void createBgVideo(Activity activity, String data, CommonCallback cb);
    // BaseTab
    void showTabMask(Activity activity, String params, int type);
    /**
     * Unlike showTabMask, these two take only the mask group's id.
     */
    void hiddenAllMask(Activity activity, String id);
    void showAllMask(Activity activity, String id);
    // DataSdk
    void initContactsData(int callbackId);
    // BaseActivity
    void onReceiveWebDialogMsg(int web_msg_id, String param);
    // PrivacyPolicy
    void showPrivacyPolicyDialog(Activity activity, String data, CommonCallback cb);
    void dismissPrivacyPolicyDialog();

}

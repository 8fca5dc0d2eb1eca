/*
 * Implements IModuleServiceUI with no state and no visible effect: each void method has an empty
 * body, each boolean query returns false, getDialogIndex returns 0, and both Dialog factory
 * methods return null. Contexts, activities and callbacks passed in are never used.
 */
package cn.jj.baselibrary.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.jj.commonlibrary.base.CommonCallback;

public class ModuleServiceImplDefaultUI implements IModuleServiceUI {

    /**
     * Stays false because no method here records initialization.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void showSnackBar(Activity context, String info, int duration) {

    }

    @Override
    public void showLogoDialog() {

    }

    @Override
    public void closeLogoDialog() {

    }

    @Override
    public void closeCustomDialog(int nKey) {

    }

    @Override
    public void refreshCustomDialog(String info) {

    }

    /**
     * Always 0, independent of how many show or close calls came before, since no dialog is
     * created or counted.
     */
    @Override
    public int getDialogIndex() {
        return 0;
    }

    @Override
    public void showCustomDialog(Context context, String info, int clickCb, int dialogCb) {

    }

    /**
     * Returns null instead of a Dialog, and the CommonCallback is never called, so a caller must
     * check for null before calling show on the result.
     */
    @Override
    public Dialog createNetworkDialog(Context context, String params, int type, CommonCallback commonCallback) {
        return null;
    }

    @Override
    public Dialog createUploadProgressDialog(Context context, String info, CommonCallback commonCallback) {
        return null;
    }


    @Override
    public void onReceiveWebDialogMsg(int type, String params) {

    }

    @Override
    public void hiddenAllMask(Activity context, String views) {

    }

    @Override
    public void showAllMask(Activity context, String views) {

    }

    @Override
    public void showTabMask(Activity context, String params, int type) {

    }

    @Override
    public void createBgVideo(Activity context, String fileName, CommonCallback commonCallback) {

    }

    @Override
    public void setLoadingVideoMute(Activity context, boolean isMute) {

    }

    @Override
    public void playLoadingVideo(Activity context) {

    }

    /**
     * Every video method accepts its Activity, file name or callback and does nothing; no
     * playback, mute or screenshot happens and no callback fires.
     */
    @Override
    public void videoAction(Activity context, String type, String params, CommonCallback commonCallback) {
        
    }

    @Override
    public void videoScreenShot(Activity context, String type, CommonCallback commonCallback) {

    }

    @Override
    public void settingBgVideo(Activity context, String filePath) {

    }

    @Override
    public void closeVideo(Activity context) {

    }

    @Override
    public void pauseBgVideo(Activity context) {

    }

    @Override
    public void playBgVideo(Activity context) {

    }

    @Override
    public void stopBgVideo(Activity context) {

    }

    /**
     * Returns false for every call; no dialog state is checked.
     */
    @Override
    public boolean backKeyForDialog() {
        return false;
    }

    @Override
    public void initContactsData(int nOP) {

    }

    @Override
    public void showDynamicToast(Context context, String toastStr) {

    }

    @Override
    public void showDecodeDialog(boolean _show, String _font, Context _context) {

    }

    @Override
    public void showQrcodeDialog(boolean _show, Context _context, Activity _activity) {

    }
}

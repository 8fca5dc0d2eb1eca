/*
 * Keeps at most one bottom back bar, one loading dialog and one network dialog alive at a time,
 * each held in a static field shared by every caller. Each show method first disposes the object
 * already held, so repeated show calls replace instead of stacking. Bar calls other than show do
 * nothing while no bar is held. The hide methods clear their field so a later show starts fresh.
 * Both dialogs are built on the activity returned by CommonUtil.getActivity, so they need a live
 * activity.
 */
package cn.jj.weblibrary.Manager;

import android.app.Dialog;
import android.content.DialogInterface;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_ui.view.CommonProgressDialog;
import cn.jj.weblibrary.R;
import cn.jj.weblibrary.View.WebBottomView;

public class WebViewManager {
    /**
     * The current bar. It is null before the first show and after removeBottomView.
     */
    private static WebBottomView _bottomView = null;
    private static Dialog _loadingDialog = null;
    private static Dialog _networkDialog = null;

    /**
     * The old bar's removal is issued before the new bar is built, and both go through the
     * activity's UI thread. The old overlay therefore leaves the content view before the new one
     * is added.
     */
    public static void showBottomView(String json)
    {
        if(_bottomView != null)
        {
            _bottomView.remove();
            _bottomView = null;
        }

        _bottomView = new WebBottomView(json);
        _bottomView.show();
    }

    public static void updateBottomView(String json)
    {
        if(_bottomView == null)
            return;

        _bottomView.update(json);
    }

    public static void removeBottomView()
    {
        if(_bottomView == null)
            return;

        _bottomView.remove();
        _bottomView = null;
    }

    /**
     * Expects "normal-pressed" color text, which WebBottomView.setBottomViewColor splits on the
     * dash.
     */
    public static void setBottomViewBgColor(String colors)
    {
        if(_bottomView == null)
            return;
        _bottomView.setBottomViewColor(colors);
    }

    public static void setBottomViewFontColor(String colors)
    {
        if(_bottomView == null)
            return;
        _bottomView.setTitleColor(colors);
    }

    //显示加载中
    public static void showLoadingDialog(){
        // Dismisses any dialog still held, so two loading dialogs never overlap.
        hideLoadingDialog();
        CommonProgressDialog progressDialog = new CommonProgressDialog(CommonUtil.getActivity());
        progressDialog.setDialogWidth(420);

        String textMsg = CommonUtil.getContext().getResources().getString(R.string.loading_progress_text);
        progressDialog.setMessage(textMsg);
        progressDialog.setCancelable(true);

        // Cancelling with the back key only dismisses the dialog. _loadingDialog keeps pointing at
        // it until the next hide or show clears the field.
        DialogInterface.OnCancelListener interfaceCancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {}
        };

        progressDialog.setOnCancelListener(interfaceCancel);
        progressDialog.show();
        _loadingDialog = progressDialog;
    }

    public static void hideLoadingDialog() {
        if (_loadingDialog == null)
            return;
        _loadingDialog.dismiss();
        _loadingDialog = null;
    }

    //显示网络不稳定
    public static void showNetworkDisconnectDialog()
    {
        hideNetworkDisconnectDialog();
        CommonProgressDialog progressDialog = new CommonProgressDialog(CommonUtil.getActivity());
        progressDialog.setDialogWidth(520);

        String textMsg = CommonUtil.getContext().getResources().getString(R.string.network_progress_text);
        progressDialog.setMessage(textMsg);
        progressDialog.setCancelable(true);

        DialogInterface.OnCancelListener interfaceCancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // The field is cleared before dismiss, so a later hideNetworkDisconnectDialog
                // finds null and returns at once.
                if (_networkDialog != null)
                {
                    Dialog tmpDialog = _networkDialog;
                    _networkDialog = null;
                    tmpDialog.dismiss();
                }
            }
        };

        progressDialog.setOnCancelListener(interfaceCancel);
        progressDialog.show();
        _networkDialog = progressDialog;
    }

    public static void hideNetworkDisconnectDialog() {
        if (_networkDialog == null)
            return;
        _networkDialog.dismiss();
        _networkDialog = null;
    }
}

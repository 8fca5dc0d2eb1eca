package cn.jj.module_ui;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_ui.manager.DialogManager;
import cn.jj.module_ui.utils.DialogUtils;

@SuppressWarnings("unused")
public class DialogInterface {


    /**
     * @param message:    消息数据
     * @param blockGesture 非0时弹窗不能被back键与点击空白处取消
     * @return 弹窗管理器里面的下标
     * @desciption 显示自定义Dialog
     */
    public static int showNativeDialog(String message, int blockGesture) {
        // The index is read on the calling thread, so it returns at once. The dialog itself
        // appears later, on the UI thread.
        int dialogIndex = DialogManager.getInstance().getIndex();
        CommonUtil.getActivity().runOnUiThread(() ->
                DialogUtils.showCustomDialog(CommonUtil.getActivity(), message, blockGesture, dialogIndex));
        return dialogIndex;
    }


    public static int showNativeDialog(String message) {
        // blockGesture 0 blocks nothing: back and outside taps cancel the dialog unless its json
        // sets mCancelable to false.
        return showNativeDialog(message, 0);
    }

    public static void refreshNativeDialog(String message) {
        CommonUtil.getActivity().runOnUiThread(() ->
                DialogUtils.refreshCustomDialog(message));
    }

    /**
     * This is posted like the show, so it runs after any show queued earlier.
     */
    public static void removeNativeDialog(int dialogIndex) {
        CommonUtil.getActivity().runOnUiThread(() ->
                DialogUtils.closeCustomDialog(dialogIndex));
    }

}

package cn.jj.module_ui;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_ui.manager.DialogManager;
import cn.jj.module_ui.utils.DialogUtils;

@SuppressWarnings("unused")
public class DialogInterface {


    /**
     * @param message:    消息数据
     * @param dialogType  弹窗样式
     * @return 弹窗管理器里面的下标
     * @desciption 显示自定义Dialog
     */
    public static int showNativeDialog(String message, int dialogType) {
        // The index is read on the calling thread, so it returns at once. The dialog itself
        // appears later, on the UI thread.
        int buttonNum = DialogManager.getInstance().getIndex();
        CommonUtil.getActivity().runOnUiThread(() ->
                DialogUtils.showCustomDialog(CommonUtil.getActivity(), message, dialogType, buttonNum));
        return buttonNum;
    }


    public static int showNativeDialog(String message) {
        // Uses dialog style 0.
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

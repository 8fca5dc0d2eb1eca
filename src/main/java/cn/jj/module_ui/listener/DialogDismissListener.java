package cn.jj.module_ui.listener;

/**
 * 弹窗消失时的监听
 */
public interface DialogDismissListener {
    void onDismiss();
}

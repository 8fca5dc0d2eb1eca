package cn.jj.module_web.listener;

/**
 * 等待框被取消
 */
public interface DialogCancelCallback {
    void onCancelDialog();
}

package cn.jj.module_web.listener;

/**
 * 弹框按钮点击
 */
public interface DialogClickCallback {
    void onClickPositiveButton();

    void onClickNegativeButton();
}

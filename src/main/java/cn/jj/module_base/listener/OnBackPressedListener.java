/*
 * Its void return means a listener cannot report having consumed the press.
 */
package cn.jj.module_base.listener;

/**
 * Fragment 实现该接口可以在Activity.onBackPressed()被调用的时候
 * 获取通知
 */
public interface OnBackPressedListener {
    void onFragmentBackPressed();
}

package cn.jj.module_base.listener;

/**
 * Told when a view a module showed (a splash ad) has closed.
 */
public interface OnCloseListener {
    void onClose();
}

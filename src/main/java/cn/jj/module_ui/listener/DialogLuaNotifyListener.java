package cn.jj.module_ui.listener;

/**
 * 同步cookie并重载页面时的通知
 */
public interface DialogLuaNotifyListener {
    void onLuaNotify();
}

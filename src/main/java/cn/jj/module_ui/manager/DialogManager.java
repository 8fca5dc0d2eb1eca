package cn.jj.module_ui.manager;

import cn.jj.dialoglibrary.config.DialogConfig;
import cn.jj.module_ui.view.BuildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理显示中的自定义弹窗：分配弹窗id，按id刷新/关闭，back键关闭最上层弹窗。
 * isPriority 的弹窗始终在普通弹窗之上。
 */
public class DialogManager {
    private static DialogManager sInstance;

    private final List<BuildBean> mBeans = new ArrayList<>(); // 显示中的弹窗，后显示的在后
    private int mIndex = 0;

    public static synchronized DialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new DialogManager();
        }
        return sInstance;
    }

    /**
     * 为下一个弹窗分配id，每次调用都不同
     */
    public synchronized int getIndex() {
        return ++mIndex;
    }

    public int getBeanCount() {
        return mBeans.size();
    }

    /**
     * 最上层的弹窗，没有时为 null
     */
    public static BuildBean getCurrentBean() {
        List<BuildBean> beans = getInstance().mBeans;
        return beans.isEmpty() ? null : beans.get(beans.size() - 1);
    }

    public BuildBean getBean(int id) {
        for (BuildBean bean : mBeans) {
            if (bean.id == id) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 数据检查不通过时报 err_code 3；最上层是相同的等待弹窗时报 4（已在显示）
     */
    public void show(BuildBean bean) {
        BuildBean current = getCurrentBean();
        if (!bean.checkPassed(null)) {
            bean.onDialogShowFailed(3);
            return;
        }
        if (current != null && !current.checkPassed(bean)) {
            bean.onDialogShowFailed(DialogConfig.SHOW_FAILED_CODE_SHOWING);
            return;
        }
        int above = 0;
        for (BuildBean shown : mBeans) {
            if (shown.isPriority && !bean.isPriority) {
                above++;
            }
        }
        if (bean.show(above) != null) {
            mBeans.add(bean.isPriority ? mBeans.size() : mBeans.size() - above, bean);
            bean.setDismissListener(() -> {
                mBeans.remove(bean);
                // back键交给新的最上层弹窗
                BuildBean top = getCurrentBean();
                if (top != null && top.mDialog != null) {
                    top.mDialog.setFocus();
                }
            });
        }
    }

    public void close(int id) {
        BuildBean bean = getBean(id);
        if (bean != null) {
            bean.dismiss();
        }
    }

    /**
     * back键交给最上层弹窗（可取消时关闭），没有弹窗时返回 false
     */
    public boolean backKeyForDialog() {
        BuildBean bean = getCurrentBean();
        if (bean == null) {
            return false;
        }
        bean.onCancel();
        return true;
    }
}

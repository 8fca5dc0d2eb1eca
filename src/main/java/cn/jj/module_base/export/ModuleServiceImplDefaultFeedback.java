/*
 * No-op IModuleServiceFeedback: the four action methods have empty bodies and isInitialized
 * returns false.
 */
package cn.jj.module_base.export;

import android.content.Context;

public class ModuleServiceImplDefaultFeedback implements IModuleServiceFeedback {
    /**
     * 启动反馈功能
     */
    public void startFeedbackFunction(String additonInfo, final int luaFunction) {

    }

    /**
     * 关闭FeedBack Activity
     */
    public void closeFbActivity(boolean bForce) {

    }

    /**
     * 显示或隐藏浮标
     */
    public void checkFloatViewService() {

    }

    /**
     * 更新浮标显示
     */
    public void updateView(Context context) {

    }

    /**
     * 是否初始化
     */
    @Override
    public boolean isInitialized() {
        // Nothing in this class sets any state, so this false never changes.
        return false;
    }
}

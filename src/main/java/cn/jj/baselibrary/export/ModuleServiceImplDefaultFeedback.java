/*
 * Implements the feedback service as no-ops: every void method returns at once and isInitialized
 * returns false, so a caller checking it sees feedback as not initialized.
 */
package cn.jj.baselibrary.export;

public class ModuleServiceImplDefaultFeedback implements IModuleServiceFeedback{

    @Override
    public void closeFbActivity(boolean isCrash) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void startFeedbackFunction(java.lang.String filePath, int callbackId) {
    }

    @Override
    public void checkFloatViewService() {
    }

    @Override
    public void updateView(android.content.Context context) {
    }
}

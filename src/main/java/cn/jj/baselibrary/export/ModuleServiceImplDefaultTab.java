/*
 * Implements the tab service as no-ops: setters and fragment hooks ignore their arguments, and
 * getTabWidth and getTabHeight return 0. isTabHostVisible and isInitialized return false, and
 * getLastFragment, getCurTabId and createTabView return null.
 */
package cn.jj.baselibrary.export;

public class ModuleServiceImplDefaultTab implements IModuleServiceTab{

    @Override
    public androidx.fragment.app.Fragment getLastFragment() {
        return null;
    }

    @Override
    public void setTabHostSwitch(int tabHostSwitch) {
    }

    @Override
    public boolean isTabHostVisible() {
        return false;
    }

    @Override
    public void setTabHostVisibility(boolean visible, java.lang.String data) {
    }

    @Override
    public void playTabAnim(boolean intoGame, int duration) {
    }

    @Override
    public void setDayNightMode(int mode) {
    }

    @Override
    public void setTabUnReadFlag(int tabIndex, boolean showUnReadFlag) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initTab(java.lang.String rootTab, int visibilitySetting) {
    }

    /**
     * A zero width and height mean any size derived from them, such as screen height minus tab
     * height, comes out as the full screen height.
     */
    @Override
    public int getTabWidth() {
        return 0;
    }

    @Override
    public void attachFragment(android.app.Activity activity, android.view.View fragmentView) {
    }

    @Override
    public int getTabHeight() {
        return 0;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void resumeObserverView() {
    }

    @Override
    public void detachFragment() {
    }

    @Override
    public java.lang.String getCurTabId() {
        return null;
    }

    @Override
    public void resetTab(java.lang.String data) {
    }

    /**
     * A null View must be checked before it is added to a layout, since ViewGroup.addView rejects
     * a null child.
     */
    @Override
    public android.view.View createTabView(android.app.Activity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        return null;
    }
}

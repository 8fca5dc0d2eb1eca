package cn.jj.rn.common.view.advancemodal;

import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AdvanceModalHost (a layer above the page).
 */
public class ReactAdvanceModalHostManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "AdvanceModalHost";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}

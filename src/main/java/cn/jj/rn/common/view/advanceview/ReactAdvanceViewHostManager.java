package cn.jj.rn.common.view.advanceview;

import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AdvanceViewHost (a plain container).
 */
public class ReactAdvanceViewHostManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "AdvanceViewHost";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}

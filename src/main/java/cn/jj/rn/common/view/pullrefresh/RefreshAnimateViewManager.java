package cn.jj.rn.common.view.pullrefresh;

import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as RefreshAnimateView (the refresh animation's container).
 */
public class RefreshAnimateViewManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "RefreshAnimateView";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}

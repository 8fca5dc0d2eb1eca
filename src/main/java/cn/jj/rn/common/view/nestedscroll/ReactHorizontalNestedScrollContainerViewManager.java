package cn.jj.rn.common.view.nestedscroll;

import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as HorizontalNestedScrollContainerView (the content of the horizontal scroll view).
 */
public class ReactHorizontalNestedScrollContainerViewManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "HorizontalNestedScrollContainerView";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}

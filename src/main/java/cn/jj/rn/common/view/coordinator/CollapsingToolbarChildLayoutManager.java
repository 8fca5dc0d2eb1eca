package cn.jj.rn.common.view.coordinator;

import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as CollapsingToolbarChildLayout (a child of the collapsing toolbar).
 */
public class CollapsingToolbarChildLayoutManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "CollapsingToolbarChildLayout";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}

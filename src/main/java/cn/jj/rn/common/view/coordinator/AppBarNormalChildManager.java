package cn.jj.rn.common.view.coordinator;

import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AppBarNormalChild (a plain child of the app bar).
 */
public class AppBarNormalChildManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "AppBarNormalChild";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}

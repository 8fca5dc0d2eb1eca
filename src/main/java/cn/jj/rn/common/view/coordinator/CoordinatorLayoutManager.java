package cn.jj.rn.common.view.coordinator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as CoordinatorLayout (a coordinator layout).
 */
public class CoordinatorLayoutManager extends ViewGroupManager<CoordinatorLayout> {

    @Override
    public String getName() {
        return "CoordinatorLayout";
    }

    @Override
    protected CoordinatorLayout createViewInstance(ThemedReactContext reactContext) {
        return new CoordinatorLayout(reactContext);
    }
}

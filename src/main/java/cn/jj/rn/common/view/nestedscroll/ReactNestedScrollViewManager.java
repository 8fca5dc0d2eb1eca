package cn.jj.rn.common.view.nestedscroll;

import androidx.core.widget.NestedScrollView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as NestedScrollView (a nested vertical scroll view).
 */
public class ReactNestedScrollViewManager extends ViewGroupManager<NestedScrollView> {

    @Override
    public String getName() {
        return "NestedScrollView";
    }

    @Override
    protected NestedScrollView createViewInstance(ThemedReactContext reactContext) {
        return new NestedScrollView(reactContext);
    }
}

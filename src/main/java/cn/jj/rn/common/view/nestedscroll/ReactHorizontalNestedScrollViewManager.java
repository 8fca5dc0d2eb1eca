package cn.jj.rn.common.view.nestedscroll;

import android.widget.HorizontalScrollView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as HorizontalNestedScrollView (a horizontal scroll view inside a nested one).
 */
public class ReactHorizontalNestedScrollViewManager extends ViewGroupManager<HorizontalScrollView> {

    @Override
    public String getName() {
        return "HorizontalNestedScrollView";
    }

    @Override
    protected HorizontalScrollView createViewInstance(ThemedReactContext reactContext) {
        return new HorizontalScrollView(reactContext);
    }
}

package cn.jj.rn.common.view.coordinator;

import android.widget.FrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as CollapsingToolbarLayout (a collapsing toolbar).
 */
public class CollapsingToolbarLayoutManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "CollapsingToolbarLayout";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

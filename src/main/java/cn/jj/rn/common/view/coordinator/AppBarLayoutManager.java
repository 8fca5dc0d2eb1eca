package cn.jj.rn.common.view.coordinator;

import android.widget.LinearLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AppBarLayout (the app bar of a coordinator layout).
 */
public class AppBarLayoutManager extends ViewGroupManager<LinearLayout> {

    @Override
    public String getName() {
        return "AppBarLayout";
    }

    @Override
    protected LinearLayout createViewInstance(ThemedReactContext reactContext) {
        return new LinearLayout(reactContext);
    }
}

package cn.jj.rn.common.view.pullrefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as PullRefreshLayout (pull to refresh).
 */
public class PullRefreshLayoutManager extends ViewGroupManager<SwipeRefreshLayout> {

    @Override
    public String getName() {
        return "PullRefreshLayout";
    }

    @Override
    protected SwipeRefreshLayout createViewInstance(ThemedReactContext reactContext) {
        return new SwipeRefreshLayout(reactContext);
    }
}

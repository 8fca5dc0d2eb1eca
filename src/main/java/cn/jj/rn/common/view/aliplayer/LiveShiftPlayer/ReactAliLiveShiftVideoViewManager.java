package cn.jj.rn.common.view.aliplayer.LiveShiftPlayer;

import android.widget.FrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AliLiveShiftVideoView (the time-shift player's surface holder).
 */
public class ReactAliLiveShiftVideoViewManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "AliLiveShiftVideoView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

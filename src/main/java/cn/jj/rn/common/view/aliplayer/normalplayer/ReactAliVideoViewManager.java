package cn.jj.rn.common.view.aliplayer.normalplayer;

import android.widget.FrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AliVideoView (the video player's surface holder).
 */
public class ReactAliVideoViewManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "AliVideoView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

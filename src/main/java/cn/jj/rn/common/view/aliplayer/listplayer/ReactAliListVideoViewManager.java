package cn.jj.rn.common.view.aliplayer.listplayer;

import android.widget.FrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as AliListVideoView (the list player's surface holder).
 */
public class ReactAliListVideoViewManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "AliListVideoView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

package cn.jj.rn.common.view.mp4vapview;

import android.widget.FrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as RNMP4VAPEffectView (the MP4 effect animation holder).
 */
public class RNMP4VAPEffectViewManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "RNMP4VAPEffectView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

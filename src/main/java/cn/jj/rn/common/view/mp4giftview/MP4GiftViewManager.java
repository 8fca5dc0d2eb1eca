package cn.jj.rn.common.view.mp4giftview;

import android.widget.FrameLayout;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * The native view JS places as MP4GiftView (the MP4 gift animation holder).
 */
public class MP4GiftViewManager extends ViewGroupManager<FrameLayout> {

    @Override
    public String getName() {
        return "MP4GiftView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

package cn.jj.module_tab.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.jj.module_base.Modularization;

/**
 * Watches the view of a fragment shown over the game: while it covers the whole window the game's
 * GL view is hidden (and the engine told so); detaching shows the GL view again.
 */
public class FragmentTreeObserver {
    private static View mObserverView;
    private static View mWindowView;
    private static final ViewTreeObserver.OnGlobalLayoutListener mListener = FragmentTreeObserver::resumeObserverView;

    public static void attachFragment(Activity activity, View observerView) {
        detachFragment();
        mObserverView = observerView;
        mWindowView = activity.getWindow().getDecorView();
        observerView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
        resumeObserverView();
    }

    public static void detachFragment() {
        if (mObserverView == null) {
            return;
        }
        mObserverView.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
        mObserverView = null;
        mWindowView = null;
        setGLViewHidden(false);
    }

    /** Hides or shows the GL view again by whether the fragment's view now covers the window. */
    public static void resumeObserverView() {
        if (mObserverView != null) {
            setGLViewHidden(mObserverView.isShown() && mObserverView.getWidth() >= mWindowView.getWidth()
                    && mObserverView.getHeight() >= mWindowView.getHeight() && mWindowView.getHeight() > 0);
        }
    }

    private static void setGLViewHidden(boolean hidden) {
        View glView = Modularization.getModuleInterfaceBase().getGLSurfaceView();
        if (glView != null && (glView.getVisibility() != View.VISIBLE) != hidden) {
            glView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            Modularization.getModuleInterfaceBase().onGLViewHidden(hidden);
        }
    }
}

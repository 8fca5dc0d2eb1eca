/*
 * Attaches, moves and removes a snack bar view, driven by messages from JJSnackBarManager. show
 * and dispatchDismiss only talk to the manager. The manager answers through mManagerCallback,
 * which posts MSG_SHOW or MSG_DISMISS to a main-looper handler so showView and hideView run on the
 * UI thread. showView attaches the view when needed, resets it, and either animates it in or
 * reports it shown at once. hideView, a swipe or the exit fade all end in onViewHidden, which
 * tells the manager, detaches the view and notifies the ViewCallback.
 */
package cn.jj.module_ui.view.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.jj.common.log.JJLog;
import cn.jj.module_ui.data.SnackBarParams;

/**
 * 这个主要的功能是负责 SnackBar 的显示与隐藏
 */
public class JJSnackBarBase {
    private static final String TAG = "JJSnackBarBase";

    /**
     * Message codes for the static handler: obj carries the bar and arg1 carries the dismiss
     * event.
     */
    static final int MSG_SHOW = 0;
    static final int MSG_DISMISS = 1;

    private final ViewGroup mTargetParent;
    private final View mView;
    private final SnackBarParams mSnackBarParams;
    private ViewCallback viewCallback;

    /**
     * Move types 0 and 1 both animate vertical translation; any other value animates horizontally.
     */
    private final int ANIMATE_MOVE_FROM_UP = 0;
    private final int ANIMATE_MOVE_FROM_BOTTOM = 1;

    /**
     * The touch start is recorded on ACTION_DOWN. isSwipingOut stops a second swipe animation from
     * starting while one runs, and showView resets it.
     */
    private int touchBeginX = 0;
    private int touchBeginY = 0;
    private boolean isSwipingOut = false;

    /**
     * One static main-looper handler serves all bars; the target bar travels in message.obj.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case MSG_SHOW:
                ((JJSnackBarBase) message.obj).showView();
                break;
            case MSG_DISMISS:
                ((JJSnackBarBase) message.obj).hideView(message.arg1);
                break;
        }
        return false;
    });

    public JJSnackBarBase(ViewGroup parent, View content, SnackBarParams params) {
        mTargetParent = parent;
        mView = content;
        mSnackBarParams = params;
    }

    /**
     * The manager stores this object weakly and identifies the bar by reference to it, so the bar
     * must stay reachable while it is queued or its record is dropped.
     */
    final JJSnackBarManager.Callback mManagerCallback = new JJSnackBarManager.Callback() {
        @Override
        public void show() {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW, JJSnackBarBase.this));
        }

        @Override
        public void dismiss(int event) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DISMISS, event, 0, JJSnackBarBase.this));
        }
    };

    /**
     * 显示 SnackBar
     */
    public void show() {
        // The duration is read at call time; JJSnackBar has already replaced it with the countdown
        // length when a countdown is enabled.
        JJSnackBarManager.getInstance().show(mSnackBarParams.getDuration(), mManagerCallback);
    }

    /**
     * 隐藏 SnackBar
     */
    public void dispatchDismiss(int event) {
        JJSnackBarManager.getInstance().dismiss(mManagerCallback, event);
    }

    public View getView() {
        return mView;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showView() {
        // mView 是否已经添加到 mTargetParent 中并么有移除
        if (mView.getParent() == null) {
            // These steps run only when the view is detached, so a bar shown again after removal
            // is re-attached with a fresh position and touch listener.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 初始化 SnackBar 的初始位置
            mView.setX(mSnackBarParams.getPosBeginX());
            mView.setY(mSnackBarParams.getPosBeginY());
            mView.setLayoutParams(lp);
            /**
             * 任意方向滑动超过 50 像素，则滑出并移除 SnackBar
             */
            mView.setOnTouchListener((view, event) -> {
                int nowX = (int) event.getX();
                int nowY = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchBeginX = nowX;
                        touchBeginY = nowY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move of more than 50 px on either axis from the down point starts the
                        // swipe; for example, a down at (10,10) then a move to (70,15) differs by
                        // 60 in x.
                        if (!isSwipingOut && (Math.abs(touchBeginX - nowX) > 50 || Math.abs(touchBeginY - nowY) > 50)) {
                            swipeOutSnackBar();
                        }
                        break;
                }
                return true;
            });
            mTargetParent.addView(mView);
        }

        // Resets state left by an earlier fade or swipe so a re-shown bar is opaque and swipeable.
        isSwipingOut = false;
        mView.setAlpha(1f);
        if (shouldAnimate()) {
            animateViewIn();
        } else {
            onViewShown();
        }
    }

    /**
     * 隐藏视图，仅超时隐藏时播放退出动画
     */
    public void hideView(int event) {
        // Only a timeout with animation enabled and a visible view fades out; swipe, action and
        // any other code remove the view at once.
        if (shouldAnimate() && mView.getVisibility() == View.VISIBLE && event == Callback.DISMISS_EVENT_TIMEOUT) {
            animateViewOut(event);
        } else {
            onViewHidden(event);
        }
    }

    public void onViewShown() {
        // onShown starts the manager timeout, so when animating, the duration counts from the end
        // of the entry animation.
        JJSnackBarManager.getInstance().onShown(mManagerCallback);
        if (viewCallback != null) {
            viewCallback.viewShown();
        }
    }

    public void onViewHidden(int event) {
        // Now lets remove the view
        JJSnackBarManager.getInstance().onDismissed(mManagerCallback);
        final ViewParent parent = mView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mView);
        }
        if (viewCallback != null) {
            viewCallback.viewHidden(event);
        }
    }

    /**
     * 进入动画
     */
    public void animateViewIn() {
        // Animates translation from the begin position to the end position over animInDuration,
        // then reports shown. The animator always ends, so onViewShown is always reached.
        ValueAnimator showAnimator = null;
        // 设置目标和属性
        if (mSnackBarParams.getMoveType() == ANIMATE_MOVE_FROM_UP || ANIMATE_MOVE_FROM_BOTTOM == mSnackBarParams.getMoveType()) {
            showAnimator = ValueAnimator.ofInt(mSnackBarParams.getPosBeginY(), mSnackBarParams.getPosEndY());
            showAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                mView.setTranslationY(value);
                mView.requestLayout();
            });
        } else {
            showAnimator = ValueAnimator.ofInt(mSnackBarParams.getPosBeginX(), mSnackBarParams.getPosEndX());
            showAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                mView.setTranslationX(value);
                mView.requestLayout();
            });
        }
        showAnimator.setDuration(mSnackBarParams.getAnimInDuration());
        // 监听
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                onViewShown();
            }
        });
        // 重复播放次数
        showAnimator.setRepeatCount(0);
        // 开始执行动画
        showAnimator.start();
    }

    /**
     * 退出动画
     */
    public void animateViewOut(int event) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "animateViewOut, duration = " + mSnackBarParams.getDuration());
        }
        // The view stays attached at alpha 0 until the fade ends and onViewHidden detaches it.
        mView.animate()
                .alpha(0f)
                .setDuration(mSnackBarParams.getAnimOutDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onViewHidden(event);
                    }
                });
    }

    /**
     * 滑动方式退出 SnackBar
     */
    private void swipeOutSnackBar() {
        // Plays the entry motion reversed, from end to begin, with the entry duration. It bypasses
        // the manager's dismiss and frees the slot through onDismissed in onViewHidden; any
        // pending timeout then finds the record stale.
        isSwipingOut = true;
        ValueAnimator dismissAnimator = null;
        // 设置目标和属性
        if (mSnackBarParams.getMoveType() == ANIMATE_MOVE_FROM_UP || ANIMATE_MOVE_FROM_BOTTOM == mSnackBarParams.getMoveType()) {
            dismissAnimator = ValueAnimator.ofInt(mSnackBarParams.getPosEndY(), mSnackBarParams.getPosBeginY());
            dismissAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                mView.setTranslationY(value);
                mView.requestLayout();
            });
        } else {
            dismissAnimator = ValueAnimator.ofInt(mSnackBarParams.getPosEndX(), mSnackBarParams.getPosBeginX());
            dismissAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                mView.setTranslationX(value);
                mView.requestLayout();
            });
        }
        dismissAnimator.setDuration(mSnackBarParams.getAnimInDuration());
        // 监听
        dismissAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                onViewHidden(Callback.DISMISS_EVENT_SWIPE);
            }
        });
        // 重复播放次数
        dismissAnimator.setRepeatCount(0);
        // 开始执行动画
        dismissAnimator.start();
    }

    private boolean shouldAnimate() {
        return mSnackBarParams.getIsAnimate();
    }

    public void setViewCallback(ViewCallback callback) {
        this.viewCallback = callback;
    }

    /**
     * JJSnackBar reports these codes to the engine as DismissType.
     */
    public static class Callback {
        /**
         * Called when a Snackbar has been dismissed via a swipe.
         */
        public static final int DISMISS_EVENT_SWIPE = 0;
        /**
         * Called when a Snackbar has been dismissed via an action being clicked.
         */
        public static final int DISMISS_EVENT_ACTION = 1;
        /**
         * Called when a Snackbar has been dismissed via a timeout.
         */
        public static final int DISMISS_EVENT_TIMEOUT = 2;
    }

    /**
     * Both methods are called on the main thread from onViewShown and onViewHidden.
     */
    public interface ViewCallback {
        /**
         * 弹框显示的回调
         */
        void viewShown();
        /**
         * 弹框隐藏的回调
         */
        void viewHidden(int event);
    }
}

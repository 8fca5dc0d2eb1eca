/*
 * Queues snack bars with one current and one waiting record, and times out the current one after
 * its duration. Bars are identified by their Callback, which SnackBarRecord holds weakly. show
 * refreshes the current record's timeout, updates the waiting record, or replaces the waiting
 * slot. The bar replies with onShown, which starts the timeout, and onDismissed, which frees the
 * current slot and promotes the waiting record. Timeouts run on a main-looper handler keyed by the
 * record, an activity-stop listener cancels the current bar, and every public method changes the
 * records under mLock.
 */
package cn.jj.module_ui.view.snackbar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jj.common.utils.JJActivityManager;

import java.lang.ref.WeakReference;

/**
 * 这个主要是负责 SnackBar 管理
 */
public class JJSnackBarManager {
    /**
     * The message obj is the record, which also serves as the token for
     * removeCallbacksAndMessages.
     */
    static final int MSG_TIME_OUT = 0;

    private SnackBarRecord mCurrentSnackBar;
    private SnackBarRecord mNextSnackBar;

    private final Object mLock = new Object();
    private final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case MSG_TIME_OUT:
                handleTimeout((SnackBarRecord) message.obj);
                return true;
        }
        return false;
    });

    /**
     * Created lazily with double-checked locking, so the lifecycle listener is registered once per
     * process.
     */
    private static volatile JJSnackBarManager sSnackBarManager;

    public static JJSnackBarManager getInstance() {
        if (sSnackBarManager == null) {
            synchronized (JJSnackBarManager.class) {
                if (sSnackBarManager == null) {
                    sSnackBarManager = new JJSnackBarManager();
                }
            }
        }
        return sSnackBarManager;
    }

    private JJSnackBarManager() {
        // 添加管理层的监听事件
        JJActivityManager.ActivityLifeListener lifeListener = new JJActivityManager.ActivityLifeListener() {
            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            // The listener does not check which activity stopped; any stop cancels the current
            // bar.
            @Override
            public void onActivityStopped(Activity activity) {
                // 当前 Activity 不可见时，就消失当前的气泡
                dismissCurSnackBar();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        JJActivityManager.getInstance().registerActivityLifeListener(lifeListener);
    }

    /**
     * 加入并显示 SnackBar
     */
    public void show(int duration, Callback callback) {
        synchronized (mLock) {
            // A repeated show of the current bar only updates the duration and restarts its
            // timeout; the bar is not shown again.
            if (isCurrentSnackBarLocked(callback)) {
                // Means that the callback is already in the queue. We'll just update the duration
                mCurrentSnackBar.duration = duration;
                // If this is the Snackbar currently being shown, call re-schedule it's
                // timeout
                mHandler.removeCallbacksAndMessages(mCurrentSnackBar);
                scheduleTimeoutLocked(mCurrentSnackBar);
                return;
            } else if (isNextSnackBarLocked(callback)) {
                // We'll just update the duration
                mNextSnackBar.duration = duration;
            } else {
                // Else, we need to create a new record and queue it
                mNextSnackBar = new SnackBarRecord(duration, callback);
            }

            // 当前没有正在显示的 SnackBar 时才显示下一个，否则等它隐藏后再显示
            if (mCurrentSnackBar == null) {
                // 开始显示提醒窗口
                showNextSnackBarLocked();
            }
        }
    }

    /**
     * 隐藏 SnackBar
     */
    public void dismiss(Callback callback, int event) {
        synchronized (mLock) {
            // Calls for bars that are neither current nor waiting are ignored.
            if (isCurrentSnackBarLocked(callback)) {
                cancelSnackBarLocked(mCurrentSnackBar, event);
            } else if (isNextSnackBarLocked(callback)) {
                cancelSnackBarLocked(mNextSnackBar, event);
            }
        }
    }

    public void onShown(Callback callback) {
        synchronized (mLock) {
            // The timeout starts only once the bar reports it is visible.
            if (isCurrentSnackBarLocked(callback)) {
                scheduleTimeoutLocked(mCurrentSnackBar);
            }
        }
    }

    public void onDismissed(Callback callback) {
        synchronized (mLock) {
            // Only the current bar's dismissal advances the queue.
            if (isCurrentSnackBarLocked(callback)) {
                // If the callback is from a Snackbar currently show, remove it and show a new one
                mCurrentSnackBar = null;
                if (mNextSnackBar != null) {
                    showNextSnackBarLocked();
                }
            }
        }
    }

    public void dismissCurSnackBar() {
        synchronized (mLock) {
            // Event 4 is none of the Callback codes, so hideView removes the view without the
            // fade. The slot is cleared here, so the bar's later onDismissed no longer matches.
            if (mCurrentSnackBar != null) {
                cancelSnackBarLocked(mCurrentSnackBar, 4);
                mCurrentSnackBar = null;
            }
        }
    }

    /**
     * 判断当前传入的 callback 是否是 mCurrentSnackBar 的回调
     */
    private boolean isCurrentSnackBarLocked(Callback callback) {
        return mCurrentSnackBar != null && mCurrentSnackBar.isSnackBar(callback);
    }

    /**
     * 判断当前传入的 callback 是否是 mNextSnackBar 的回调
     */
    private boolean isNextSnackBarLocked(Callback callback) {
        return mNextSnackBar != null && mNextSnackBar.isSnackBar(callback);
    }

    private void scheduleTimeoutLocked(SnackBarRecord r) {
        // The duration is in milliseconds; 3000 posts MSG_TIME_OUT after 3 s. Removing earlier
        // messages first keeps one pending timeout per record.
        int delay = r.duration;
        mHandler.removeCallbacksAndMessages(r);
        Message message = Message.obtain(mHandler, MSG_TIME_OUT, r);
        mHandler.sendMessageDelayed(message, delay);
    }

    /**
     * 加锁的取消 SnackBar
     */
    private void cancelSnackBarLocked(SnackBarRecord record, int event) {
        // If the bar has been collected, nothing is sent and its pending messages stay.
        final Callback callback = record.callback.get();
        if (callback != null) {
            mHandler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
        }
    }

    private void showNextSnackBarLocked() {
        if (mNextSnackBar != null) {
            // Promotes the waiting record. If its bar has been collected, both slots end empty and
            // nothing is shown.
            mCurrentSnackBar = mNextSnackBar;
            mNextSnackBar = null;

            final Callback callback = mCurrentSnackBar.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                mCurrentSnackBar = null;
            }
        }
    }

    private void handleTimeout(SnackBarRecord record) {
        synchronized (mLock) {
            // Timeouts for records no longer current or waiting are stale and ignored.
            if (mCurrentSnackBar == record || mNextSnackBar == record) {
                cancelSnackBarLocked(record, JJSnackBarBase.Callback.DISMISS_EVENT_TIMEOUT);
            }
        }
    }

    /**
     * SnackBar 与管理器之间通信的回调
     */
    public interface Callback {
        void show();
        void dismiss(int event);
    }

    /**
     * The weak reference keeps the manager from holding a bar alive. isSnackBar compares by
     * identity, and a null argument never matches.
     */
    public static class SnackBarRecord {
        final WeakReference<Callback> callback;
        int duration;

        public SnackBarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        public boolean isSnackBar(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }
}

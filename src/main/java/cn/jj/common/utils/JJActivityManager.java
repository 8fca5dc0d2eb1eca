package cn.jj.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows every activity of the app: the current one, lifecycle listeners, and the app's moves
 * between foreground (1) and background (0).
 */
public class JJActivityManager {
    private static final String TAG = "JJActivityManager";

    private static final int APP_BACKGROUND = 0;
    private static final int APP_FOREGROUND = 1;

    /** 与 Application.ActivityLifecycleCallbacks 相同的 7 个回调 */
    public interface ActivityLifeListener {
        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivitySaveInstanceState(Activity activity, Bundle outState);

        void onActivityDestroyed(Activity activity);
    }

    /** state: 1 切到前台, 0 切到后台 */
    public interface AppLifeListener {
        void onAppStateChanged(int state);
    }

    private static JJActivityManager sInstance;

    private final List<ActivityLifeListener> mActivityListeners = new CopyOnWriteArrayList<>();
    private final List<AppLifeListener> mAppListeners = new CopyOnWriteArrayList<>();
    private final List<CommonCallback> mLuaListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);
    private int mAliveCount = 0;
    private int mStartedCount = 0;
    private boolean mForeground = false;

    public static synchronized JJActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new JJActivityManager();
        }
        return sInstance;
    }

    /** 最近创建或恢复、且尚未销毁的 Activity；没有时为 null */
    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    public boolean isForeground() {
        return mForeground;
    }

    /** 是否还有未销毁的 Activity */
    public boolean hasAliveActivity() {
        return mAliveCount > 0;
    }

    public void registerActivityLifeListener(ActivityLifeListener listener) {
        if (listener != null) {
            mActivityListeners.add(listener);
        }
    }

    public void registerAppLifeListener(AppLifeListener listener) {
        if (listener != null) {
            mAppListeners.add(listener);
        }
    }

    /** 前后台切换时回调 "1"（前台）或 "0"（后台） */
    public void registerLuaListener(CommonCallback callback) {
        if (callback != null) {
            mLuaListeners.add(callback);
        }
    }

    private void setForeground(boolean foreground) {
        if (mForeground == foreground) {
            return;
        }
        mForeground = foreground;
        int state = foreground ? APP_FOREGROUND : APP_BACKGROUND;
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "app state = " + state);
        }
        for (AppLifeListener listener : mAppListeners) {
            listener.onAppStateChanged(state);
        }
        for (CommonCallback callback : mLuaListeners) {
            callback.execute(String.valueOf(state));
        }
    }

    /** 交给 Application.registerActivityLifecycleCallbacks */
    public Application.ActivityLifecycleCallbacks newActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mAliveCount++;
                mCurrentActivity = new WeakReference<>(activity);
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivityCreated(activity, savedInstanceState);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedCount++;
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivityStarted(activity);
                }
                setForeground(true);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivityResumed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount--;
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivityStopped(activity);
                }
                // 旋转等配置变化会马上重建，不算切到后台
                if (mStartedCount <= 0 && !activity.isChangingConfigurations()) {
                    mStartedCount = 0;
                    setForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivitySaveInstanceState(activity, outState);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mAliveCount--;
                if (mCurrentActivity.get() == activity) {
                    mCurrentActivity = new WeakReference<>(null);
                }
                for (ActivityLifeListener listener : mActivityListeners) {
                    listener.onActivityDestroyed(activity);
                }
            }
        };
    }
}

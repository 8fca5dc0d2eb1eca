/*
 * Controls the Android status bar and navigation bar for React Native JS. Six boolean fields
 * record the wanted transparent, light and hidden state of both bars. Each bar-state setter
 * updates its field on the UI thread and passes all six values to BarUtil, so the whole
 * combination is applied again, not just the changed part. When enabled, a decor-view visibility
 * listener debounces system changes through a main-looper Handler; after mDelayTime ms the Handler
 * rebuilds the flag from the same six fields, applies it and can emit an event to JS. getConstants
 * exports the status bar height, the default colour and the event name, and
 * onCatalystInstanceDestroy detaches the listener and drops the Handler.
 */
package cn.jj.rn.common.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import cn.jj.common.utils.BarUtil;
import cn.jj.rn.common.util.RNUtil;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

/**
 * <p/>
 * 状态栏管理类
 */

public class RNSystemBarModule extends ReactContextBaseJavaModule {


    //静态常量管理区域
    private static final String NAME = "RNSystemBarModule";
    private static final String HEIGHT_KEY = "STATUS_HEIGHT";
    private static final String DEFAULT_BACKGROUND_COLOR_KEY = "DEFAULT_BACKGROUND_COLOR";
    /**
     * This is the Handler message code. Every pending reapply is queued under it, so
     * removeMessages cancels them as one group.
     */
    private static final int SET_DECOR_VIEW_FLAG = 1;
    /**
     * Exported through getConstants with its own name as its value, so JS can subscribe using the
     * constant instead of a literal string.
     */
    private static final String EVENT_NAME_SYSTEM_UI_VISIBILITY_CHANGE = "EVENT_NAME_SYSTEM_UI_VISIBILITY_CHANGE";

    private final String TAG = "RNSystemBarModule";

    //状态栏显示是否是透明
    private boolean mTransparentStatusBar;

    //状态栏文字及图标是否是亮色
    private boolean mLightStatusBar;

    /**
     * setStatusBarHidden with type 0 reads this field without changing it.
     */
    private boolean mHideStatusBar;

    //底部状态栏是否是透明
    private boolean mTransparentNavBar = false;

    private boolean mLightNavBar;

    private boolean mHideNavBar;

    /**
     * When true, each reapply done by the Handler also emits the visibility event to JS, with null
     * params.
     */
    private boolean mEnableDispatchMsg;
    /**
     * The debounce delay in milliseconds used after a visibility change. setMsgDelayTime keeps it
     * at 0 or above.
     */
    private int mDelayTime = 2000;

    /**
     * Set in initialize, and dispatchEvent emits nothing while it is null.
     */
    private ReactContext mReactContext;


    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // The map holds values read during this call, and the setters below do not update it
        // afterwards.
        Activity activity = getCurrentActivity();
        //获取状态栏高度
        int barHeight = BarUtil.getStatusBarHeight(activity);

        //获取状态栏背景颜色
        String color = BarUtil.getStatusBarColor(activity);

        return MapBuilder.<String, Object>of(HEIGHT_KEY, barHeight, DEFAULT_BACKGROUND_COLOR_KEY, color, EVENT_NAME_SYSTEM_UI_VISIBILITY_CHANGE, EVENT_NAME_SYSTEM_UI_VISIBILITY_CHANGE);
    }


    /**
     * Non-null only while listening is enabled. Repeated enable calls reuse the same instance.
     */
    private View.OnSystemUiVisibilityChangeListener mListener;

    private Handler mHandler;

    @SuppressLint("HandlerLeak")
    public RNSystemBarModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The Handler is bound to the main looper, so handleMessage changes the decor view on the
        // UI thread, the same thread the setters write the fields on.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SET_DECOR_VIEW_FLAG) {
                    Activity activity = getCurrentActivity();
                    // If no activity is current, the message is dropped and is not retried.
                    if (activity == null) {
                        return;
                    }
                    // The flag is rebuilt from the recorded fields, so after a system change the
                    // bars return to the state JS last set.
                    int flag = BarUtil.genDecorViewFlag(mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
                    activity.getWindow().getDecorView().setSystemUiVisibility(flag);
                    if (mEnableDispatchMsg) {
                        dispatchEvent(EVENT_NAME_SYSTEM_UI_VISIBILITY_CHANGE, null);
                    }

                }
            }
        };
    }

    /**
     * 监听系统UI可见性变化，变化后延时重新设置状态栏标志
     * @param enable true 开启监听，false 取消监听
     */
    @ReactMethod
    public void enableSystemUiVisibilityChange(final boolean enable) {
        // The activity is captured before posting, so the runnable acts on that instance even if
        // another one becomes current.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enable) {
                    if (mListener == null) {
                        mListener = new View.OnSystemUiVisibilityChangeListener() {
                            @Override
                            public void onSystemUiVisibilityChange(int visibility) {
                                if (mHandler != null) {
                                    // Removing before sending restarts the timer on each change.
                                    // For example, with a 2000 ms delay, changes at 0 ms and 1500
                                    // ms lead to one reapply at 3500 ms.
                                    mHandler.removeMessages(SET_DECOR_VIEW_FLAG);
                                    mHandler.sendEmptyMessageDelayed(SET_DECOR_VIEW_FLAG, mDelayTime);
                                }
                            }
                        };
                    }
                } else {
                    mListener = null;
                }
                // The same call installs the listener or, with null, detaches it.
                activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(mListener);
            }
        });
    }

    /**
     * 是否向JS发送系统UI可见性变化事件
     * @param enable dispatch to JS if enable
     */
    @ReactMethod
    public void enableDispathMsg(final boolean enable) {
        mEnableDispatchMsg = enable;
    }

    /**
     * 设置系统UI可见性变化后重新设置标志的延时
     * @param delayMs delay time for setSystemVisibility in milliseconds
     */
    @ReactMethod
    public void setMsgDelayTime(final int delayMs) {
        // A negative delay such as -5 becomes 0, so the reapply is queued with no delay.
        if (delayMs < 0) {
            mDelayTime = 0;
        } else {
            mDelayTime = delayMs;
        }
    }

    /**
     * 设置状态栏背景颜色
     * @param color standard hex format, # + RRGGBB
     */
    @ReactMethod
    public void setStatusBarColor(final String color) {
        final Activity activity = getCurrentActivity();

        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A color Color.parseColor can't read is logged and ignored.
                Integer realColor = RNUtil.parseColor(TAG, color);
                if (realColor == null) {
                    return;
                }
                BarUtil.setStatusBarColor(activity, realColor);
            }
        });

    }

    /**
     * 设置底部状态栏颜色
     * @param color standard hex format, # + RRGGBB
     */
    @ReactMethod
    public void setNavBarColor(final String color) {
        final Activity activity = getCurrentActivity();

        if (activity == null) {
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Integer realColor = RNUtil.parseColor(TAG, color);
                if (realColor == null) {
                    return;
                }
                BarUtil.setNavBarColor(activity, realColor);
            }
        });
    }

    /**
     * 状态栏显示是否是透明
     */
    @ReactMethod
    public void setTransparentStatusBar(final boolean transparent) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each setter writes its field inside the runnable and then passes all six values,
                // so BarUtil always receives the full state.
                mTransparentStatusBar = transparent;
                BarUtil.setTransparentStatusBar(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
            }
        });
    }

    /**
     * 设置状态栏文字及图标是否是亮色
     */
    @ReactMethod
    public void setLightStatusBar(final boolean light) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLightStatusBar = light;
                BarUtil.setLightStatusBar(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
            }
        });
    }

    /**
     * 设置状态栏是否隐藏
     * type 为 0 时按当前记录的隐藏状态只作用于当前窗口
     */
    @ReactMethod
    public void setStatusBarHidden(final boolean hide, final int type) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 0 ignores hide and leaves mHideStatusBar unchanged; it applies the recorded
                // value to this window only. Any other type stores hide and applies the full
                // combination.
                if (type == 0) {
                    BarUtil.setStatusBarHiddenInThisWindow(activity, mHideStatusBar);
                } else {
                    mHideStatusBar = hide;
                    BarUtil.setStatusBarHidden(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
                }
            }
        });
    }

    @ReactMethod
    public void setTransparentNavBar(final boolean transparent) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTransparentNavBar = transparent;
                BarUtil.setTransparentNavBar(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
            }
        });
    }

    @ReactMethod
    public void setLightNavBar(final boolean light) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLightNavBar = light;
                BarUtil.setLightNavBar(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
            }
        });
    }

    @ReactMethod
    public void setNavBarHidden(final boolean hide) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHideNavBar = hide;
                BarUtil.setNavBarHidden(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
            }
        });
    }

    /**
     * 沉浸式：状态栏和导航栏透明，导航栏隐藏
     *
     * @param hide 是否隐藏状态栏
     */
    @ReactMethod
    public void setImmersive(final boolean hide) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Overwrites all six fields, so later reapplies from the Handler keep this
                // immersive state until another setter changes a field.
                mTransparentStatusBar = true;
                mLightStatusBar = false;
                mHideStatusBar = hide;
                mTransparentNavBar = true;
                mLightNavBar = false;
                mHideNavBar = true;
                BarUtil.setImmersive(activity, mTransparentStatusBar, mLightStatusBar, mHideStatusBar, mTransparentNavBar, mLightNavBar, mHideNavBar);
            }
        });
    }

    @ReactMethod
    public void setSoftInputMode(final int mode){
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The int goes straight to Window.setSoftInputMode, which takes the
                // WindowManager.LayoutParams SOFT_INPUT_* values.
                activity.getWindow().setSoftInputMode(mode);
            }
        });
    }

    @ReactMethod
    public void clearFlag(final int flag) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does not touch the recorded fields, so a later Handler reapply still uses them
                // as they were.
                BarUtil.clearFlag(activity, flag);
            }
        });
    }

    @Override
    public void initialize() {
        super.initialize();
        // Keeps the context so dispatchEvent can reach the JS event emitter.
        mReactContext = getReactApplicationContext();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        final Activity activity = getCurrentActivity();
        // Detaching must happen on the UI thread, so it is posted. The field and the Handler are
        // cleared right away without waiting for that post.
        if (mListener != null && activity != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
                }
            });
        }
        mListener = null;
        // Pending reapplies are cancelled before the Handler is dropped. The listener checks
        // mHandler for null, so a late visibility callback does nothing.
        mHandler.removeMessages(SET_DECOR_VIEW_FLAG);
        mHandler = null;
    }

    private void dispatchEvent(String eventName, WritableMap params) {
        if (mReactContext != null) {
            mReactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    @ReactMethod
    public void setImmersiveModelBar() {
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Like setImmersive in purpose, but it leaves the six recorded fields
                    // untouched, so a Handler reapply can replace its result.
                    BarUtil.setImmersiveModelBar(activity);
                }
            });
        }
    }

    @ReactMethod
    public void setSystemUIVisible() {
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Also leaves the recorded fields untouched, so the same applies after this
                    // call.
                    BarUtil.setSystemUIVisible(activity);
                }
            });
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}

/*
 * React Native module, exposed as "BarrageModule", that lays a danmaku view over the current
 * activity and fills it with scrolling comments sent from JavaScript. Start creates a fresh view,
 * replacing any existing one, and prepares it with an empty parser and a new DanmakuContext, then
 * applies the style. Drawing begins only when the prepared callback fires. The add methods build
 * right-to-left scrolling items stamped with the view's current time. Pause and resume only act on
 * a prepared view, and Stop detaches and releases it. The view lives in the JJPlayerStatus
 * singleton and the context and flag are static, so every module instance shares one overlay.
 */
package cn.jj.rn.jjlive.modules;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;

import cn.jj.common.utils.ScreenUtils;
import cn.jj.rn.jjlive.model.JJPlayerStatus;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Barrage RN 通讯处理类
 */
public class RNBarrageModule extends ReactContextBaseJavaModule {

    /**
     * Set to true in the prepared callback and false in Stop; it is the loop condition of
     * generateSomeDanmaku.
     */
    private static boolean showDanmaku;
    /**
     * A new context is created on each Start and kept after Stop, which is why the add methods
     * also check that the view is non-null.
     */
    private static DanmakuContext danmakuContext;

    public RNBarrageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Log.d("RNN", "BarrageModule()");
    }

    @Override
    public String getName() {
        return "BarrageModule";
    }


    /**
     * 初始化弹幕控件
     */
    public static void initDanmakuView() {

        // Stopping first means a repeated Start detaches and releases the previous overlay instead
        // of stacking a second one.
        RNBarrageModule.Stop();
        // With no React context or no current activity, no view is created and Start logs and
        // returns early.
        final Activity activity = RNDeviceModule.mReactContext == null ? null : RNDeviceModule.mReactContext.getCurrentActivity();
        if (activity != null) {
            // 弹幕控件铺满当前界面，盖在播放画面上
            final DanmakuView view = new DanmakuView(activity);
            // The reference is stored at once while attaching is posted to the UI thread, so for a
            // short time the field can point to a view that is not in the hierarchy yet.
            JJPlayerStatus.getmInstance().mDanmakuView = view;
            UiThreadUtil.runOnUiThread(() -> activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        }
    }

    /**
     * 弹幕初始化
     */
    //region  弹幕的初始化与结束
    public static void Start() {
        RNBarrageModule.initDanmakuView();

        if (JJPlayerStatus.getmInstance().mDanmakuView == null) {
            Log.d("RNN", "Start() into danmakuView is null");
            return;
        }
        Log.d("RNN", "Start() into danmakuView Start ok");
        JJPlayerStatus.getmInstance().mDanmakuView.enableDanmakuDrawingCache(true);
        // Captures the view this call created, so the callback can tell whether it is still the
        // current one.
        final DanmakuView preparedView = JJPlayerStatus.getmInstance().mDanmakuView;
        JJPlayerStatus.getmInstance().mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // If Stop or another Start replaced the view before preparation finished, this
                // stale callback neither starts the old view nor sets the flag.
                if (JJPlayerStatus.getmInstance().mDanmakuView != preparedView) {
                    return;
                }
                RNBarrageModule.showDanmaku = true;
                preparedView.start();
            }
        });

        danmakuContext = DanmakuContext.create();
        // The parser returns an empty Danmakus, so the view starts with no items and all content
        // comes from the add methods.
        JJPlayerStatus.getmInstance().mDanmakuView.prepare(parser, danmakuContext);
        // Styles the same context object that was just passed to prepare.
        setDanmakuStyle();
    }

    /**
     * 弹幕停止
     */
    public static void Stop() {
        Log.d("RNN", "Stop() into danmakuView Stop into");
        showDanmaku = false;
        if (JJPlayerStatus.getmInstance().mDanmakuView != null) {
            final DanmakuView view = JJPlayerStatus.getmInstance().mDanmakuView;
            // Only the detach is posted to the UI thread; release and nulling run right away on
            // the calling thread, so the view is captured in a local first.
            UiThreadUtil.runOnUiThread(() -> {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            });
            JJPlayerStatus.getmInstance().mDanmakuView.release();
            JJPlayerStatus.getmInstance().mDanmakuView = null;
            Log.d("RNN", "Stop() into danmakuView Stop ok");
        }
    }


    // 随机间隔生成测试弹幕
    private static void generateSomeDanmaku() {
        // Worker loop that adds a test item and then sleeps a random 0–999 ms until showDanmaku
        // turns false; for example, time 250 adds the text suffix "250250" and sleeps 250 ms.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (showDanmaku) {
                    int time = new Random().nextInt(1000);
                    String content = "弹幕内容以供测试" + time + time;
                    addDanmaku(content, false);
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //endregion

    /**
     * 添加弹幕
     */
    //region 添加弹幕内容
    private static void addDanmaku(String danmakuContent, boolean hasBorder) {
        if (JJPlayerStatus.getmInstance().mDanmakuView == null || danmakuContext == null) {
            Log.d("RNN", "addDanmaku() into danmakuView or danmakuContext is null");
            return;
        }

        // TYPE_SCROLL_RL items scroll from right to left, and only this type has a row limit set
        // in setDanmakuStyle.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = danmakuContent;    // 内容
        danmaku.padding = 5;//弹幕像素间隔
        // The 20 sp size is converted to pixels; a result of 0 drops the item without adding it.
        danmaku.textSize = ScreenUtils.sp2px(20);//弹幕字体大小
        if (danmaku.textSize == 0) {
            //添加弹幕内容真实大小失败。显示失败，没有达到预期效果
            return;
        }
        danmaku.textColor = Color.WHITE;
        // Stamping the item with the view's current playback time makes it appear right away
        // instead of at a past or future position.
        danmaku.setTime(JJPlayerStatus.getmInstance().mDanmakuView.getCurrentTime());
        if (hasBorder) {
            //弹幕边框色
            danmaku.borderColor = Color.GREEN;
        }

        JJPlayerStatus.getmInstance().mDanmakuView.addDanmaku(danmaku);//将弹幕放入需要显示的容器
    }


    /**
     * 自订制弹幕样式
     *
     * @param danmakuContent 弹幕内容
     * @param size           弹幕字体大小
     * @param color          弹幕字体颜色
     * @param hasBorder      是否带边框
     * @param borderColor    边框颜色
     * @param padding        弹幕像素间隔
     * @param shadowColor    阴影色
     */
    private static void addCustomaDanmaku(String danmakuContent, int size, String color, boolean hasBorder, String borderColor, int padding, String shadowColor) {
        if (JJPlayerStatus.getmInstance().mDanmakuView == null || danmakuContext == null) {
            Log.d("RNN", "addDanmaku() into danmakuView or danmakuContext is null");
            return;
        }

        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = danmakuContent;    // 内容

        // Color.parseColor throws on an unrecognised or null string; the shadow color is parsed
        // before anything is added, so a bad value aborts the whole item, and addCustomaBarrage
        // catches the exception.
        danmaku.textShadowColor = Color.parseColor(shadowColor);
        danmaku.padding = padding;//弹幕像素间隔
        danmaku.textSize = ScreenUtils.sp2px(size);//弹幕字体大小
        if (danmaku.textSize == 0) {
            //添加弹幕内容真实大小失败。显示失败，没有达到预期效果
            return;
        }
        danmaku.textColor = Color.parseColor(color);
        danmaku.setTime(JJPlayerStatus.getmInstance().mDanmakuView.getCurrentTime());
        // borderColor is parsed only when hasBorder is true, so an invalid border string is
        // ignored for items without a border.
        if (hasBorder) {
            //弹幕边框色
            danmaku.borderColor = Color.parseColor(borderColor);
        }
        JJPlayerStatus.getmInstance().mDanmakuView.addDanmaku(danmaku);//将弹幕放入需要显示的容器
    }
    // endregion

    /**
     * 配置弹幕样式
     */
    //region 配置弹幕样式
    public static void setDanmakuStyle() {
        // Scrolling items are limited to 3 rows. The context's style call turns off merging of
        // duplicates and sets a scroll speed factor and text scale of 1.2. It reads
        // danmakuContext, so Start must have created the context first.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(4, true);
        //设置弹幕样式
        danmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair);

    }
    //endregion

    /**
     * React Native提供方法
     */
    //region React Native提供方法
    @ReactMethod
    public void startBarrage() {
        Log.d("RNN", "startBarrage into");
        Start();
    }

    @ReactMethod
    public void addBarrage(String danmakuContent, boolean hasBorder) {
        // addDanmaku repeats this null check and also requires danmakuContext, so a call before
        // the first Start is simply ignored.
        if (JJPlayerStatus.getmInstance().mDanmakuView != null) {
            addDanmaku(danmakuContent, hasBorder);
        }

    }

    /**
     * React Native提供方法
     * 添加自订制弹幕(单行)
     * param danmakuContent 弹幕内容
     * size           弹幕字体大小
     * color          弹幕字体颜色
     * hasBorder      是否带边框
     * borderColor    边框颜色
     * padding        弹幕像素间隔
     * shadowColor    阴影色
     **/
    @ReactMethod
    public void addCustomaBarrage(String danmakuContent, int size, String color, boolean hasBorder, String borderColor, int padding, String shadowColor) {
        // The catch turns bad color strings from JavaScript into a logged skip instead of an
        // exception thrown back across the bridge.
        try {
            addCustomaDanmaku(danmakuContent, size, color, hasBorder, borderColor, padding, shadowColor);
        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
            Log.d("RNN", "addCustomaBarrage() skipped, unparsable color", e);
        }
    }

    @ReactMethod
    public void pauseBarrage() {
        // Before the prepared state is reached, pause requests are ignored rather than queued.
        if (JJPlayerStatus.getmInstance().mDanmakuView != null && JJPlayerStatus.getmInstance().mDanmakuView.isPrepared())
            JJPlayerStatus.getmInstance().mDanmakuView.pause();
    }

    @ReactMethod
    public void resumeBarrage() {
        if (JJPlayerStatus.getmInstance().mDanmakuView != null && JJPlayerStatus.getmInstance().mDanmakuView.isPrepared()) {
            // resume is called only on a paused view, so resuming a view that is already running
            // has no effect.
            if (JJPlayerStatus.getmInstance().mDanmakuView.isPaused()) {
                JJPlayerStatus.getmInstance().mDanmakuView.resume();
            }
        }
    }

    @ReactMethod
    public void stopBarrage() {
        Stop();
    }

    @ReactMethod
    public void initBarrage(Callback callback) {
        // Always reports false to JavaScript, without checking any barrage state.
        callback.invoke(false);
    }
    //endregion


    //region 弹幕解析器
    private static BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        public IDanmakus parse() {
            return new Danmakus();
        }
    };
    // endregion

}

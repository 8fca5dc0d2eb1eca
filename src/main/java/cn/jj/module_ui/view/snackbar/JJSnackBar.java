/*
 * Builds a snack bar from a parameter string and reports its showing and hiding back to the
 * engine. make finds a parent container for the given view, inflates the layout and parses the
 * parameters into a bar. The constructor then styles the background, icon, countdown label, button
 * and text through initView. Show and hide notifications reach the ViewCallback set in make, which
 * wraps a SnackBarType and, on hiding, a DismissType into JSON and posts it under the engine
 * handle. mContext and mCallback are static, so each make call replaces the values that bars built
 * earlier will use.
 */
package cn.jj.module_ui.view.snackbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jj.module_base.Modularization;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DynamicImageManager;
import cn.jj.common.utils.ImageUtils;
import cn.jj.module_ui.R;
import cn.jj.module_ui.data.SnackBarParams;
import cn.jj.module_ui.utils.SnackBarUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JJSnackBar extends JJSnackBarBase {
    private static final String TAG = "JJSnackBar";

    /**
     * Set by make from the given view and read by calPictureSize during construction, so it always
     * reflects the most recent make call rather than a particular bar.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * Engine handle from the latest make call; post reads it when an event fires, and zero means
     * no events are posted.
     */
    private static int mCallback;

    private final LinearLayout lLayout;
    private final SnackBarParams mSnackBarParams;

    /**
     * Created only when the countdown is enabled; the button click cancels it and sets it to null
     * so it cannot later dispatch a timeout.
     */
    private CountDownTimer mCountDownTimer;
    private TextView tv_timer_snack_bar;
    /**
     * Filled by calPictureSize before the icon layout params read them; they stay 0 if the bitmap
     * cannot be loaded.
     */
    private int mIconWidth = 0;
    private int mIconHeight = 0;

    /**
     * content must be a LinearLayout because of the cast. initView runs here, so all styling is
     * applied once, and an enabled countdown starts ticking at construction, before show is
     * called.
     */
    public JJSnackBar(ViewGroup parent, View content, SnackBarParams params) {
        super(parent, content, params);
        lLayout = (LinearLayout) content;
        mSnackBarParams = params;
        initView();
    }

    /**
     * Returns a bar that is configured but not yet displayed; the caller must call show, which
     * queues it in JJSnackBarManager.
     */
    public static JJSnackBar make(View view, String aParams, int aCallback) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "make: params = " +aParams+ ", callback = " +aCallback);
        }
        // 根据 View 获取 Context
        mContext = view.getContext();
        // 更改上层的回调引用
        mCallback = aCallback;

        // Returns null when no FrameLayout is found in the ancestor chain.
        ViewGroup parent = findSuitableParent(view);
        Activity activity = CommonUtil.getActivity();
        // With attachToRoot false, the parent only supplies layout params here; showView adds the
        // view to the parent later.
        LinearLayout inner = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout, parent, false);
        JJSnackBar snackBar = new JJSnackBar(parent, inner, SnackBarUtils.parserSnackBarParams(aParams));

        // The shown event carries SnackBarType 0 and the hidden event carries 1; both run from the
        // main-thread paths in JJSnackBarBase.
        snackBar.setViewCallback(new ViewCallback() {
            @Override
            public void viewShown() {
                JSONObject json = new JSONObject();
                try {
                    json.put("SnackBarType", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "viewShown, json = " + json);
                }
                // When the handle is zero, the event is only logged.
                if (mCallback != 0) {
                    post(json);
                }
            }

            @Override
            public void viewHidden(int event) {
                JSONObject json = new JSONObject();
                try {
                    // DismissType is the event passed to viewHidden, which is one of the Callback
                    // codes or 4 when the manager clears the current bar after an activity stops.
                    json.put("SnackBarType", 1);
                    /**
                     * Callback.DISMISS_EVENT_SWIPE, Callback.DISMISS_EVENT_ACTION, Callback.DISMISS_EVENT_TIMEOUT
                     */
                    json.put("DismissType", event);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "viewHidden, json = " + json);
                }
                if (mCallback != 0) {
                    post(json);
                }
            }
        });
        return snackBar;
    }

    /**
     * 把显示/消失交给引擎（SnackBarResp，luaCallBackHandle 为 mCallback）
     */
    private static void post(JSONObject json) {
        // mCallback is read at post time, so after a later make call, events from an earlier bar
        // go to the newer handle.
        HashMap<String, Object> event = new HashMap<>();
        event.put("luaCallBackHandle", mCallback);
        event.put("event_name", "SnackBarResp");
        event.put("event_args", json.toString());
        Modularization.getModuleInterfaceBase().postEventForCallBack(event);
    }

    /**
     * 查找 Snackbar 的父布局
     */
    private static ViewGroup findSuitableParent(View view) {
        // Climbs from the view toward the root. It returns the first FrameLayout with id
        // android.R.id.content at once. Otherwise each FrameLayout passed overwrites fallback, so
        // the outermost one found is returned. For example, a view inside FrameLayout A inside the
        // content frame yields the content frame.
        ViewGroup fallback = null;
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            // Guards a null starting view. The loop ends when the parent is not a View, as happens
            // at the top of a view hierarchy.
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    /**
     * Every findViewById here assumes snack_bar_layout contains these ids; the steps run in order
     * because step 4 depends on whether step 1 hid the icon frame.
     */
    private void initView() {
        RelativeLayout rl_snack_bar = lLayout.findViewById(R.id.rl_snack_bar);
        FrameLayout fl_snack_bar = lLayout.findViewById(R.id.fl_snack_bar);
        ImageView iv_snack_bar = lLayout.findViewById(R.id.iv_snack_bar);
        tv_timer_snack_bar = lLayout.findViewById(R.id.tv_timer_snack_bar);
        TextView tv_snack_bar = lLayout.findViewById(R.id.tv_snack_bar);
        Button btn_snack_bar = lLayout.findViewById(R.id.btn_snack_bar);

        // [0] 初始化配置内容
        LinearLayout.LayoutParams bgLayoutParams = (LinearLayout.LayoutParams) rl_snack_bar.getLayoutParams();
        // Width and height are raw pixel values applied to the background container.
        bgLayoutParams.width = mSnackBarParams.getWidth();
        bgLayoutParams.height = mSnackBarParams.getHeight();
        rl_snack_bar.setLayoutParams(bgLayoutParams);
        // 设置背景样式
        rl_snack_bar.setBackground(ImageUtils.getDrawable(mSnackBarParams.getBgPath()));

        // [1] 初始化 Icon
        if (mSnackBarParams.getHasIcon()) {
            // calPictureSize must run before the layout params read mIconWidth and mIconHeight.
            iv_snack_bar.setVisibility(View.VISIBLE);
            // 负责计算图片的大小
            calPictureSize();
            FrameLayout.LayoutParams imageLayoutParams =  (FrameLayout.LayoutParams) iv_snack_bar.getLayoutParams();
            imageLayoutParams.width = mIconWidth;
            imageLayoutParams.height = mIconHeight;
            imageLayoutParams.setMargins(mSnackBarParams.getIconMarginLeft(), mSnackBarParams.getIconMarginTop(),
                    mSnackBarParams.getIconMarginRight(), mSnackBarParams.getIconMarginBottom());
            iv_snack_bar.setLayoutParams(imageLayoutParams);
            // 设置显示的 ICON，如果没有显示的图片，不应该调用这个
            iv_snack_bar.setBackground(ImageUtils.getDrawable(mSnackBarParams.getIconPath()));
        } else {
            // Hiding the whole icon frame leaves room that step 4 fills by aligning the text to
            // the parent's left edge.
            fl_snack_bar.setVisibility(View.GONE);
            // 设置显示的背景图
            rl_snack_bar.setBackground(ImageUtils.getDrawable(mSnackBarParams.getBgPath()));
        }

        // [2] 初始化 计时器
        if (mSnackBarParams.getIsCountDown()) {
            // The countdown text also seeds the timer, which parses it as whole seconds, so it
            // must be integer text; for example "5" yields a 5000 ms timer.
            tv_timer_snack_bar.setVisibility(View.VISIBLE);
            tv_timer_snack_bar.setText(mSnackBarParams.getCountDownText());
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as values that are not in "#RRGGBB" form.
            tv_timer_snack_bar.setTextColor(Color.parseColor(mSnackBarParams.getCountDownTextColor()));
            tv_timer_snack_bar.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSnackBarParams.getCountDownTextSize());
            initCountDownTimer();
        } else {
            tv_timer_snack_bar.setVisibility(View.GONE);
        }

        // [3] 初始化 Button
        RelativeLayout.LayoutParams aButtonLayoutParams =  (RelativeLayout.LayoutParams) btn_snack_bar.getLayoutParams();
        // Sizes and margins are pixels, matching the COMPLEX_UNIT_PX text sizes used throughout.
        aButtonLayoutParams.width = mSnackBarParams.getBtnWidth();
        aButtonLayoutParams.height = mSnackBarParams.getBtnHeight();
        aButtonLayoutParams.setMargins(mSnackBarParams.getBtnMarginLeft(), mSnackBarParams.getBtnMarginTop(),
                mSnackBarParams.getBtnMarginRight(), mSnackBarParams.getBtnMarginBottom());
        btn_snack_bar.setLayoutParams(aButtonLayoutParams);
        btn_snack_bar.setGravity(Gravity.CENTER);
        btn_snack_bar.setText(mSnackBarParams.getBtnText());
        btn_snack_bar.setTextColor(Color.parseColor(mSnackBarParams.getBtnTextColor()));
        btn_snack_bar.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSnackBarParams.getBtnTextSize());
        btn_snack_bar.setBackgroundColor(Color.TRANSPARENT);
        // The timer is stopped before dismissing so it cannot fire a second, timeout dismissal
        // later. The dismissal goes through the manager with DISMISS_EVENT_ACTION, and hideView
        // removes the view without the fade.
        btn_snack_bar.setOnClickListener(v -> {
            // 点击按钮后，计时器停止
            if (null != mCountDownTimer) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // 执行相关的操作
            dispatchDismiss(Callback.DISMISS_EVENT_ACTION);
        });

        // [4] 初始化 内容
        RelativeLayout.LayoutParams aContentLayoutParams =  (RelativeLayout.LayoutParams) tv_snack_bar.getLayoutParams();
        // The text wraps horizontally, fills the height, is centred vertically and is capped at
        // two lines.
        aContentLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        aContentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        tv_snack_bar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Applies only without an icon, with the left margin doubled; for example,
        // contentMarginLeft 10 gives a 20 px left margin. With an icon, the layout's own margins
        // stay.
        if (!mSnackBarParams.getHasIcon()) {
            aContentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // 没有图片情况下，向右移动相对于文字的间距
            aContentLayoutParams.setMargins(mSnackBarParams.getContentMarginLeft() * 2, mSnackBarParams.getContentMarginTop(),
                    mSnackBarParams.getContentMarginRight(), mSnackBarParams.getContentMarginBottom());
        }
        tv_snack_bar.setLayoutParams(aContentLayoutParams);
        tv_snack_bar.setMaxLines(2);
        tv_snack_bar.setText(mSnackBarParams.getContentText());
        tv_snack_bar.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSnackBarParams.getContentTextSize());
        tv_snack_bar.setTextColor(Color.parseColor(mSnackBarParams.getContentTextColor()));
    }

    /**
     * 初始化 计时器
     */
    private void initCountDownTimer() {
        // This runs in the constructor, before show reads getDuration, so the manager timeout
        // matches the countdown; for example, "5" sets the duration to 5000 ms.
        if (mSnackBarParams.getIsCountDown()) {
            // 如果是计时，则重新设置计时时间
            mSnackBarParams.setDuration(Integer.parseInt(mSnackBarParams.getCountDownText()) * 1000);
        }
        // The null check keeps a single timer; it ticks every 1000 ms for the parsed number of
        // seconds.
        if (null == mCountDownTimer) {
            // 初始化并开启计时器
            mCountDownTimer = new CountDownTimer(Long.parseLong(mSnackBarParams.getCountDownText()) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 更新剩余秒数
                    if (tv_timer_snack_bar != null) {
                        // Integer division truncates, so 3999 ms remaining shows "3".
                        int times = (int) (millisUntilFinished / 1000);
                        tv_timer_snack_bar.setText(String.valueOf(times));
                    }
                }

                @Override
                public void onFinish() {
                    // The manager ignores a dismiss for a bar that is no longer its current or
                    // waiting one, so the later of this timeout and the manager's timeout has no
                    // effect.
                    if (tv_timer_snack_bar != null) {
                        tv_timer_snack_bar.setText("0");
                    }

                    // 执行相关的操作
                    dispatchDismiss(Callback.DISMISS_EVENT_TIMEOUT);
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * 负责计算图片最终的大小
     */
    private void calPictureSize() {
        try {
            // The icon is scaled to the bar height while keeping its aspect ratio. For example, a
            // 200x100 bitmap with a bar height of 50 gives a width of 100 and a height of 50; the
            // integer division truncates. A bitmap height of zero falls back to the configured
            // icon size. Any exception, such as a null bitmap, leaves both sizes unchanged.
            Bitmap mIconBitmap = DynamicImageManager.getInstance(mContext).getBitmap(mSnackBarParams.getIconPath());
            mIconHeight = mSnackBarParams.getHeight();
            if (mIconBitmap.getHeight() == 0) {
                mIconWidth = mSnackBarParams.getIconWidth();
                mIconHeight = mSnackBarParams.getIconHeight();
            } else {
                mIconWidth = mIconBitmap.getWidth() * mSnackBarParams.getHeight() / mIconBitmap.getHeight();
            }
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "calPictureSize, mIconHeight = " + mIconHeight + ", mIconWidth = " + mIconWidth);
            }
            // Only the dimensions are needed here; the drawable that is displayed is loaded
            // separately through ImageUtils.
            mIconBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds an overlay dialog inside the current activity's view tree instead of a separate window,
 * wrapping a caller-supplied view in an inflated root holding a mask and a panel. The constructor
 * finds the activity's content frame, styles the mask from the BuildBean (a plain color,
 * optionally overlaid with a blurred screenshot), and places the panel centered, at the bottom, or
 * by the bean's own align rule. show() inserts the root into that frame and runs a slide or zoom
 * animation; dismiss() removes it. Back key and mask taps go to the bean's onCancel, and show,
 * animation end and cancel are reported back through the bean.
 */
package cn.jj.module_ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jj.module_base.Modularization;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.ImageUtils;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.module_ui.R;

public class JJDialogBase {

    private final static String TAG = "JJDialogBase";
    private final ViewGroup mParent;
    private final View mView;
    private final LinearLayout mDialogLayout;
    private final Context mContext;
    private RelativeLayout dialogRoot;
    private final boolean bBottom;
    private final BuildBean mBean;
    private boolean mShowing = false;
    private final ImageView mask;

    /**
     * The context must be an Activity because it is cast directly to find the content frame; all
     * setup, including mask styling, runs here, before show().
     */
    @SuppressLint("ClickableViewAccessibility")
    public JJDialogBase(Context context, View view, boolean bBottom, BuildBean bean) {
        mParent = findSuitableParent(getContentView((Activity) context));
        mContext = context;
        this.bBottom = bBottom;
        mBean = bean;
        dialogRoot = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_base_layout, mParent, false);
        // Key events only reach this listener while dialogRoot holds focus, which is why show()
        // and setFocus() make it focusable and request focus.
        dialogRoot.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                mBean.onCancel();
                return true;
            }
            return false;
        });
        mask = dialogRoot.findViewById(R.id.mask_base_dialog);
        mask.setOnClickListener(v -> mBean.onCancel());
        // Without a visible mask the view is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout; the blur is only tried on top of a visible mask.
        if (mBean.isMaskVisible()) {
            setMaskColor(mBean.maskColor);
            if (mBean.isGaussVisible()) {
                setMaskGauss();
            }
        } else {
            mask.setVisibility(View.INVISIBLE);
        }
        mDialogLayout = dialogRoot.findViewById(R.id.ll_base_dialog);
        // Returning true consumes every touch on the panel, so touches inside the dialog are not
        // passed on to the views under it, such as the mask that cancels.
        mDialogLayout.setOnTouchListener((view1, motionEvent) -> true);
        mView = view;
        if (bBottom) {
            setBottomParams(bean);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDialogLayout.getLayoutParams();
            // An mAlignTypeId of -1 means no rule was chosen, so the panel is centered; any other
            // value is used as a RelativeLayout rule verb.
            if (bean.mAlignTypeId != -1) {
                params.addRule(bean.mAlignTypeId);
            } else {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            mDialogLayout.setLayoutParams(params);
            // A fixed-size dialog is always centered and sized to the bean's width and height,
            // with the rule added on top of any align rule already set.
            if (bean.isSetDialog) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.width = bean.mDialogWidth;
                params.height = bean.mDialogHeight;
                mDialogLayout.setLayoutParams(params);
            }
        }
        mDialogLayout.addView(view);
    }

    /**
     * Positions the panel for bottom mode: the bean's align rule, or the parent's bottom edge when
     * mAlignTypeId is -1.
     */
    public void setBottomParams(BuildBean bean) {
        //底部
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDialogLayout.getLayoutParams();
        if (bean.mAlignTypeId != -1) {
            params.addRule(bean.mAlignTypeId);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // A fixed-size bottom dialog also hugs the parent's right edge and takes the bean's width
        // and height.
        if (bean.isSetDialog) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.width = bean.mDialogWidth;
            params.height = bean.mDialogHeight;
            mDialogLayout.setLayoutParams(params);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setFocus() {
        dialogRoot.setFocusable(true);
        dialogRoot.setFocusableInTouchMode(true);
        dialogRoot.requestFocus();
    }

    /**
     * Does nothing while already showing; size says how many of the parent's top children the
     * dialog should stay beneath.
     */
    public void show(int size) {
        if (!mShowing) {
            int index = mParent.getChildCount();
            dialogRoot.setFocusable(true);
            dialogRoot.setFocusableInTouchMode(true);
            dialogRoot.requestFocus();

            // The root is inserted size positions from the end: with 5 children and size 2 it
            // lands at index 3, under the last two children; size must lie between 0 and the child
            // count.
            mParent.addView(dialogRoot, index - size);
            mBean.onDialogShow();
            Animation animation;
            if (bBottom) {
                // Slides the panel up from mBean.getHeight() pixels below its place over 133 ms,
                // and fillAfter keeps it at the end position once the animation finishes.
                animation = new TranslateAnimation(0f, 0f, mBean.getHeight(), 0f);
                animation.setDuration(133);
                animation.setFillAfter(true);
                animation.setFillEnabled(true);
            } else {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_zoom_in);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBean.onDialogAnimEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mDialogLayout.startAnimation(animation);
            animation.start();

            mShowing = true;
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    /**
     * Only removes the root while showing, so a second call does nothing; clearing dialogRoot lets
     * the pending capture callback in setMaskGauss see that the dialog is gone.
     */
    private void dismissDialog() {
        if (mParent != null) {
            if (mShowing) {
                mParent.removeView(dialogRoot);
                dialogRoot = null;
                mShowing = false;
            }
        }
    }


    public View getView() {
        return mView;
    }

    /**
     * A null color leaves the mask's current drawable unchanged; otherwise the string goes through
     * Color.parseColor, which throws on a format it cannot read.
     */
    private void setMaskColor(String color) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "setMaskColor color =" + color);
        }
        if (color == null) {
            return;
        }
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
        mask.setImageDrawable(colorDrawable);
    }

    private void setMaskGauss() {
        View rootView = null;
        try {
            // With bGauss the current activity's decor view is drawn into a bitmap now and
            // blurred, showing both the background and cover images; otherwise the capture comes
            // back asynchronously through the module interface.
            if (mBean.bGauss) {
                Activity activity = JJActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    rootView = activity.getWindow().getDecorView();
                }
                if (rootView == null) {
                    return;
                }
                int w = rootView.getWidth();
                int h = rootView.getHeight();
                @SuppressLint("DrawAllocation") Bitmap tmpBitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tmpBitmap);
                rootView.draw(canvas);
                setGauss(tmpBitmap, w, h);
                ImageView v1 = dialogRoot.findViewById(R.id.color_mask_bg);
                v1.setVisibility(View.VISIBLE);
                ImageView v2 = dialogRoot.findViewById(R.id.color_mask_cover);
                v2.setVisibility(View.VISIBLE);
            } else {
                Modularization.getModuleInterfaceBase().getCaptureBitmap(bitmap -> {
                    // The capture may arrive after dismissal, when dialogRoot is already null, so
                    // the callback stops instead of touching removed views.
                    if (mParent == null || dialogRoot == null) {
                        return;
                    }

                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    setGauss(bitmap, w, h);

                    ImageView v2 = dialogRoot.findViewById(R.id.color_mask_cover);
                    v2.setVisibility(View.VISIBLE);
                    setTabMaskGauss();

                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Blurs the given bitmap with RenderScript into a new w by h bitmap and sets it as the mask's
     * image, replacing any color set by setMaskColor.
     */
    private void setGauss(Bitmap bitmap, int w, int h) {
        if (bitmap == null) {
            return;
        }
        try {
            Bitmap retBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            RenderScript rs = RenderScript.create(mContext);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));


            Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
            Allocation allOut = Allocation.createFromBitmap(rs, retBitmap);

            // A radius of 20 pixels lies within the 0 to 25 range that ScriptIntrinsicBlur
            // accepts.
            blurScript.setRadius(20);

            blurScript.setInput(allIn);
            blurScript.forEach(allOut);

            allOut.copyTo(retBitmap);

            // The input bitmap is recycled here, so callers must not use it after this call.
            bitmap.recycle();
            rs.destroy();
            BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), retBitmap);
            mask.setImageDrawable(drawable);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Walks up from the given view through its parents and returns the first FrameLayout whose id
     * is android.R.id.content; failing that, it returns the last FrameLayout met on the way up, or
     * null if there was none.
     */
    private ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    /**
     * Returns the first child of the activity's content frame, which becomes the starting point
     * for findSuitableParent.
     */
    private View getContentView(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout frameLayout = rootView.findViewById(android.R.id.content);
        return frameLayout.getChildAt(0);
    }

    /**
     * Only runs when the bean gives a tab mask path: the tab_mask image is sized from the bean and
     * its background loaded from that path.
     */
    private void setTabMaskGauss() {
        if (mBean.getTabMaskPath() == null) {
            return;
        }
        ImageView imageView = dialogRoot.findViewById(R.id.tab_mask);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = mBean.getTabMaskWidth();
        params.height = mBean.getTabMaskHeight();
        imageView.setLayoutParams(params);
        imageView.setBackground(ImageUtils.getDrawable(mBean.getTabMaskPath()));
    }

}

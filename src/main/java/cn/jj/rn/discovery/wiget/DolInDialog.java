/*
 * Full-screen loading overlay that is added straight onto an activity's content view rather than
 * shown as a system dialog. The constructor inflates the layout, sets up the icon animation and
 * attaches the view. It also starts a 5-second timer that reveals the back button and swaps in a
 * background and logo from downloaded files when they exist. show() makes the view visible and
 * starts the icon animation. dismiss() stops the animation, cancels the timer, detaches the view
 * and nulls it, so it has to be the last call on an instance.
 */
package cn.jj.rn.discovery.wiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jj.rn.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog进入页面时
 */

public class DolInDialog {

    private View dialogView;    //布局
    private ImageView iv_icon;  // loading icon
    private Button backButton;// 返回按钮
    private ImageView iv_logo;  // loading logo
    private Animation operatingAnim;// 动画
    private Context mContext;
    private Activity mActivity;
    private Timer mTimer;
    private RelativeLayout layoutLoading;

    /**
     * Relative paths; checkAndUpdateBackgroundImage prefixes them with the app's internal files
     * directory before checking for the files.
     */
    private final String UPDATE_LOADING_IMAGE = "/rndata/dolphin/drawable-mdpi/dolphin_app_img_background_loading.jpg";
    private final String UPDATE_LOADING_IMAGE_LOGO = "/rndata/dolphin/drawable-mdpi/dolphin_app_img_background_loading_logo.jpg";

    public DolInDialog(Activity activity) {

        this.mContext = activity;
        this.mActivity = activity;
        this.dialogView = View.inflate(activity, R.layout.loading_dol, null);
        layoutLoading = this.dialogView.findViewById(R.id.layout_loading);
        iv_icon = dialogView.findViewById(R.id.dolphin_anim);
        iv_logo = dialogView.findViewById(R.id.logo);
        backButton = dialogView.findViewById(R.id.bt_back);

        //设置动画，注意要设置动画的速率
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_tip);
        // Overrides whatever duration the animation resource declares with 500 ms, and the linear
        // interpolator keeps the speed constant within each run.
        operatingAnim.setDuration(500);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT params make the overlay cover the whole window on top of the content the
        // activity already has.
        activity.addContentView(dialogView, layoutParams);


        // The countdown starts at construction, not in show(), so the back button appears 5
        // seconds after the object is created.
        createBackTimer();
        checkAndUpdateBackgroundImage();
    }

    public void show() {

        dialogView.setVisibility(View.VISIBLE);
        if (operatingAnim != null) {
            iv_icon.startAnimation(operatingAnim);
        }
    }

    public void dismiss() {


        iv_icon.clearAnimation();
        // Cancelling stops the pending task so the back button is not touched after the view is
        // gone; if the task already ran, cancel has no effect.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        ViewGroup parent = (ViewGroup) dialogView.getParent();
        if (parent != null) {
            parent.removeView(dialogView);
        }
        // Drops the view so the overlay can be collected; show() and dismiss() dereference this
        // field, so neither can run again afterwards.
        dialogView = null;
    }


    /**
     * 创建并开启计时器
     */
    private void createBackTimer() {
        mTimer = new Timer();
        TimerTask tt = new TimerTask() {
            // TimerTask runs on the Timer's own background thread, so the visibility change is
            // posted to the UI thread instead of being done here.
            public void run() {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            backButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
        //5秒后显示
        mTimer.schedule(tt, 5 * 1000);

    }


    private void checkAndUpdateBackgroundImage() {

        String backgroundPath = mContext.getFilesDir().getPath() + UPDATE_LOADING_IMAGE;
        String logoPath = mContext.getFilesDir().getPath() + UPDATE_LOADING_IMAGE_LOGO;

        File backgroundFile = new File(backgroundPath);
        // Drawable.createFromPath returns null when the file cannot be decoded, and
        // setBackground(null) would then leave the layout with no background.
        if (backgroundFile.exists()) {
            if (layoutLoading != null) {
                Drawable drawableBack = Drawable.createFromPath(backgroundPath);
                layoutLoading.setBackground(drawableBack);
            }
        }

        File logoFile = new File(logoPath);
        if (logoFile.exists()) {
            if (iv_logo != null) {
                Drawable drawableLogo = Drawable.createFromPath(logoPath);
                iv_logo.setImageDrawable(drawableLogo);
            }
        }
    }

}

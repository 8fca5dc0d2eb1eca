/*
 * Shows a full-screen splash dialog on a black background that fades in a start image while
 * playing a start sound. The constructor sets the window to immersive full screen, builds the
 * layout, creates the media player before the image animation starts, and schedules a 5-second
 * fallback close. Once the fade starts, a second timer closes it after 2.5 seconds. Both timers
 * stop and release the player and null the field, so whichever fires later finds no player left to
 * release. The back key is swallowed while the splash shows.
 */
package cn.jj.module_ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.common.utils.SharedPreferencesUtil;
import cn.jj.module_ui.R;

public class LogoDialog extends Dialog {
    /**
     * main layout
     */
    private RelativeLayout mainLayout = null;
    /**
     * context
     */
    private final Activity m_Context;
    /**
     * start background image, either start_bg_img or start_bg_img_new
     */
    private ImageView startBg = null;

    private MediaPlayer mMediaPlayer = null;

    /**
     * The constructor builds everything at once: window flags first, then the content view, then
     * the player, so mMediaPlayer exists by the time the fade animation starts playing it.
     */
    public LogoDialog(Context context) {
        super(context, R.style.DialogFullscreen);

        // Views and resources use the activity from CommonUtil rather than the context passed in,
        // which only serves the Dialog superclass.
        this.m_Context = CommonUtil.getActivity();
        try {
            //set activity fullscreen
            setSystemUi();
            // initView
            initView();
            // initBgSound
            initBgSound();
            // initLogo
            initLogo(this);
        } catch (Exception e) {
            System.out.println("LogoDialog Start error! create start anim fail!");
            e.printStackTrace();
        } finally {
            // Runs in finally so the dialog still closes after 5000 ms even when setup throws; new
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one.
            new Handler().postDelayed(() -> {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                LogoDialog.this.dismiss();
            }, 5000);
        }
    }

    private void initView() {
        ViewGroup.LayoutParams mainLayterParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout = new RelativeLayout(m_Context);
        mainLayout.setLayoutParams(mainLayterParams);
        mainLayout.setBackgroundColor(Color.BLACK);

        setContentView(mainLayout);
    }

    /**
     * create start animation
     *
     * @param d dialog
     */
    private void initLogo(final LogoDialog d) {
        startBg = new ImageView(m_Context);
        startBg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // A stored value of exactly 2 picks the new image; the default of -1 when the key is
        // absent, or any other value, picks the original.
        int index = SharedPreferencesUtil.getIntegerForKey("app_start_bg_img", -1);
        if (2 == index) {
            startBg.setBackgroundResource(R.drawable.start_bg_img_new);
        } else {
            startBg.setBackgroundResource(R.drawable.start_bg_img);
        }
        startBg.setVisibility(View.INVISIBLE);
        mainLayout.addView(startBg);

        // 设置动画渐变
        final Animation ani = AnimationUtils.loadAnimation(m_Context, R.anim.start_bg_fade);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The image stays invisible until the fade starts and is hidden again when it
                // ends.
                startBg.setVisibility(View.VISIBLE);
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                } else {
                    System.out.println("LogoDialog Start load music too slowly!");
                }
                // This is the normal close, 2500 ms after the fade starts, normally well before
                // the 5-second fallback from the constructor.
                new Handler().postDelayed(() -> {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (d != null) {
                        d.dismiss();
                    }
                }, 2500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startBg.setVisibility(View.INVISIBLE);
            }
        });
        startBg.clearAnimation();
        startBg.startAnimation(ani);
    }

    /**
     * MediaPlayer.create returns null when it cannot prepare the sound, leaving mMediaPlayer null,
     * which the animation start reports and both timers skip.
     */
    private void initBgSound() {
        //start bg sound
        try {
            mMediaPlayer = MediaPlayer.create(m_Context, R.raw.start_bg_music);
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing the back key keeps the splash from being skipped.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Must run before the dialog is shown, since it changes window attributes; any failure is
     * caught and printed, leaving the window as it was.
     */
    public void setSystemUi() {
        try {
            Window window = getWindow();
            // From Android P on, content may extend into the display cutout on the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
            //set fill entire screen
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //hide status bar and navigation bar
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            //miui fill navigationbar
            String m = ExtraDimenUtil.getManufacturerName();
            // On MIUI, Window.addExtraFlags is called through reflection, so an exception thrown
            // when it is missing lands in the catch below.
            if ("MIUI".equals(m)) {
                Method extraFlagField = Window.class.getMethod("addExtraFlags", Integer.TYPE);
                extraFlagField.invoke(window, 1792);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

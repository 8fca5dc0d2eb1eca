/*
 * Process-wide mutable player state shared through a lazily created singleton. Other classes read
 * and write its public fields directly. RNBarrageModule stores the current danmaku overlay in
 * mDanmakuView and clears it on stop. The remaining fields are surface, seek and reset flags plus
 * the last media type.
 */
package cn.jj.rn.jjlive.model;

import android.view.SurfaceView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class JJPlayerStatus {

    private static JJPlayerStatus mInstance;

    public static final String TAG = "RNN_JJPlayerStatus";

    public static JJPlayerStatus getmInstance() {

        if (null == mInstance) {
            mInstance = new JJPlayerStatus();
        }

        return mInstance;
    }

    public DanmakuView mDanmakuView = null;    // 弹幕
    /**
     * Releases the overlay and nulls the reference; once it is null, further calls do nothing.
     */
    public void releaseBarrage() {
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    public SurfaceView mSurfaceView = null;
    public boolean isSurfaceDestroy = false;
    public boolean isDropView = false;
    public boolean canReset = true;

    public boolean isSeeking = false;

    /**
     * -1 until some caller records a media type.
     */
    public int lastMediaType = -1;

}

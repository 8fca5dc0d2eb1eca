package cn.jj.module_ui.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 游戏界面上的视频层（MediaPlayer 画在 SurfaceView 上）：打开、播放、暂停、关闭、设置位置/静音/循环、截取当前帧。
 * 打开参数：{"path":"文件路径或url","x":0,"y":0,"width":-1,"height":-1,"loop":false,"mute":false}，
 * 位置与尺寸为屏幕像素，-1 为铺满；播放事件以 {"event":"prepared|completed|error|closed","value":...} 交给回调。
 */
public class VideoManager {
    private static final String TAG = "VideoManager";
    private static VideoManager sInstance;

    private final Activity mActivity;
    private SurfaceView mVideoView;
    private MediaPlayer mPlayer;
    private CommonCallback mCallback;
    private String mPath;
    private boolean mLoop = false;
    private boolean mMute = false;

    private VideoManager(Activity activity) {
        mActivity = activity;
    }

    public static synchronized VideoManager getInstance(Activity activity) {
        if (sInstance == null || sInstance.mActivity != activity) {
            if (sInstance != null) {
                sInstance.stopBgVideo();
            }
            sInstance = new VideoManager(activity);
        }
        return sInstance;
    }

    public void createBgVideo(String params, CommonCallback callback) {
        stopBgVideo();
        mCallback = callback;
        try {
            JSONObject json = new JSONObject(params);
            mPath = json.getString("path");
            mVideoView = new SurfaceView(mActivity);
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            settingBgVideo(params);
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(mp -> {
                notify("prepared", mp.getDuration());
                mp.start();
            });
            mPlayer.setOnCompletionListener(mp -> notify("completed", mp.getDuration()));
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                notify("error", what);
                return true;
            });
            mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (mPlayer != null) {
                        mPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            mPlayer.setDataSource(mActivity, Uri.parse(mPath));
            applyPlayer();
            mPlayer.prepareAsync();
        } catch (Exception e) {
            JJLog.e(TAG, "createBgVideo: " + e);
            notify("error", 0);
        }
    }

    /**
     * 修改位置/尺寸（x、y、width、height）与 loop、mute，未给出的保持不变
     */
    public void settingBgVideo(String params) {
        if (mVideoView == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            lp.leftMargin = json.optInt("x", lp.leftMargin);
            lp.topMargin = json.optInt("y", lp.topMargin);
            lp.width = json.optInt("width", lp.width);
            lp.height = json.optInt("height", lp.height);
            mVideoView.setLayoutParams(lp);
            mLoop = json.optBoolean("loop", mLoop);
            mMute = json.optBoolean("mute", mMute);
            applyPlayer();
        } catch (Exception e) {
            JJLog.e(TAG, "settingBgVideo: " + e);
        }
    }

    public void playBgVideo() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pauseBgVideo() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stopBgVideo() {
        if (mVideoView != null) {
            mPlayer.release();
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            mVideoView = null;
            mPlayer = null;
            notify("closed", 0);
        }
    }
    public void closeVideo() {
        stopBgVideo();
    }

    public void playLoadingVideo() {
        playBgVideo();
    }

    public void setLoadingVideoMute(boolean mute) {
        mMute = mute;
        applyPlayer();
    }

    /**
     * actionType：open（params 为打开参数）、play、pause、close、mute、unmute
     */
    public void videoAction(String actionType, String params, CommonCallback callback) {
        switch (actionType) {
            case "open": createBgVideo(params, callback); break;
            case "play": playBgVideo(); break;
            case "pause": pauseBgVideo(); break;
            case "close": stopBgVideo(); break;
            case "mute": setLoadingVideoMute(true); break;
            case "unmute": setLoadingVideoMute(false); break;
            default:
                callback.execute("{\"event\":\"error\",\"value\":\"unknown action " + actionType + "\"}");
                break;
        }
    }

    /**
     * 把当前播放位置的画面存为 PNG，回调 {"result":1,"path":...}，失败为 {"result":0}
     */
    public void videoScreenShot(String filePath, CommonCallback callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String result = "{\"result\":0}";
        try {
            if (mPath.startsWith("http://") || mPath.startsWith("https://")) {
                retriever.setDataSource(mPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(mPath);
            }
            Bitmap frame = retriever.getFrameAtTime(mPlayer.getCurrentPosition() * 1000L);
            File file = new File(filePath).isAbsolute() ? new File(filePath) : new File(mActivity.getFilesDir(), filePath);
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result = new JSONObject().put("result", 1).put("path", file.getAbsolutePath()).toString();
        } catch (Exception e) {
            JJLog.e(TAG, "videoScreenShot: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        callback.execute(result);
    }

    private void applyPlayer() {
        if (mPlayer != null) {
            mPlayer.setLooping(mLoop);
            mPlayer.setVolume(mMute ? 0f : 1f, mMute ? 0f : 1f);
        }
    }

    private void notify(String event, int value) {
        if (mCallback != null) {
            mCallback.execute("{\"event\":\"" + event + "\",\"value\":" + value + "}");
        }
    }
}

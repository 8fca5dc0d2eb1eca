package cn.jj.module_ui.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 游戏界面上的视频层（VideoView）：打开、播放、暂停、关闭、设置位置/静音/循环、截取当前帧。
 * 打开参数：{"path":"文件路径或url","x":0,"y":0,"width":-1,"height":-1,"loop":false,"mute":false}，
 * 位置与尺寸为屏幕像素，-1 为铺满；播放事件以 {"event":"prepared|completed|error|closed"} 交给回调。
 */
public class VideoManager {
    private static final String TAG = "VideoManager";
    private static VideoManager sInstance;

    private final Activity mActivity;
    private VideoView mVideoView;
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
            mVideoView = new VideoView(mActivity);
            mVideoView.setOnPreparedListener(mp -> {
                mPlayer = mp;
                applyPlayer();
                notify("prepared", mp.getDuration());
                mp.start();
            });
            mVideoView.setOnCompletionListener(mp -> notify("completed", mp.getDuration()));
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                notify("error", what);
                return true;
            });
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mVideoView, new FrameLayout.LayoutParams(-1, -1));
            settingBgVideo(params);
            mVideoView.setVideoURI(Uri.parse(mPath));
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
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    public void pauseBgVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void stopBgVideo() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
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
     * actionType：open（videoURL 为打开参数）、play、pause、close、mute、unmute
     */
    public void videoAction(String actionType, String videoURL, CommonCallback callback) {
        switch (actionType) {
            case "open": createBgVideo(videoURL, callback); break;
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
            retriever.setDataSource(mPath);
            Bitmap frame = retriever.getFrameAtTime(mVideoView.getCurrentPosition() * 1000L);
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

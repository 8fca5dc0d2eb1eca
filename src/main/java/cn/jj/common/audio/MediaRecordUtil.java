package cn.jj.common.audio;

import android.media.MediaPlayer;

import cn.jj.common.log.JJLog;

import java.io.File;

/**
 * The app's shared voice recorder and player: records to a file, cancels, reports amplitude and plays clips back.
 */
public class MediaRecordUtil {
    private static final String TAG = "MediaRecordUtil";
    private static MediaRecordUtil sInstance;

    /** 最近一次录音（或 RN 录音模块记下）的文件路径 */
    public static String filePath;

    private AudioRecorderManager mRecorder;
    private final AudioMedia mPlayer = new AudioMedia();

    public static synchronized MediaRecordUtil getInstance() {
        if (sInstance == null) {
            sInstance = new MediaRecordUtil();
        }
        return sInstance;
    }

    /**
     * 开始录音到 path。上一段录音还没结束时抛出 IllegalStateException（调用方提示“操作太频繁”）；
     * 麦克风不可用时只记日志，之后的停止得到的文件不存在。
     */
    public void startRecording(String path) {
        if (mRecorder != null) {
            throw new IllegalStateException("recording in progress: " + filePath);
        }
        filePath = path;
        AudioRecorderManager recorder = new AudioRecorderManager();
        try {
            recorder.start(path);
            mRecorder = recorder;
        } catch (Exception e) {
            JJLog.e(TAG, "startRecording error: " + e);
        }
    }

    public void stopRecording() {
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** 取消录音并删除录音文件；有录音被取消时为 "true"，否则 "false" */
    public String cancleRecording() {
        if (mRecorder == null) {
            return "false";
        }
        stopRecording();
        if (filePath != null) {
            new File(filePath).delete();
        }
        return "true";
    }

    public int getMaxAmplitude() {
        return mRecorder != null ? mRecorder.getMaxAmplitude() : 0;
    }

    public void setBizCompleteCallback(AudioMedia.AudioMediaPlayCompletedListener listener) {
        mPlayer.setCompletedListener(listener);
    }

    public void playMedia(String path) {
        mPlayer.startPlayingAsync(path);
    }

    public void stopPlaying() {
        mPlayer.stopPlaying();
    }

    /** 音频文件时长（毫秒），读取失败时为 0 */
    public static int getMediaDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            JJLog.e(TAG, "getMediaDuration error: " + e);
            return 0;
        } finally {
            player.release();
        }
    }
}

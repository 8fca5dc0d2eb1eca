package cn.jj.common.audio;

import android.media.MediaRecorder;

import cn.jj.common.log.JJLog;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an AMR file with MediaRecorder.
 */
public class AudioRecorderManager {
    private static final String TAG = "AudioRecorderManager";
    private MediaRecorder mRecorder;

    /** 开始录音到 path；准备或启动失败时抛出异常并释放录音机 */
    public void start(String path) throws IOException {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(path);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            throw e;
        }
    }

    /** 停止录音；录得太短没有数据时系统会报错，此时只记日志 */
    public void stop() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            JJLog.e(TAG, "stop error: " + e);
        }
    }

    public void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** 上次调用以来的最大振幅（0-32767），未在录音时为 0 */
    public int getMaxAmplitude() {
        if (mRecorder == null) {
            return 0;
        }
        try {
            return mRecorder.getMaxAmplitude();
        } catch (IllegalStateException e) {
            return 0;
        }
    }
}

package cn.jj.common.audio;

import android.media.MediaPlayer;

import cn.jj.common.log.JJLog;

/**
 * Plays one audio file or URL at a time with MediaPlayer, and tells a listener when a clip finishes.
 */
public class AudioMedia {
    private static final String TAG = "AudioMedia";

    /** 音频播放完成回调 */
    public interface AudioMediaPlayCompletedListener {
        void audioPlayCompleted();
    }

    private MediaPlayer mPlayer;
    private AudioMediaPlayCompletedListener mCompletedListener;

    public void setCompletedListener(AudioMediaPlayCompletedListener listener) {
        mCompletedListener = listener;
    }

    /**
     * 停掉正在播的，异步准备好后开始播放 path（本地路径或网络地址）；播完或出错时释放播放器，播完时回调监听。
     */
    public void startPlayingAsync(String path) {
        stopPlaying();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                release(mp);
                if (mCompletedListener != null) {
                    mCompletedListener.audioPlayCompleted();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                JJLog.e(TAG, "play error " + what + "/" + extra + ": " + path);
                release(mp);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            JJLog.e(TAG, "startPlayingAsync error: " + e);
            release(player);
        }
    }

    public void stopPlaying() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                // 还没准备好的播放器不能 stop，直接释放
            }
            release(mPlayer);
        }
    }

    private void release(MediaPlayer player) {
        player.release();
        if (mPlayer == player) {
            mPlayer = null;
        }
    }
}

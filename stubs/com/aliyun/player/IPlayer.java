// Stand-in for the Aliyun player SDK's IPlayer (a video renderer, not served): keeps what the app sets
// and plays nothing; a prepared source reports its state as prepared, never as playing frames. Its SDK
// version is its own: "stand-in 1.0".
package com.aliyun.player;

import java.util.HashMap;
import java.util.Map;

public class IPlayer {
    public static final int IDLE = 0;
    public static final int PREPARED = 2;
    public static final int STARTED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;

    public static String getSdkVersion() {
        return "stand-in 1.0";
    }

    private long currentPosition = 0;
    private long bufferedPosition = 0;
    private long duration = 0;
    private float volume = 1f;
    private float speed = 1f;
    private boolean mute = false;
    private boolean loop = false;
    private boolean autoPlay = false;
    private int scaleMode = 0;
    private int rotateMode = 0;
    private int mirrorMode = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoRotation = 0;
    private int defaultBandWidth = 0;
    private int iPResolveType = 0;
    private int maxAccurateSeekDelta = 0;
    private int videoBackgroundColor = 0;
    private String dataSource = null;
    private int state = IDLE;
    private boolean hardwareDecoder = true;
    private final Map<String, Object> config = new HashMap<>();

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getBufferedPosition() {
        return bufferedPosition;
    }

    public long getDuration() {
        return duration;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float value) {
        volume = value;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float value) {
        speed = value;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean value) {
        mute = value;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean value) {
        loop = value;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean value) {
        autoPlay = value;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int value) {
        scaleMode = value;
    }

    public int getRotateMode() {
        return rotateMode;
    }

    public void setRotateMode(int value) {
        rotateMode = value;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void setDefaultBandWidth(int value) {
        defaultBandWidth = value;
    }

    public void setIPResolveType(int value) {
        iPResolveType = value;
    }

    public void setMaxAccurateSeekDelta(int value) {
        maxAccurateSeekDelta = value;
    }

    public void setVideoBackgroundColor(int value) {
        videoBackgroundColor = value;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String value) {
        dataSource = value;
    }

    public int getState() {
        return state;
    }

    public void prepare() {
        state = dataSource == null ? IDLE : PREPARED;
        if (state == PREPARED && autoPlay) {
            start();
        }
    }

    public void start() {
        if (state != IDLE) {
            state = STARTED;
        }
    }

    public void pause() {
        if (state == STARTED) {
            state = PAUSED;
        }
    }

    public void stop() {
        state = STOPPED;
        currentPosition = 0;
    }

    public void reset() {
        stop();
        state = IDLE;
        dataSource = null;
    }

    public void release() {
        reset();
        config.clear();
    }

    public void seekTo(long position, int mode) {
        currentPosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
    }

    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> values) {
        config.putAll(values);
    }

    public void redraw() {
    }

    public void snapshot() {
    }
}

package cn.jj.rn.common.view.aliplayer.common;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.IPlayer;
import com.facebook.react.bridge.Callback;

import cn.jj.rn.common.util.RNUtil;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * What the player modules do with a held player, as JS calls it: getters answer through the callback,
 * setters and actions change the player; without a player only the log tells.
 */
public class PlayerModuleUtil {

    private static IPlayer player(PlayerHolder holder, String tag) {
        if (holder.mPlayer == null) {
            Log.w(tag, "no player");
        }
        return holder.mPlayer;
    }

    /**
     * The held player's value through the callback; without a player only the log tells.
     */
    private static void answer(PlayerHolder holder, Callback cb, String tag, Function<IPlayer, Object> value) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(value.apply(p));
        }
    }

    /**
     * Changes the held player; without a player only the log tells.
     */
    private static void change(PlayerHolder holder, String tag, Consumer<IPlayer> action) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            action.accept(p);
        }
    }

    /**
     * options: {"url": source to play, "autoPlay": start once prepared (default true)}.
     */
    private static void play(IPlayer p, String options) {
        JSONObject json = JSON.parseObject(options);
        if (json != null && json.containsKey("url")) {
            p.setDataSource(json.getString("url"));
        }
        p.setAutoPlay(json == null || !json.containsKey("autoPlay") || json.getBooleanValue("autoPlay"));
        p.prepare();
    }

    public static void getSDKVersion(Callback cb, String tag) {
        cb.invoke(IPlayer.getSdkVersion());
    }

    public static void getCurrentPosition(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getCurrentPosition);
    }

    public static void getBufferPosition(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getBufferedPosition);
    }

    public static void isPlaying(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, p -> p.getState() == IPlayer.STARTED);
    }

    public static void getAllDebugInfo(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, p -> "state=" + p.getState() + " source=" + p.getDataSource() + " position=" + p.getCurrentPosition());
    }

    public static void getDuration(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getDuration);
    }

    public static void getVolume(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getVolume);
    }

    public static void getVideoWidth(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getVideoWidth);
    }

    public static void getVideoHeight(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getVideoHeight);
    }

    public static void getConfig(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, p -> new JSONObject(p.getConfig()).toJSONString());
    }

    public static void getMirrorMode(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getMirrorMode);
    }

    public static void getRotateMode(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getRotateMode);
    }

    public static void getScaleMode(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getScaleMode);
    }

    public static void getSpeed(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getSpeed);
    }

    public static void getVideoRotation(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getVideoRotation);
    }

    public static void isAutoPlay(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::isAutoPlay);
    }

    public static void isLoop(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::isLoop);
    }

    public static void isMute(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::isMute);
    }

    public static void getMediaInfo(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, IPlayer::getDataSource);
    }

    public static void getOption(PlayerHolder holder, Callback cb, String tag) {
        answer(holder, cb, tag, p -> new JSONObject(p.getConfig()).toJSONString());
    }

    public static void setCirclePlay(PlayerHolder holder, Boolean value, String tag) {
        change(holder, tag, p -> p.setLoop(value));
    }

    public static void setPlaySpeed(PlayerHolder holder, float value, String tag) {
        change(holder, tag, p -> p.setSpeed(value));
    }

    public static void setVolume(PlayerHolder holder, float value, String tag) {
        change(holder, tag, p -> p.setVolume(value));
    }

    public static void setMuteMode(PlayerHolder holder, boolean value, String tag) {
        change(holder, tag, p -> p.setMute(value));
    }

    public static void setVideoScalingMode(PlayerHolder holder, boolean value, String tag) {
        change(holder, tag, p -> p.setScaleMode(value ? 0 : 1));
    }

    public static void setScaleMode(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.setScaleMode(value));
    }

    public static void setMaxBufferDuration(PlayerHolder holder, Double value, String tag) {
        change(holder, tag, p -> p.getConfig().put("maxBufferDuration", value.intValue()));
    }

    public static void setDefaultDecoder(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.enableHardwareDecoder(value == 0));
    }

    public static void enableHardwareDecoder(PlayerHolder holder, boolean value, String tag) {
        change(holder, tag, p -> p.enableHardwareDecoder(value));
    }

    public static void setAutoPlay(PlayerHolder holder, Boolean value, String tag) {
        change(holder, tag, p -> p.setAutoPlay(value));
    }

    public static void setClearFrameWhenStop(PlayerHolder holder, Boolean value, String tag) {
        change(holder, tag, p -> p.getConfig().put("clearShowWhenStop", value));
    }

    public static void setNetworkRetryCount(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.getConfig().put("networkRetryCount", value));
    }

    public static void setLoop(PlayerHolder holder, Boolean value, String tag) {
        change(holder, tag, p -> p.setLoop(value));
    }

    public static void setRotateMode(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.setRotateMode(value));
    }

    public static void setDefaultBandWidth(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.setDefaultBandWidth(value));
    }

    public static void setIPResolveType(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.setIPResolveType(value));
    }

    public static void setMaxAccurateSeekDelta(PlayerHolder holder, int value, String tag) {
        change(holder, tag, p -> p.setMaxAccurateSeekDelta(value));
    }

    public static void setVideoBackgroundColor(PlayerHolder holder, String value, String tag) {
        Integer color = RNUtil.parseColor(tag, value);
        if (color != null) {
            change(holder, tag, p -> p.setVideoBackgroundColor(color));
        }
    }

    public static void seekTo(PlayerHolder holder, Double value, String tag) {
        change(holder, tag, p -> p.seekTo(value.longValue(), 0));
    }

    public static void prepareAndPlay(PlayerHolder holder, String value, String tag) {
        change(holder, tag, p -> play(p, value));
    }

    public static void rePlay(PlayerHolder holder, String value, String tag) {
        change(holder, tag, p -> play(p, value));
    }

    public static void releasePlayer(PlayerHolder holder, String tag) {
        change(holder, tag, p -> {
            p.release();
            holder.mPlayer = null;
        });
    }

    public static void reset(PlayerHolder holder, String tag) {
        change(holder, tag, IPlayer::reset);
    }

    public static void snapShot(PlayerHolder holder, String tag) {
        change(holder, tag, IPlayer::snapshot);
    }

    public static void setSurfaceChanged(PlayerHolder holder, String tag) {
        change(holder, tag, IPlayer::redraw);
    }

    public static void destroy(PlayerHolder holder, String tag) {
        change(holder, tag, p -> {
            p.release();
            holder.mPlayer = null;
        });
    }

    public static void reload(PlayerHolder holder, String tag) {
        change(holder, tag, IPlayer::prepare);
    }

    public static void pause(PlayerHolder holder, String tag) {
        change(holder, tag, IPlayer::pause);
    }

    public static void currentTrack(PlayerHolder holder, Callback cb, int trackType, String tag) {
        answer(holder, cb, tag, p -> p.getDataSource() == null ? -1 : 0);
    }

    public static void getCacheFilePath(PlayerHolder holder, String url, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        Object dir = p == null ? null : p.getConfig().get("cacheDir");
        cb.invoke(dir == null ? "" : dir + "/" + Integer.toHexString(url.hashCode()));
    }

    public static void seekTo(PlayerHolder holder, Double time, int mode, String tag) {
        change(holder, tag, p -> p.seekTo(time.longValue(), mode));
    }

    public static void enableNativeLog(PlayerHolder holder, Context context, String tag) {
        Log.i(tag, "native log on");
    }

    public static void disableNativeLog(PlayerHolder holder, Context context, String tag) {
        Log.i(tag, "native log off");
    }

    public static void setCacheConfig(PlayerHolder holder, double maxDuration, String dir, boolean enable, int maxSizeMB, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.getConfig().put("cacheEnable", enable);
            p.getConfig().put("cacheDir", dir);
            p.getConfig().put("cacheMaxDuration", maxDuration);
            p.getConfig().put("cacheMaxSizeMB", maxSizeMB);
        }
    }

    public static void setConfig(PlayerHolder holder, Boolean clearShowWhenStop, Boolean autoPlay, Boolean loop, int maxDelayTime,
                                 String cacheDir, int maxBufferDuration, int highBufferDuration, int startBufferDuration,
                                 int networkTimeout, int networkRetryCount, String userAgent, int referer, String headers, String tag) {
        IPlayer p = player(holder, tag);
        if (p == null) {
            return;
        }
        JSONObject config = new JSONObject();
        config.put("clearShowWhenStop", clearShowWhenStop);
        config.put("maxDelayTime", maxDelayTime);
        config.put("cacheDir", cacheDir);
        config.put("maxBufferDuration", maxBufferDuration);
        config.put("highBufferDuration", highBufferDuration);
        config.put("startBufferDuration", startBufferDuration);
        config.put("networkTimeout", networkTimeout);
        config.put("networkRetryCount", networkRetryCount);
        config.put("userAgent", userAgent);
        config.put("referer", referer);
        config.put("headers", headers);
        p.setConfig(config);
        p.setAutoPlay(autoPlay);
        p.setLoop(loop);
    }
}

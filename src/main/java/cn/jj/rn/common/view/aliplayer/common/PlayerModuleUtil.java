package cn.jj.rn.common.view.aliplayer.common;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.IPlayer;
import com.facebook.react.bridge.Callback;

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
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getCurrentPosition());
        }
    }

    public static void getBufferPosition(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getBufferedPosition());
        }
    }

    public static void isPlaying(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getState() == IPlayer.STARTED);
        }
    }

    public static void getAllDebugInfo(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke("state=" + p.getState() + " source=" + p.getDataSource() + " position=" + p.getCurrentPosition());
        }
    }

    public static void getDuration(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getDuration());
        }
    }

    public static void getVolume(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getVolume());
        }
    }

    public static void getVideoWidth(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getVideoWidth());
        }
    }

    public static void getVideoHeight(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getVideoHeight());
        }
    }

    public static void getConfig(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(new JSONObject(p.getConfig()).toJSONString());
        }
    }

    public static void getMirrorMode(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getMirrorMode());
        }
    }

    public static void getRotateMode(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getRotateMode());
        }
    }

    public static void getScaleMode(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getScaleMode());
        }
    }

    public static void getSpeed(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getSpeed());
        }
    }

    public static void getVideoRotation(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getVideoRotation());
        }
    }

    public static void isAutoPlay(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.isAutoPlay());
        }
    }

    public static void isLoop(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.isLoop());
        }
    }

    public static void isMute(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.isMute());
        }
    }

    public static void getMediaInfo(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getDataSource());
        }
    }

    public static void getOption(PlayerHolder holder, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(new JSONObject(p.getConfig()).toJSONString());
        }
    }

    public static void setCirclePlay(PlayerHolder holder, Boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setLoop(value);
        }
    }

    public static void setPlaySpeed(PlayerHolder holder, float value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setSpeed(value);
        }
    }

    public static void setVolume(PlayerHolder holder, float value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setVolume(value);
        }
    }

    public static void setMuteMode(PlayerHolder holder, boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setMute(value);
        }
    }

    public static void setVideoScalingMode(PlayerHolder holder, boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setScaleMode(value ? 0 : 1);
        }
    }

    public static void setScaleMode(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setScaleMode(value);
        }
    }

    public static void setMaxBufferDuration(PlayerHolder holder, Double value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.getConfig().put("maxBufferDuration", value.intValue());
        }
    }

    public static void setDefaultDecoder(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.enableHardwareDecoder(value == 0);
        }
    }

    public static void enableHardwareDecoder(PlayerHolder holder, boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.enableHardwareDecoder(value);
        }
    }

    public static void setAutoPlay(PlayerHolder holder, Boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setAutoPlay(value);
        }
    }

    public static void setClearFrameWhenStop(PlayerHolder holder, Boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.getConfig().put("clearShowWhenStop", value);
        }
    }

    public static void setNetworkRetryCount(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.getConfig().put("networkRetryCount", value);
        }
    }

    public static void setLoop(PlayerHolder holder, Boolean value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setLoop(value);
        }
    }

    public static void setRotateMode(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setRotateMode(value);
        }
    }

    public static void setDefaultBandWidth(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setDefaultBandWidth(value);
        }
    }

    public static void setIPResolveType(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setIPResolveType(value);
        }
    }

    public static void setMaxAccurateSeekDelta(PlayerHolder holder, int value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setMaxAccurateSeekDelta(value);
        }
    }

    public static void setVideoBackgroundColor(PlayerHolder holder, String value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.setVideoBackgroundColor(Color.parseColor(value));
        }
    }

    public static void seekTo(PlayerHolder holder, Double value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.seekTo(value.longValue(), 0);
        }
    }

    public static void prepareAndPlay(PlayerHolder holder, String value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            play(p, value);
        }
    }

    public static void rePlay(PlayerHolder holder, String value, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            play(p, value);
        }
    }

    public static void releasePlayer(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.release();
        }
    }

    public static void reset(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.reset();
        }
    }

    public static void snapShot(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.snapshot();
        }
    }

    public static void setSurfaceChanged(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.redraw();
        }
    }

    public static void destroy(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.release(); holder.mPlayer = null;
        }
    }

    public static void reload(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.prepare();
        }
    }

    public static void pause(PlayerHolder holder, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.pause();
        }
    }

    public static void currentTrack(PlayerHolder holder, Callback cb, int trackType, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            cb.invoke(p.getDataSource() == null ? -1 : 0);
        }
    }

    public static void getCacheFilePath(PlayerHolder holder, String url, Callback cb, String tag) {
        IPlayer p = player(holder, tag);
        Object dir = p == null ? null : p.getConfig().get("cacheDir");
        cb.invoke(dir == null ? "" : dir + "/" + Integer.toHexString(url.hashCode()));
    }

    public static void seekTo(PlayerHolder holder, Double time, int mode, String tag) {
        IPlayer p = player(holder, tag);
        if (p != null) {
            p.seekTo(time.longValue(), mode);
        }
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

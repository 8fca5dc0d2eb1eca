package cn.jj.rn.common.view.aliplayer.listplayer.player;

import cn.jj.rn.common.view.aliplayer.common.PlayerHolder;

import com.aliyun.player.AliListPlayer;

import java.util.ArrayList;

/**
 * The one list player all list-player views and JS calls share, and its list of sources.
 */
public class AliListPlayerHolder extends PlayerHolder {
    private static AliListPlayerHolder instance;

    public static synchronized AliListPlayerHolder getInstance() {
        if (instance == null) {
            instance = new AliListPlayerHolder();
        }
        if (instance.mPlayer == null) {
            // 首次使用或 destroy 之后，换一个新的列表播放器
            instance.mPlayer = new AliListPlayer();
        }
        return instance;
    }

    private AliListPlayer player() {
        return (AliListPlayer) mPlayer;
    }

    public void addUrl(String url, String uid) {
        player().addUrl(url, uid);
    }

    /**
     * Drops every source and stops what plays.
     */
    public void clearAllSource() {
        player().clear();
        player().stop();
    }

    public void clear() {
        player().clear();
    }

    public void removeSource(String uid) {
        player().removeSource(uid);
    }

    public String getCurrentUid() {
        return player().getCurrentUid();
    }

    public int getMaxPreloadMemorySizeMB() {
        return player().getMaxPreloadMemorySizeMB();
    }

    public void setMaxPreloadMemorySizeMB(int sizeMB) {
        player().setMaxPreloadMemorySizeMB(sizeMB);
    }

    public boolean moveTo(String uid) {
        return player().moveTo(uid);
    }

    public boolean moveToNext() {
        return player().moveToNext();
    }

    public boolean moveToPrev() {
        return player().moveToPrev();
    }

    public void setDefinition(String definition) {
        player().setDefinition(definition);
    }

    public void setPreloadCount(int count) {
        player().setPreloadCount(count);
    }

    public ArrayList<String> getSourceList() {
        return player().getUids();
    }
}

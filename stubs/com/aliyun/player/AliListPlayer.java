// Stand-in for the Aliyun player SDK's AliListPlayer (not served): the list of sources by uid, the one
// moved to, and the preload settings; plays nothing.
package com.aliyun.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer extends IPlayer {
    private final Map<String, String> sources = new LinkedHashMap<>();
    private String currentUid;
    private int preloadCount;
    private int maxPreloadMemorySizeMB = 100;
    private String definition;

    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    public void addVid(String vid, String uid) {
        sources.put(uid, vid);
    }

    public void removeSource(String uid) {
        sources.remove(uid);
        if (uid.equals(currentUid)) {
            currentUid = null;
        }
    }

    public void clear() {
        sources.clear();
        currentUid = null;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public ArrayList<String> getUids() {
        return new ArrayList<>(sources.keySet());
    }

    public boolean moveTo(String uid) {
        if (!sources.containsKey(uid)) {
            return false;
        }
        currentUid = uid;
        setDataSource(sources.get(uid));
        prepare();
        return true;
    }

    public boolean moveToNext() {
        return step(1);
    }

    public boolean moveToPrev() {
        return step(-1);
    }

    private boolean step(int by) {
        ArrayList<String> uids = getUids();
        int next = uids.indexOf(currentUid) + by;
        return currentUid != null && next >= 0 && next < uids.size() && moveTo(uids.get(next));
    }

    public void setPreloadCount(int count) {
        preloadCount = count;
    }

    public int getMaxPreloadMemorySizeMB() {
        return maxPreloadMemorySizeMB;
    }

    public void setMaxPreloadMemorySizeMB(int size) {
        maxPreloadMemorySizeMB = size;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}

// Stand-in for DanmakuFlameMaster (bullet-comment view library, not served): a collection of comments.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);
}

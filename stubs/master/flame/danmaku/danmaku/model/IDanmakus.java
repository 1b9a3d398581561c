// Stand-in for DanmakuFlameMaster's IDanmakus (com.github.ctiao:dfm, not served here): a set of
// danmakus.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);
}

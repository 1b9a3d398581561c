// Stand-in for DanmakuFlameMaster's DanmakuFactory (com.github.ctiao:dfm, not served here): makes
// a danmaku of a known type, else null.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}

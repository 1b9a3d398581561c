// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (com.github.ctiao:dfm, not served here):
// loads the danmakus a view starts with, once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}

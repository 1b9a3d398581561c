// Stand-in for DanmakuFlameMaster's DanmakuContext (com.github.ctiao:dfm, not served here): the
// settings of a danmaku view; here only the factory its danmakus are made with.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}

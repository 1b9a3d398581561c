// Stand-in for DanmakuFlameMaster's DanmakuTimer (com.github.ctiao:dfm, not served here): the play
// time of a danmaku view, in ms.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}

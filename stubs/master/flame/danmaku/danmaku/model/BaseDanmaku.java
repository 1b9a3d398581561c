// Stand-in for DanmakuFlameMaster's BaseDanmaku (com.github.ctiao:dfm, not served here): one
// danmaku, its text and look, and the play time (ms) it enters the view at.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;

    public final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

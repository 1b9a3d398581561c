// Stand-in for DanmakuFlameMaster's DanmakuView (com.github.ctiao:dfm, not served here): the view
// that the room's danmu layout holds and hands to DanmuControl. It draws nothing: prepare() loads
// the parser's danmakus and reports prepared() on the main thread, start() starts the play clock,
// and addDanmaku() adds to the danmakus it holds.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback mCallback;
    private IDanmakus mDanmakus;
    private boolean mPrepared;
    private long mStartTime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mDanmakus = parser.getDanmakus();
        mMainHandler.post(() -> {
            if (mDanmakus == null) {
                return;
            }
            mPrepared = true;
            if (mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
    }

    /** Play time in ms since start(), 0 before it. */
    public long getCurrentTime() {
        return mStartTime < 0 ? 0 : SystemClock.uptimeMillis() - mStartTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (mDanmakus != null) {
            mDanmakus.addItem(item);
        }
    }

    public void release() {
        mPrepared = false;
        mStartTime = -1;
        mDanmakus = null;
        mCallback = null;
    }
}

/*
 * Holds one DanmakuContext and at most one DanmakuView. setDanmakuView prepares the view with an
 * empty parser and starts playback from the prepared callback. addDanmu turns each message into a
 * right-to-left scrolling item while the view is prepared, and destroy releases the view. After
 * destroy, addDanmu draws nothing until a new view is set.
 */
package caltetra.com.coinparty.common.danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Scrolls room messages (Danmu) right to left over the video in a DanmakuView. The view starts
 * empty and plays once prepared; messages added before that are dropped.
 */
public class DanmuControl {

    private static final String ACTION_CATCH_FAILED = "2";
    /**
     * Failed-catch messages are grey; every other action is drawn white.
     */
    private static final int COLOR_CATCH_FAILED = Color.parseColor("#FFB3B3B3");
    private static final int TEXT_SIZE_SP = 14;
    private static final int PADDING = 5;
    /** A message enters the view this many ms after it is added. */
    private static final long ENTER_DELAY = 500;

    private final DanmakuContext mDanmakuContext;
    private final float mTextSize;
    private DanmakuView mDanmakuView;

    public DanmuControl(Context context) {
        mDanmakuContext = DanmakuContext.create();
        // The text size is converted from sp to px once, from the constructing context's metrics:
        // at a scaled density of 3, 14 sp is 42 px.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    public void setDanmakuView(final DanmakuView danmakuView) {
        mDanmakuView = danmakuView;
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Playback starts only here, once the view reports that it is prepared.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                // The list starts empty, so the view shows only what addDanmu adds.
                return new Danmakus();
            }
        }, mDanmakuContext);
    }

    public void addDanmu(Danmu danmu) {
        // Messages that arrive before prepare finishes, or after destroy, are dropped rather than
        // queued.
        if (mDanmakuView == null || !mDanmakuView.isPrepared()) {
            return;
        }
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // The factory may return null for this type, and the message is then skipped.
        if (danmaku == null) {
            return;
        }
        danmaku.text = danmu.content;
        danmaku.textColor = ACTION_CATCH_FAILED.equals(danmu.action) ? COLOR_CATCH_FAILED : Color.WHITE;
        danmaku.textSize = mTextSize;
        danmaku.padding = PADDING;
        // The time is set on the view's own clock: at a current time of 12000 ms the item is due
        // at 12500 ms.
        danmaku.setTime(mDanmakuView.getCurrentTime() + ENTER_DELAY);
        mDanmakuView.addDanmaku(danmaku);
    }

    public void destroy() {
        if (mDanmakuView != null) {
            // Clearing the field turns later addDanmu calls into no-ops.
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }
}

/*
 * Scroller whose scrolls all run for one configurable duration, 2000 ms by default, whatever
 * duration the caller asks for. Both startScroll overloads forward to the base five-argument
 * version with mDuration, so setDuration affects only scrolls started afterwards.
 */
package caltetra.com.coinparty.common.widget.banner;

import android.content.Context;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    // 滚动动画时长（毫秒）
    private int mDuration = 2000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    /**
     * 给外界提供的公开方法
     *
     * @param time int 毫秒值
     */
    public void setDuration(int time) {
        this.mDuration = time;
    }


    public int getmDuration() {
        return mDuration;
    }

    /**
     * 以固定时长滚动
     *
     * @param startX
     * @param startY
     * @param dx
     * @param dy
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

}

/*
 * Calls onDoubleClick when the same view id is clicked twice within 800 ms. A click on a new id
 * only records that id and the time, and later clicks on it go through isFastDoubleClick. The
 * timestamp is static and shared by every instance, while each instance keeps its own remembered
 * id.
 */
package caltetra.com.coinparty.common.listener;

import android.view.View;

/**
 * 双击事件监听
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {
    private final static int SPACE_TIME = 800;
    private static long lastClickTime;
    private int mCurrentID;

    @Override
    public void onClick(View v) {
        if (mCurrentID != v.getId()) {
            mCurrentID = v.getId();
            lastClickTime = System.currentTimeMillis();
            return;
        }
        if (isFastDoubleClick()) {
            onDoubleClick(v);
        }
    }

    private static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A hit leaves lastClickTime unchanged, so clicks at 0, 500 and 700 ms fire twice. A miss
        // restarts the window from now, and a zero delta counts as a miss.
        if (0 < timeD && timeD < SPACE_TIME) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    protected abstract void onDoubleClick(View v);
}

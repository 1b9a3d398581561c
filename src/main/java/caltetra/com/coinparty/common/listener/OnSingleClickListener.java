/*
 * Passes a click to onSingleClick only if 800 ms or more have passed since the last accepted
 * click. Each instance keeps its own lastClickTime, and dropped clicks do not restart the window.
 */
package caltetra.com.coinparty.common.listener;

import android.view.View;

/**
 *  防止快速点击 的监听事件
 * */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final int SPACE_TIME = 800;
    private static final String TAG = "OnSingleClickListener";
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            onSingleClick(v);
        }
    }

    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;
        if (0 < delta && delta < SPACE_TIME) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    protected abstract void onSingleClick(View v);
}

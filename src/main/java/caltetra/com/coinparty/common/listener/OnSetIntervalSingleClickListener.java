/*
 * Passes a click to onSingleClick only if at least mInterval ms have passed since the last
 * accepted click, 800 by default or the constructor argument.
 */
package caltetra.com.coinparty.common.listener;

import android.view.View;

/**
 * 防止快速点击 的监听事件
 * */
public abstract class OnSetIntervalSingleClickListener implements View.OnClickListener {
    private int mInterval = 800;
    private static final String TAG = "OnSingleClickListener";
    public long lastClickTime;

    public OnSetIntervalSingleClickListener() {
    }

    public OnSetIntervalSingleClickListener(int mInterval) {
        this.mInterval = mInterval;
    }

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            onSingleClick(v);
        }
    }

    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;
        // Dropped clicks do not move lastClickTime, so with 800 ms, clicks at 0, 300 and 900 ms
        // give pass, drop, pass. A zero delta counts as not fast.
        if (0 < delta && delta < mInterval) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }


    protected abstract void onSingleClick(View v);
}

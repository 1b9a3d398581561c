/*
 * Image button that tells short taps from long presses. A tap calls the short-click listener and
 * can play a short sound. A long press either fires the repeat listener once or starts a
 * background thread that, while the view stays pressed, posts messages to a handler so the repeat
 * listener runs on the handler's thread. Release or cancel restores alpha, ends the long-press
 * state, notifies the cancel listener and stops the sound. Listeners are read from fields at event
 * time, so they can be set at any point before a press.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;

public class LongEventImageView extends androidx.appcompat.widget.AppCompatImageView {

    private MyHandler handler;
    private boolean mInLongClick;
    private LongClickRepeatListener repeatListener;
    /**
     * Repeat period in milliseconds, used only by the repeating thread.
     */
    private long intervalTime;
    private boolean longClickNoRepeat;
    private ShortClickListener mShortClickListener;
    private OnLongClickCancelListener mOnLongClickCancelListener;

    public void setShortClickListener(ShortClickListener shortClickListener) {
        mShortClickListener = shortClickListener;
    }

    public void setLongClickNoRepeat(boolean longClickNoRepeat) {
        this.longClickNoRepeat = longClickNoRepeat;
    }

    private boolean playSound = true; //是否启用声音按钮
    private boolean clickViewState = false;

    public LongEventImageView(Context context) {
        super(context);
        init();
    }

    public LongEventImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongEventImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // A Handler built with no arguments binds to the looper of the constructing thread,
        // normally the main thread, so repeat actions run there.
        handler = new MyHandler(this);

        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mInLongClick = true;
                if (longClickNoRepeat) {
                    if (repeatListener != null) {
                        repeatListener.repeatAction(v);
                    }
                } else {
                    // Each long press starts a new thread, which ends once the view is no longer
                    // pressed.
                    new Thread(new LongClickThread()).start();
                }
                // Returning true consumes the long press, so Android does not also perform the
                // click on release and the short-click listener stays silent.
                return true;
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShortClickListener != null) {
                    mShortClickListener.onClick(v);
                }
                if (playSound) {
                    MediaController.getInstance().playActionMusic(v.getContext(), R.raw.move_short);
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (clickViewState) {
                    setAlpha(0.7f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (clickViewState) {
                    setAlpha(1.0f);
                }
                // Runs on both UP and CANCEL, so a press interrupted by a parent still ends the
                // long-press state.
                checkResetLongClick();
                if (playSound) {
                    MediaController.getInstance().stop();
                }
                break;
        }

        // Calling super keeps the view's own pressed state and click and long-click detection,
        // which the listeners and the repeat loop depend on.
        return super.onTouchEvent(event);
    }

    private void checkResetLongClick() {
        // The cancel listener fires only when a long press actually began, never after a short
        // tap.
        if (mInLongClick) {
            mInLongClick = false;
            if (mOnLongClickCancelListener != null) {
                mOnLongClickCancelListener.onLongClickCancel(this);
            }
        }
    }

    public void setPlaySound(boolean play) {
        playSound = play;
    }

    public void setClickViewState(boolean play) {
        clickViewState = play;
    }

    /**
     * Static with a weak reference, so queued messages do not keep the view alive; messages that
     * arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LongEventImageView> ref;

        MyHandler(LongEventImageView homeActivity) {
            ref = new WeakReference<>(homeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LongEventImageView button = ref.get();
            if (button != null) {
                if (button.repeatListener != null) {
                    button.repeatListener.repeatAction(button);
                }
            }
        }
    }

    public interface LongClickRepeatListener {
        void repeatAction(View view);
    }

    public interface OnLongClickCancelListener {
        void onLongClickCancel(View view);
    }

    public interface ShortClickListener {
        void onClick(View view);
    }

    public void setLongClickRepeatListener(LongClickRepeatListener repeatListener, long intervalTime) {
        this.repeatListener = repeatListener;
        this.intervalTime = intervalTime;
    }

    public void setLongClickRepeatListener(LongClickRepeatListener repeatListener) {
        // With the default 10 ms, the thread sleeps 10/5 = 2 ms per loop and posts on every fifth
        // loop, about once per 10 ms.
        setLongClickRepeatListener(repeatListener, 10);
    }

    public void setOnLongClickCancelListener(OnLongClickCancelListener onLongClickCancelListener) {
        mOnLongClickCancelListener = onLongClickCancelListener;
    }

    private class LongClickThread implements Runnable {
        private int num;

        @Override
        public void run() {
            // isPressed is read from this background thread; super.onTouchEvent clears the pressed
            // state on release, which ends the loop.
            while (isPressed()) {
                num++;
                if (num % 5 == 0) { //每 5 次循环发送一次，即每个 intervalTime 触发一次
                    handler.sendEmptyMessage(1);
                }
                // Integer division gives 0 when intervalTime is below 5, and the loop then runs
                // without pausing.
                SystemClock.sleep(intervalTime / 5);
            }
        }
    }

}

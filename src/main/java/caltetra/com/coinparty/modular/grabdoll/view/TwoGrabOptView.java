/*
 * Turns one image button into a two-phase claw control that reports byte commands through
 * OnTouchBackOption. A press sends a command chosen by state, and the release sends the paired
 * command, after which state becomes STATE_NORMAL, so later presses send nothing until setState
 * changes it. In the first phase, the release also schedules command 101 and a switch to STATE_UP
 * one second later. setBackOption registers the view on EventBus, where it records the angle from
 * TurnAngleEvent, and detaching unregisters it and cancels pending runnables.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import caltetra.com.coinparty.modular.grabdoll.event.TurnAngleEvent;
import caltetra.com.coinparty.modular.mpush.coreoption.OptionEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoGrabOptView extends AppCompatImageView {
    public static final int STATE_RIGHT = 0;
    public static final int STATE_UP = 1;
    public static final int STATE_NORMAL = -1;

    /**
     * With zero delay the press runnable runs on the next message-loop pass, and the release check
     * elapsed >= 0 always passes.
     */
    private static final long LONG_CLICK_DURATION = 0;

    private Handler mHandlerLongClick;
    private Runnable mRunnableLongClick;
    private boolean mInOpt;
    private long mCurrentDownTimer;

    /**
     * 0 左右  1上输
     */
    private int state = STATE_RIGHT;

    /**
     * Updated from TurnAngleEvent on the main thread.
     */
    private BasePlayerLayout.Angle angle = BasePlayerLayout.Angle.FIRST;


    private Handler mHandlerToggle;
    private Runnable mRunnableToggle;

    private OnTouchBackOption backOption;

    public TwoGrabOptView(Context context) {
        this(context, null);
    }

    public TwoGrabOptView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoGrabOptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHandlerLongClick = new Handler();
        // Press action: sets mInOpt so the release knows the press was handled, then sends RIGHT
        // in STATE_RIGHT or BACK in STATE_UP, and nothing in STATE_NORMAL.
        mRunnableLongClick = new Runnable() {
            @Override
            public void run() {
                mInOpt = true;
                if (backOption != null) {
                    if (state == STATE_RIGHT) {
                        backOption.touchBackOption(OptionEnum.OPTION_RIGHT.cmd);
                    } else if (state == STATE_UP) {
                        backOption.touchBackOption(OptionEnum.OPTION_BACK.cmd);
                    }
                }
            }
        };
        mHandlerToggle = new Handler();
        // Fires one second after a first-phase release, sends byte 101 and moves to STATE_UP so
        // the next press uses the second command pair.
        mRunnableToggle = new Runnable() {
            @Override
            public void run() {
                backOption.touchBackOption((byte) 101);
                state = STATE_UP;
            }
        };
    }

    public void setBackOption(OnTouchBackOption backOption) {
        this.backOption = backOption;
        // Guarded because this setter can be called more than once, and a second register call
        // would fail for an already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }


    public interface OnTouchBackOption {
        void touchBackOption(byte cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TurnAngleEvent event) {
        angle = event.angle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            setPressed(true);
            mInOpt = false;
            mCurrentDownTimer = System.currentTimeMillis();
            // Cancelling before posting keeps at most one pending press action when downs repeat.
            mHandlerLongClick.removeCallbacks(mRunnableLongClick);
            mHandlerLongClick.postDelayed(mRunnableLongClick, LONG_CLICK_DURATION);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            setPressed(false);
            if (backOption == null) return true;
            // If the release comes before the press runnable has run, that runnable is cancelled,
            // so the press command is never sent, but mInOpt still becomes true and the release
            // command goes out.
            if (!mInOpt) {
                mHandlerLongClick.removeCallbacks(mRunnableLongClick);
                mInOpt = System.currentTimeMillis() - mCurrentDownTimer >= LONG_CLICK_DURATION;
            }
            if (mInOpt) {
                // Trace: state 0 sends RIGHT on press and LEFT on release, goes to -1, then 101
                // arrives after 1000 ms with state 1. The next press sends BACK, its release sends
                // FRONT, and state goes back to -1.
                if (state == 0) {
                    backOption.touchBackOption(OptionEnum.OPTION_LEFT.cmd);//发送左右+上键
                    state = STATE_NORMAL;
                    mHandlerToggle.removeCallbacks(mRunnableToggle);
                    mHandlerToggle.postDelayed(mRunnableToggle, 1000);
                } else if (state == 1) {
                    backOption.touchBackOption(OptionEnum.OPTION_FRONT.cmd);
                    state = STATE_NORMAL;
                }
            }
            break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in setBackOption; removing both callbacks stops delayed
        // commands after the view is gone.
        EventBus.getDefault().unregister(this);
        mHandlerLongClick.removeCallbacks(mRunnableLongClick);
        mHandlerToggle.removeCallbacks(mRunnableToggle);
    }
}

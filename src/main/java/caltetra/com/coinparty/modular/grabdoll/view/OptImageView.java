/*
 * Image button that reports raw press and release instead of clicks. onTouchEvent calls the repeat
 * listener once on ACTION_DOWN and the cancel listener on ACTION_UP or ACTION_CANCEL. Any
 * repeating while the finger is down is left to the listener's owner.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class OptImageView extends AppCompatImageView {
    public OptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (repeatListener != null) {
                    repeatListener.repeatAction(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnLongClickCancelListener != null) {
                    mOnLongClickCancelListener.onLongClickCancel(this);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here, so UP and CANCEL
        // arrive, and it also stops the usual click and long-click handling.
        return true;
    }

    public interface LongClickRepeatListener {
        void repeatAction(View view);
    }

    public interface OnLongClickCancelListener {
        void onLongClickCancel(View view);
    }

    /**
     * Both listeners are optional; onTouchEvent skips a null one.
     */
    private LongClickRepeatListener repeatListener;

    private OnLongClickCancelListener mOnLongClickCancelListener;

    public void setLongClickRepeatListener(LongClickRepeatListener clickRepeatListener,
                                           long interval) {
        this.repeatListener = clickRepeatListener;

    }

    public void setLongClickRepeatListener(LongClickRepeatListener clickRepeatListener) {
        this.setLongClickRepeatListener(clickRepeatListener, 10l);
    }

    public void setOnLongClickCancelListener(OnLongClickCancelListener longClickCancelListener) {
        this.mOnLongClickCancelListener = longClickCancelListener;
    }
}

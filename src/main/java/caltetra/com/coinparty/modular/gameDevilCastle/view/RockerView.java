/*
 * Draws a joystick as a base disc with a knob that follows the finger but stays inside the base,
 * and reports the knob's direction to a listener. onSizeChanged sets the geometry that onDraw and
 * moveRocker both read. onTouchEvent sends down and move events to moveRocker, which picks a
 * direction and calls changeDirection whenever it differs from curDirection. changeDirection ends
 * any running long press, restarts the timer in directionStartTime and posts longClickRunnable.
 * That runnable turns the press into a long press if it is still waiting when the delay ends.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 恶魔城堡的摇杆：画出底盘和摇杆头，摇杆头随手指移动（不出底盘），
 * 按方向模式把摇杆头相对圆心的角度换算成方向，回调给设置的监听。
 * 在同一方向按住超过 {@link #LONG_CLICK_TIME} 毫秒为长按，松手或换方向时以 DIRECTION_CENTER 结束长按。
 */
public class RockerView extends View {
    /**
     * onMeasure converts this to pixels, so at density 2 the default is 240 px.
     */
    private static final int DEFAULT_SIZE_DP = 120;
    /**
     * 摇杆头离圆心不到底盘半径的这一比例时为中心（无方向）
     */
    private static final float CENTER_RATIO = 0.25F;
    /**
     * 同一方向按住多久算长按（毫秒）
     */
    private static final long LONG_CLICK_TIME = 500;

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER
    }

    /**
     * 四个方向，每个方向占 90 度，扇区相对坐标轴转 45 度，即坐标轴在扇区正中
     */
    public enum DirectionMode {
        DIRECTION_4_ROTATE_45
    }

    /**
     * MOVE：每次移动都回调方向；STATE_CHANGE：方向改变时才回调
     */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();

        /**
         * 长按开始时带长按方向，长按结束时带 DIRECTION_CENTER；longClickTime 为已按住的毫秒数
         */
        void onLongClickCallBack(int longClickTime, Direction direction);
    }

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rockerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, baseRadius, rockerRadius;
    private float rockerX, rockerY;

    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_STATE_CHANGE;
    private OnShakeListener onShakeListener;

    private Direction curDirection = Direction.DIRECTION_CENTER;
    private long directionStartTime;
    private boolean isLongClick;
    /**
     * changeDirection removes this before every change and posts it only for non-centre
     * directions, so when it runs, curDirection is still the direction it was posted for;
     * isLongClick stops a second start callback.
     */
    private final Runnable longClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (curDirection != Direction.DIRECTION_CENTER && !isLongClick) {
                isLongClick = true;
                if (onShakeListener != null) {
                    onShakeListener.onLongClickCallBack(pressedTime(), curDirection);
                }
            }
        }
    };

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        basePaint.setColor(Color.parseColor("#99242360"));
        rockerPaint.setColor(Color.parseColor("#FEE202"));
    }

    public void setCallBackMode(CallBackMode callBackMode) {
        this.callBackMode = callBackMode;
    }

    /**
     * directionMode 只有四方向转 45 度一种，按它换算方向
     */
    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps the default when the spec is unspecified, caps it under AT_MOST and
        // replaces it under EXACTLY.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2F;
        centerY = h / 2F;
        // The base fits the smaller side and the knob is a third of it: a 240x300 view gives
        // baseRadius 120, rockerRadius 40, 80 px of travel and a centre zone under 30 px.
        baseRadius = Math.min(w, h) / 2F;
        rockerRadius = baseRadius / 3F;
        rockerX = centerX;
        rockerY = centerY;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, baseRadius, basePaint);
        canvas.drawCircle(rockerX, rockerY, rockerRadius, rockerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onShakeListener != null) {
                    onShakeListener.onStart();
                }
                // The knob jumps to the touch point, so a press away from the centre yields a
                // direction at once.
                moveRocker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveRocker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rockerX = centerX;
                rockerY = centerY;
                invalidate();
                // Runs before onFinish, so any long-press end (DIRECTION_CENTER) arrives first; on
                // release the listener gets no direction() call.
                changeDirection(Direction.DIRECTION_CENTER);
                if (onShakeListener != null) {
                    onShakeListener.onFinish();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveRocker(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.hypot(dx, dy);
        float maxDistance = baseRadius - rockerRadius;
        // 摇杆头不出底盘
        if (distance > maxDistance && distance > 0) {
            // Scales the offset onto the travel circle without changing its angle: dx 160, dy 0
            // with max 80 gives dx 80.
            dx = (float) (dx * maxDistance / distance);
            dy = (float) (dy * maxDistance / distance);
        }
        rockerX = centerX + dx;
        rockerY = centerY + dy;
        invalidate();

        // Uses the unclamped finger distance for the centre test; clamping keeps the angle, so
        // getDirection's result is unchanged.
        Direction direction = distance < baseRadius * CENTER_RATIO ? Direction.DIRECTION_CENTER : getDirection(dx, dy);
        // In STATE_CHANGE mode this is the only place direction() is called.
        if (direction != curDirection) {
            changeDirection(direction);
            if (onShakeListener != null) {
                onShakeListener.direction(direction);
            }
        } else if (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE && onShakeListener != null) {
            onShakeListener.direction(direction);
        }
    }

    /**
     * 角度从 x 轴正向顺时针量（屏幕 y 轴向下）：[315,45) 右，[45,135) 下，[135,225) 左，[225,315) 上
     */
    private Direction getDirection(float dx, float dy) {
        // atan2 returns (-180, 180]; adding 360 to negatives maps the angle into [0, 360), so dx 0
        // and dy -10 gives -90, then 270, which is UP.
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        if (angle >= 315 || angle < 45) {
            return Direction.DIRECTION_RIGHT;
        } else if (angle < 135) {
            return Direction.DIRECTION_DOWN;
        } else if (angle < 225) {
            return Direction.DIRECTION_LEFT;
        } else {
            return Direction.DIRECTION_UP;
        }
    }

    /**
     * 方向改变：结束上一方向的长按，新方向重新计时
     */
    private void changeDirection(Direction direction) {
        // Drops a pending long-press check so it cannot fire for the old direction.
        removeCallbacks(longClickRunnable);
        if (isLongClick) {
            isLongClick = false;
            if (onShakeListener != null) {
                onShakeListener.onLongClickCallBack(pressedTime(), Direction.DIRECTION_CENTER);
            }
        }
        curDirection = direction;
        // uptimeMillis is the clock postDelayed uses, so pressedTime matches the delay.
        directionStartTime = SystemClock.uptimeMillis();
        if (direction != Direction.DIRECTION_CENTER) {
            postDelayed(longClickRunnable, LONG_CLICK_TIME);
        }
    }

    private int pressedTime() {
        // Counts from the last direction change, so the end callback's time includes the 500 ms
        // before the long press began.
        return (int) (SystemClock.uptimeMillis() - directionStartTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Prevents the runnable from reaching the listener after the view leaves the window.
        removeCallbacks(longClickRunnable);
        super.onDetachedFromWindow();
    }
}

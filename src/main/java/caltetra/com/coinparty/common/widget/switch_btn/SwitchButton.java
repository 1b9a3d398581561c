package caltetra.com.coinparty.common.widget.switch_btn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import caltetra.com.coinparty.common.utils.DensityUtils;

/**
 * An on/off switch of the settings screens: a rounded track, green when on and grey when off, with
 * a white knob at the matching end. A tap toggles it and calls the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#4CD964");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
    }

    /**
     * Sets the state; a change calls the listener as any change does. animate is accepted for the
     * callers' sake, the knob moves at once.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DensityUtils.dp2px(getContext(), 50), widthMeasureSpec);
        int height = resolveSize(DensityUtils.dp2px(getContext(), 28), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        float cx = isChecked() ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }
}

// Stand-in for RollingTextView (io.github.yvescheung:RollingText, not served here): a View that
// holds and draws one line of text. An animated setText rolls each changed character, aligned from
// the right, from its old value to its new one over the animation duration; getText() always
// returns the new text. Reads android:textSize, textColor, gravity and text from its layout.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

/**
 * Each changed character rolls directly from its old value to its new one. The library can also
 * roll a character through the characters between them in char orders added to the view, which
 * this stub has no way to take.
 */
public class RollingTextView extends View {

    /** Sorted by attribute id, as obtainStyledAttributes requires. */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.gravity, android.R.attr.text};

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mText = "";
    private CharSequence mOldText = "";
    /** 0 shows the old text, 1 the new one. */
    private float mProgress = 1f;
    private int mGravity;
    private long mAnimationDuration = 750;
    private Interpolator mInterpolator = new LinearInterpolator();
    private CharOrderStrategy mCharStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_UP);
    private ValueAnimator mAnimator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        mPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics())));
        mPaint.setColor(a.getColor(1, Color.BLACK));
        mGravity = a.getInt(2, Gravity.START | Gravity.CENTER_VERTICAL);
        CharSequence text = a.getText(3);
        a.recycle();
        if (text != null) {
            mText = text;
        }
    }

    public void setText(CharSequence text) {
        setText(text, true);
    }

    public void setText(CharSequence text, boolean animate) {
        if (text == null) {
            text = "";
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mOldText = mText;
        mText = text;
        if (animate && mAnimationDuration > 0 && !mOldText.toString().equals(text.toString())) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(mAnimationDuration);
            mAnimator.setInterpolator(mInterpolator);
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mProgress = 0f;
            mAnimator.start();
        } else {
            mProgress = 1f;
        }
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return mText;
    }

    public void setAnimationDuration(long duration) {
        mAnimationDuration = duration;
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        mCharStrategy = strategy;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = Math.max(mPaint.measureText(mText.toString()), mPaint.measureText(mOldText.toString()));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String oldText = mOldText.toString();
        String newText = mText.toString();
        int columns = Math.max(oldText.length(), newText.length());
        float[] widths = new float[columns];
        float total = 0;
        for (int i = 0; i < columns; i++) {
            String oldChar = charAt(oldText, i - (columns - oldText.length()));
            String newChar = charAt(newText, i - (columns - newText.length()));
            float oldWidth = mPaint.measureText(oldChar);
            widths[i] = oldWidth + (mPaint.measureText(newChar) - oldWidth) * mProgress;
            total += widths[i];
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = getPaddingLeft();
        if (horizontal == Gravity.RIGHT) {
            x += contentWidth - total;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (contentWidth - total) / 2;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2 - fm.ascent;
        // The old character moves out of the line the strategy's way while the new one moves in.
        float step = mCharStrategy.getDirection().sign * lineHeight;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int i = 0; i < columns; i++) {
            String oldChar = charAt(oldText, i - (columns - oldText.length()));
            String newChar = charAt(newText, i - (columns - newText.length()));
            if (mProgress >= 1f || oldChar.equals(newChar)) {
                canvas.drawText(newChar, x, baseline, mPaint);
            } else {
                canvas.drawText(oldChar, x, baseline + step * mProgress, mPaint);
                canvas.drawText(newChar, x, baseline + step * (mProgress - 1), mPaint);
            }
            x += widths[i];
        }
        canvas.restore();
    }

    private static String charAt(String text, int index) {
        return index >= 0 && index < text.length() ? String.valueOf(text.charAt(index)) : "";
    }
}

/*
 * Shows a code string as a row of separate boxes of equal size, one TextView per character. The
 * size, margin, colour and background come from styled attributes read once in init. setText trims
 * the string, removes the old boxes and builds new ones in order.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

public class InvitationCodeView extends LinearLayout{
    private int mTextSize;
    private int mTextColor;
    private int mTextWidth;
    private int mTextHeight;
    private String textContent = "";
    private int mTextLenth;
    private int mTextMargin;
    private Drawable mTextDrawable;
    public InvitationCodeView(Context context) {
        super(context);
        init(context,null);
    }

    public InvitationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public InvitationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context,AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InvitationCodeView);
        // The defaults are raw pixels, not dp, because getDimensionPixelSize returns its default
        // value unchanged.
        mTextHeight = array.getDimensionPixelSize(R.styleable.InvitationCodeView_codeTextHeight, 20);
        mTextWidth = array.getDimensionPixelSize(R.styleable.InvitationCodeView_codeTextWidth, 20);
        mTextSize = array.getDimensionPixelSize(R.styleable.InvitationCodeView_codeTextSize,13);
        mTextMargin = array.getDimensionPixelSize(R.styleable.InvitationCodeView_codeTextMargin,4);
        mTextColor = array.getColor(R.styleable.InvitationCodeView_codeTextColor, Color.parseColor("#ff80a8"));
        mTextDrawable = array.getDrawable(R.styleable.InvitationCodeView_codeTextDrawable);
        array.recycle();
    }

    private void initTextViews(){
        for (int i = 0; i <mTextLenth; i++) {
            TextView mTextViews = new TextView(getContext());
            mTextViews.setText(String.valueOf(textContent.charAt(i)));
            // mTextSize is held in pixels and passed through DensityUtils.px2sp, because
            // setTextSize takes sp.
            mTextViews.setTextSize(DensityUtils.px2sp(getContext(), mTextSize));
            mTextViews.setTextColor(mTextColor);

            mTextViews.setWidth(mTextWidth);
            mTextViews.setHeight(mTextHeight);
            // Every box receives the same Drawable instance, which is null when the attribute is
            // absent.
            mTextViews.setBackgroundDrawable(mTextDrawable);
            mTextViews.setGravity(Gravity.CENTER);
            // Only the boxes before the last get a right margin, so gaps appear only between
            // boxes.
            if (i!=mTextLenth-1){
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, mTextMargin, 0);
                mTextViews.setLayoutParams(params);
            }
            addView(mTextViews);
        }
    }

    public void setText(String text){
        // text must be non-null. Surrounding whitespace is dropped before counting, so "  AB12 "
        // yields four boxes, and an empty string leaves no children.
        textContent = text.trim();
        mTextLenth = text.trim().length();
        removeAllViews();
        initTextViews();
    }
}

/*
 * Fits its text to the first width it measures. The first positive measured width becomes a fixed
 * maxWidth, and each later text change sets the px text size that InputUtils computes for that
 * width.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import caltetra.com.coinparty.common.utils.InputUtils;

public class ScaleSizeTextView extends AppCompatTextView {
    private int maxWidth;
    public ScaleSizeTextView(@NonNull Context context) {
        super(context);
    }

    public ScaleSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleSizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // maxWidth is captured only once; setText(getText()) then reruns onTextChanged so the
        // current text is resized too. A zero measure leaves maxWidth at 0, and the capture is
        // tried again on the next pass.
        if (maxWidth<=0){
            maxWidth = getMeasuredWidth();
            setText(getText());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first positive measure, text keeps its original size.
        if(maxWidth>0){
            setTextSize(TypedValue.COMPLEX_UNIT_PX, InputUtils.getMaxTextSizeWithMaxWidth(text.toString(),getPaint(),maxWidth));
        }
    }
}

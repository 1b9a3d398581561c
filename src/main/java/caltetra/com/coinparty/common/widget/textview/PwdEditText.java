/*
 * Draws a four-slot code entry: an underline for each slot and each typed character centered in
 * its slot. onDraw never calls super, so the EditText's own text drawing is replaced.
 * onTextChanged caches the text for onDraw and notifies the listener when exactly PWD_LENGTH
 * characters are present.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;

public class PwdEditText extends AppCompatEditText {
    public static final int PWD_LENGTH = 4;
    private int passwordLength = PWD_LENGTH;

    private Paint passwordPaint;

    private PwdCompleteListener pwdCompleteListener;
    private Paint linePaint;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(ContextCompat.getColor(context, R.color.white));
        passwordPaint.setTextSize(getTextSize());

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(ContextCompat.getColor(context, R.color.color_C1C0DC));
    }

    public void setPwdCompleteListener(PwdCompleteListener pwdCompleteListener) {
        this.pwdCompleteListener = pwdCompleteListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float start;
        int paddingLeft=22;
        // Slot geometry uses integer division. With width 400, andEbit is 100 and half is 50, so
        // underline j runs from 22+100j to 100(j+1)-22 and is 2 px tall at the bottom, and
        // character i is centered at 50+100i.
        float half = width / passwordLength / 2;
        float andEbit = width / passwordLength;
        // underline for each digit slot
        for (int j = 0; j < passwordLength; j++) {
            start = paddingLeft+j * andEbit;
            canvas.drawRect(start, height-2, (j + 1) * andEbit-paddingLeft, height, linePaint);
        }
        // each entered digit centered in its slot
        for (int i = 0; i < pwdLength; i++) {
            int endWidth = (int) (width * i / passwordLength + half);
            String substring = nums.substring(i, i + 1);
            numwidth = (int) Math.ceil(passwordPaint.measureText(substring));
            // The baseline uses half the glyph's measured width as a rough vertical offset from
            // the middle.
            canvas.drawText(substring, endWidth - numwidth / 2, height / 2 + numwidth / 2, passwordPaint);
        }
    }

    /**
     * Set by onTextChanged and read by onDraw; with pwdLength 0 onDraw never touches nums, so a
     * null nums before any text causes no call on it.
     */
    private String nums;
    private int pwdLength;
    private int numwidth;

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        pwdLength = text.toString().length();
        nums = text.toString();
        // Fires on each change that leaves exactly four characters, including deleting back down
        // to four from a longer text.
        if (pwdLength == PWD_LENGTH) {
            if (pwdCompleteListener != null) {
                pwdCompleteListener.onPwdComplete(nums);
            }
        }
        invalidate();
    }

    public interface PwdCompleteListener {
        void onPwdComplete(String nums);
    }
}

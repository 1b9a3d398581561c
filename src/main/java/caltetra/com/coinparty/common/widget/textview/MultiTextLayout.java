/*
 * Splits one delimited string into a column of TextViews inside this LinearLayout, one per piece,
 * each parsed as HTML and styled the same way.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.StringUtil;

public class MultiTextLayout extends LinearLayout {
    /**
     * Extra line spacing inside each piece and top margin between pieces, in px.
     */
    private int lineExtra = DensityUtils.dp2px(3.0f);
    private int splitExtra = DensityUtils.dp2px(8.0f);
    private int textColor = R.color.color_CAB7FF;

    public MultiTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMultiText(String allStr) {
        setMultiText(allStr,"@#");
    }

    public void setMultiText(String allStr, String flag) {
        // Empty input returns before removeAllViews, so the previous pieces stay on screen.
        if (StringUtil.isEmpty(allStr)) return;
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // String.split treats flag as a regex and drops trailing empty pieces, so "a@#b@#" yields
        // two views, the second with a splitExtra top margin.
        String[] split = allStr.split(flag);
        for (int i = 0; i < split.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(12);
            textView.setTextColor(ContextCompat.getColor(getContext(), textColor));
            textView.setLineSpacing(lineExtra, 1.0f);
            textView.setText(Html.fromHtml(split[i]));
            FontsUtils.getInstance(getContext()).setTextViewTypeface(textView, 2);
            // Every piece after the first shares the single params object with topMargin set to
            // splitExtra, while the first gets fresh params with no margin.
            if (i != 0) {
                params.topMargin = splitExtra;
                addView(textView, params);
            } else {
                addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}

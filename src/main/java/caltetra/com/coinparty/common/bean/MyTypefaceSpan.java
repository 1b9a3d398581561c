package caltetra.com.coinparty.common.bean;

import android.graphics.Typeface;

import caltetra.com.coinparty.common.widget.textview.CustomTypefaceSpan;

/**
 * The same span as CustomTypefaceSpan, under the name FontsUtils uses.
 */
public class MyTypefaceSpan extends CustomTypefaceSpan {

    public MyTypefaceSpan(Typeface typeface) {
        super(typeface);
    }
}

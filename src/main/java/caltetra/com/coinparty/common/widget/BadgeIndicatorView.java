/*
 * Shows a row of page-indicator dots. setCount rebuilds the row from scratch with one ImageView
 * per page: the selected page is a 16dp-wide pill in one drawable, and each other page is a 6dp
 * dot in another drawable. Children are centred, and the divider drawable goes between them.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

public class BadgeIndicatorView extends LinearLayout {

    private Context mContext;
    public int mSelect;
    private int mCount;
    private int sizeNormal;
    private int width;

    public BadgeIndicatorView(Context context) {
        this(context, null);
    }

    public BadgeIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        mContext = context;
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_badge_indicator));
        // Dot size and selected width are converted from dp to pixels once, at construction.
        sizeNormal = DensityUtils.dp2px(context, 6);
        width = DensityUtils.dp2px(context, 16);
        // One selected dot is shown from the start, so the view is not empty before the first
        // setCount.
        setCount(1, 0);
    }

    /**
     * For example, count 3 with select 1 gives widths of 6, 16 and 6 dp. A select outside
     * 0..count-1 leaves every dot plain, and a count of 0 leaves the row empty.
     */
    public void setCount(int count, int select) {
        // The old children are cleared first, so repeated calls replace the row instead of
        // appending to it.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(select == i ? width : sizeNormal, sizeNormal);
            ImageView iv = new ImageView(mContext);
            if (select == i) {
                iv.setImageResource(R.drawable.shape_e99cff_radius_100);
            } else {
                iv.setImageResource(R.drawable.shape_white_radius_100);
            }
            iv.setLayoutParams(param);
            addView(iv);
        }
        invalidate();
    }
}

/*
 * Builds a settings-style row with a start label, an optional end label, an optional header icon,
 * an arrow icon and an unread dot, all configured from XML attributes. init inflates the layout,
 * reads the styleable attributes and picks one of two background views, and the setters change
 * text and visibility afterwards. Clicks go through the background views rather than the layout
 * itself, which is why setOnClickListener is overridden.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;

public class UserCenterCommonLayout extends ConstraintLayout {
    private TextView mTxtStart;
    private TextView mTxtEnd;
    private String mTextStart;
    private String mTextEnd;
    /**
     * Defaults to false; set from the ucTextEndVisible attribute or from setTxtEndVisible.
     */
    private boolean mTxtEndVisible;
    private ImageView img_header;
    /**
     * bg_base is used when no ucBackground is given, and bg_base_normal carries the custom
     * drawable when one is; init hides whichever is not used.
     */
    private View mViewBGBase;
    private View bg_base_normal;
    private ImageView img_base_go;
    private View mViewUnread;

    public UserCenterCommonLayout(@NonNull Context context) {
        this(context, null);
    }

    public UserCenterCommonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterCommonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.weight_user_center_common, this);
        mTxtStart = (TextView) findViewById(R.id.txt_base_start);
        mTxtEnd = (TextView) findViewById(R.id.txt_base_end);
        mViewUnread = findViewById(R.id.view_unread);
        mViewBGBase = findViewById(R.id.bg_base);
        bg_base_normal = findViewById(R.id.bg_base_normal);
        img_header = (ImageView) findViewById(R.id.img_header);
        img_base_go = (ImageView) findViewById(R.id.img_base_go);
        // Without attributes, both labels stay empty and the end label is hidden. Both backgrounds
        // and the header image stay visible as inflated.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserCenterCommonLayout);
            mTextStart = ta.getString(R.styleable.UserCenterCommonLayout_ucTextStart);
            mTxtEndVisible = ta.getBoolean(R.styleable.UserCenterCommonLayout_ucTextEndVisible, false);
            mTextEnd = ta.getString(R.styleable.UserCenterCommonLayout_ucTextEnd);
            // A custom background hides bg_base, and its absence hides bg_base_normal, so exactly
            // one background view stays visible.
            Drawable bgDrawable = ta.getDrawable(R.styleable.UserCenterCommonLayout_ucBackground);
            if (bgDrawable != null) {
                mViewBGBase.setVisibility(View.GONE);
                bg_base_normal.setBackground(bgDrawable);
            } else {
                bg_base_normal.setVisibility(View.GONE);
            }
            Drawable headerDrawable = ta.getDrawable(R.styleable.UserCenterCommonLayout_ucHeaderDrawable);
            if (headerDrawable != null) {
                img_header.setImageDrawable(headerDrawable);
            } else {
                // The header icon is hidden unless ucHeaderDrawable is given; the arrow keeps its
                // inflated image unless ucGoDrawable replaces it.
                img_header.setVisibility(View.GONE);
            }

            Drawable goDrawable = ta.getDrawable(R.styleable.UserCenterCommonLayout_ucGoDrawable);
            if (goDrawable != null) {
                img_base_go.setImageDrawable(goDrawable);
            }

            // Sizes default to 14 sp and 12 sp converted to pixels. They are applied in pixel
            // units so the attribute dimension is not scaled a second time.
            float txtStartSize = ta.getDimension(R.styleable.UserCenterCommonLayout_ucTextStartSize, DensityUtils.sp2px(context, 14));
            mTxtStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtStartSize);

            float txtEndSize = ta.getDimension(R.styleable.UserCenterCommonLayout_ucTextEndSize, DensityUtils.sp2px(context, 12));
            mTxtEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtEndSize);

            // Colors fall back to the home_bg and color_8C79CE resources when the attributes are
            // absent.
            int txtStartColor = ta.getColor(R.styleable.UserCenterCommonLayout_ucTextStartColor, ContextCompat.getColor(getContext(), R.color.home_bg));
            mTxtStart.setTextColor(txtStartColor);

            int txtRightColor = ta.getColor(R.styleable.UserCenterCommonLayout_ucTextEndColor, ContextCompat.getColor(getContext(), R.color.color_8C79CE));
            mTxtEnd.setTextColor(txtRightColor);

            // The TypedArray is recycled only after the last attribute read; reading from it
            // afterwards is not allowed.
            ta.recycle();
        }
        mTxtStart.setText(mTextStart);
        mTxtEnd.setText(mTextEnd);
        mTxtEnd.setVisibility(mTxtEndVisible ? VISIBLE : GONE);
        if (mTxtEndVisible) {
            // The medium typeface is set only when the end label starts visible; showing it later
            // through a setter keeps the inflated typeface.
            FontsUtils.setTextViewTypefaceMedium(mTxtEnd);
        }
    }

    public void setTextStart(String textStart) {
        mTextStart = textStart;
        mTxtStart.setText(textStart);
    }

    /**
     * Unlike setTextEndVisible, this also updates the stored flag.
     */
    public void setTxtEndVisible(boolean mTxtEndVisible) {
        this.mTxtEndVisible = mTxtEndVisible;
        mTxtEnd.setVisibility(mTxtEndVisible ? VISIBLE : GONE);
    }

    public void setTextEnd(String textEnd) {
        mTextEnd = textEnd;
        mTxtEnd.setText(textEnd);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener clickListener) {
        mViewBGBase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(UserCenterCommonLayout.this);
            }
        });
        bg_base_normal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(UserCenterCommonLayout.this);
            }
        });
    }


    /**
     * Changes only the view; mTxtEndVisible keeps its earlier value.
     */
    public void setTextEndVisible(boolean show) {
        mTxtEnd.setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getTxtEnd() {
        return mTxtEnd;
    }

    public void setShowUnread(boolean show){
        mViewUnread.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Turns the end label into white status text and hides the arrow; nothing here restores the
     * arrow or the earlier color.
     */
    public void setRightTextCheck(String check) {
        mTxtEnd.setText(check);
        img_base_go.setVisibility(View.GONE);
        mTxtEnd.setTextColor(ContextCompat.getColor(ApplicationEntrance.getInstance(), R.color.white));
    }
}

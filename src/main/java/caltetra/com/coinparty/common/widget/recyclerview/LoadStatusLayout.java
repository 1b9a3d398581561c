/*
 * Overlays a loading view or an empty-state view on a list area and records which one is showing.
 * Each show method sets mLoadStatus and toggles the two inner views. showContent hides the whole
 * layout so the content underneath shows through. The empty tip's text and colour come from XML
 * attributes or the chained setters, and a new layout starts in the loading state.
 */
package caltetra.com.coinparty.common.widget.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import caltetra.com.coinparty.R;

public class LoadStatusLayout extends FrameLayout {

    /**
     * The values are not in display order, so compare getLoadStatus against these constants rather
     * than by size.
     */
    public static final int LOAD_STATUS_EMPTY = 0;
    public static final int LOAD_STATUS_LOADING = 2;
    public static final int LOAD_STATUS_CONTENT = 1;

    private View mViewContainer;
    private View mViewLoading;
    private View mViewEmpty;
    private TextView mTxtLoading;
    private TextView mTxtEmptyTip;

    private int mLoadStatus = LOAD_STATUS_LOADING;

    public LoadStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoadStatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_status, this);
        mTxtEmptyTip = findViewById(R.id.txt_empty_tip);
        mViewContainer = findViewById(R.id.view_container);
        mViewLoading = findViewById(R.id.view_loading);
        mViewEmpty = findViewById(R.id.view_empty);
        mTxtLoading = findViewById(R.id.view_loading_txt);

        if (attrs != null) {
            // Reads emptyTip and emptyTextColor and applies each only when present, otherwise
            // keeping the layout's defaults. The TypedArray is recycled afterwards.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadStatusLayout);
            int emptyImage = ta.getResourceId(R.styleable.LoadStatusLayout_emptyImage, -1);

            String emptyTip = ta.getString(R.styleable.LoadStatusLayout_emptyTip);
            if (!TextUtils.isEmpty(emptyTip)) {
                mTxtEmptyTip.setText(emptyTip);
            }

            ColorStateList emptyTextColors = ta.getColorStateList(R.styleable.LoadStatusLayout_emptyTextColor);
            if (emptyTextColors != null) {
                mTxtEmptyTip.setTextColor(emptyTextColors);
            }

            ta.recycle();
        }

        // Runs after the attributes are read, so every new instance starts visible with the
        // loading view showing, matching mLoadStatus's initial value.
        showLoading();
    }

    public void showEmpty(){
        mLoadStatus = LOAD_STATUS_EMPTY;
        // Makes the layout visible again, because showContent may have set it to GONE.
        this.setVisibility(VISIBLE);
        mViewEmpty.setVisibility(VISIBLE);
        mViewLoading.setVisibility(GONE);
    }

    public void showLoading(){
        mLoadStatus = LOAD_STATUS_LOADING;
        this.setVisibility(VISIBLE);
        mViewEmpty.setVisibility(GONE);
        mViewLoading.setVisibility(VISIBLE);
    }

    public void showContent(){
        mLoadStatus = LOAD_STATUS_CONTENT;
        mViewEmpty.setVisibility(GONE);
        mViewLoading.setVisibility(GONE);
        this.setVisibility(GONE);
    }

    /**
     * Returns this so calls can be chained, for example seEmptyTextColor(c).setEmptyTipText(id).
     */
    public LoadStatusLayout seEmptyTextColor(@ColorInt int color) {
        mTxtEmptyTip.setTextColor(color);
        return this;
    }

    public LoadStatusLayout setEmptyTipText(@StringRes int resId) {
        mTxtEmptyTip.setText(resId);
        return this;
    }

    public LoadStatusLayout setEmptyImage(@DrawableRes int drawableRes) {
        // TODO 暂时不需要
        return this;
    }

    public LoadStatusLayout setGravity(int gravity){
        setGravity(gravity, 0);
        return this;
    }

    public void setGravity(int gravity, int setEmptyDefaultTopCenter) {
    }

    /**
     * Reports the state set by the most recent show method, which is LOADING right after
     * construction.
     */
    public int getLoadStatus() {
        return mLoadStatus;
    }
}

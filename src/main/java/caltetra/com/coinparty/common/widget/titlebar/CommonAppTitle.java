/*
 * Builds the app's title bar by inflating a shared layout into this FrameLayout and holding on to
 * its background, left and right images, middle and right titles, coin amount view and right
 * option view. The constructor reads the CommonTitle XML attributes once, applies images, text,
 * color and visibility, and sizes the background group to cover the status bar. It wires the left
 * image, right image and coin view clicks to one replaceable OnCommonTitleClickListener, which
 * starts as an adapter that goes back and opens recharge. Public setters and getters let screens
 * change these parts after inflation.
 */
package caltetra.com.coinparty.common.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.CoinAmountView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;

/**
 * desc :APP的title容器布局
 */

public class CommonAppTitle extends FrameLayout {
    private ImageView iv_bg;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView middleTitle;
    private CoinAmountView mCoinAmountView;
    /**
     * Holds only the middle text read from XML; later setMiddleTitle calls change the TextView but
     * not this field.
     */
    private String mMiddleText;
    private ViewGroup mViewGroupHeight;
    /**
     * Shared by all three click handlers, which read it at click time, so a listener set later
     * takes effect without rebinding views.
     */
    private OnCommonTitleClickListener mOnCommonTitleClickListener;
    /**
     * Kept so setMiddleTitleColor can resolve color resources after construction.
     */
    private Context mContext;
    private TextView rightTitle;
    private MoreLayerTextView mMoreLayerTextViewRightOpt;

    public CommonAppTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_title_layout, this);
        iv_bg = contentView.findViewById(R.id.iv_bg);
        leftImage =  contentView.findViewById(R.id.iv_left_title);
        rightImage =  contentView.findViewById(R.id.iv_right_title);
        middleTitle =  contentView.findViewById(R.id.tv_middle_title);
        mCoinAmountView = contentView.findViewById(R.id.coin_amount);
        mViewGroupHeight = contentView.findViewById(R.id.fyt_bg);
        rightTitle = contentView.findViewById(R.id.tv_right_title);
        mMoreLayerTextViewRightOpt = contentView.findViewById(R.id.tv_right_opt);
        // The background group is 44 dp converted to pixels plus the status bar height; for
        // example, if 44 dp converts to 132 px and the status bar is 72 px, it becomes 204 px
        // tall.
        mViewGroupHeight.getLayoutParams().height = DensityUtils.dp2px(context, 44) + SystemUtil.getStatusBarHeight(context);

        // Every attribute must be read before the recycle call below, since the TypedArray can't
        // be used after it is recycled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        // With the defaults, the left image is shown, and the right image, right option and coin
        // view are hidden.
        int leftImageResId = ta.getResourceId(R.styleable.CommonTitle_titleLeftImage, 0);
        String leftTitle = ta.getString(R.styleable.CommonTitle_titleLeftTitle);
        int rightImageResId = ta.getResourceId(R.styleable.CommonTitle_titleRightImage, 0);
        mMiddleText = ta.getString(R.styleable.CommonTitle_titleMiddleText);
        boolean ifLeftImgVisible = ta.getBoolean(R.styleable.CommonTitle_titleLeftImageVisible, true);
        boolean ifRightImgVisible = ta.getBoolean(R.styleable.CommonTitle_titleRightImageVisible, false);
        boolean ifRightOptVisible = ta.getBoolean(R.styleable.CommonTitle_titleRightOptVisible, false);
        // The XML attribute gives a color value directly, defaulting to white, unlike
        // setMiddleTitleColor, which takes a color resource id.
        int titleColor = ta.getColor(R.styleable.CommonTitle_titleMiddleTextColor, Color.WHITE);
        boolean ifCoinViewVisible = ta.getBoolean(R.styleable.CommonTitle_titleCoinViewVisible, false);
        mCoinAmountView.setVisibility(ifCoinViewVisible? VISIBLE:GONE);
        ta.recycle();

        // A resource id of 0 means the attribute was not set, so the drawable from the inflated
        // layout is left in place.
        if (leftImageResId != 0) {
            leftImage.setImageResource(leftImageResId);
        }


        if (rightImageResId != 0) {
            rightImage.setImageResource(rightImageResId);

        }

        // A non-empty left title only forces the left image hidden, overriding
        // titleLeftImageVisible even when it is true.
        if(!StringUtil.isEmpty(leftTitle)){
            ifLeftImgVisible = false;

        }


        middleTitle.setText(mMiddleText);
        middleTitle.setTextColor(titleColor);
        // Applied after the left title check, so the possibly overridden left visibility is the
        // value used.
        setRightFractionVisibility(ifRightImgVisible, ifRightOptVisible, ifLeftImgVisible);
        // The default behaves like the adapter: the left image calls onBackPressed, the coin view
        // opens recharge and the right image does nothing.
        mOnCommonTitleClickListener = new OnCommonTitleClickListenerAdapter() {
            @Override
            public void onClickStartImage(View v) {
                super.onClickStartImage(v);
            }
        };

        // The left image uses a plain click listener, while the right image and coin view go
        // through OnSingleClickListener's onSingleClick.
        leftImage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check matters because setOnCommonTitleClickListener accepts null, which
                // turns every title click into a no-op.
                if (mOnCommonTitleClickListener != null) mOnCommonTitleClickListener.onClickStartImage(v);

            }
        });

        rightImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnCommonTitleClickListener != null) mOnCommonTitleClickListener.onClickEndImage(v);
            }
        });

        //充值
        mCoinAmountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnCommonTitleClickListener != null){
                    mOnCommonTitleClickListener.onClickCoinAmount(v);
                }
            }
        });

        ViewHelper.setLayerTypeSoftWithAndroidP(this);

    }

    public void setShowCoinAmountAdd(boolean ifShowAdd) {
        mCoinAmountView.setAddVisible(ifShowAdd);
    }

    public void setCoinAmountTxtPadding(int paddingLeft, int paddingRight) {
        mCoinAmountView.setTxtPadding(paddingLeft, paddingRight);
    }

    /**
     * Sets only the right and left image visibility; the right option argument is not read here.
     */
    public void setRightFractionVisibility(boolean ifRightImageVisible, boolean ifRightOptVisible, boolean ifLeftImgVisible){
        rightImage.setVisibility(ifRightImageVisible ? View.VISIBLE : View.GONE);
        leftImage.setVisibility(ifLeftImgVisible? VISIBLE:GONE);
    }

    /**
     * set title middle text content
     *
     * @param title
     */
    public void setMiddleTitle(String title) {
        middleTitle.setText(title);
    }

    public String getMiddleTitle(){
        // Returns the text currently displayed, which may differ from the XML value kept in
        // mMiddleText.
        return middleTitle.getText().toString();

    }

    /**
     * set middle text visibility
     *
     * @param visibility
     */
    public void setMiddleTitleVisibility(boolean visibility) {
        middleTitle.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * set right image visibility
     *
     * @param visibility
     */
    public void setRightImageVisibility(boolean visibility) {
        rightImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * set right image_icon resource id
     *
     * @param resId
     */
    public void setRightImageRes(@DrawableRes int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftImageVisibility(boolean visibility) {
        leftImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setLeftImage(@DrawableRes int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * set the middle title text color
     *
     * @param resId
     */
    public void setMiddleTitleColor(@ColorRes int resId) {
        // Resolves the resource id through the stored context; passing a raw color int instead of
        // an id would fail the resource lookup.
        middleTitle.setTextColor(ContextCompat.getColor(mContext, resId));
    }

    /**
     * set the title bar click listener, replacing the default one
     *
     * @param listener
     */
    public void setOnCommonTitleClickListener(OnCommonTitleClickListener listener) {
        // Replaces the default listener for all three callbacks at once, so a caller wanting back
        // navigation should extend OnCommonTitleClickListenerAdapter.
        mOnCommonTitleClickListener = listener;
    }

    public CoinAmountView getCoinAmountView(){
        return mCoinAmountView;
    }

    public void setCoinAmount(String amount){
        mCoinAmountView.setCoinAmount(amount);
    }

    public interface OnCommonTitleClickListener {
        void onClickStartImage(View view);
        void onClickCoinAmount(View view);

        void onClickEndImage(View view);
    }

    /**
     * Abstract only to force subclassing; each callback already has a default, so a subclass
     * overrides just the ones it needs.
     */
    public static abstract class OnCommonTitleClickListenerAdapter implements OnCommonTitleClickListener {
        @Override
        public void onClickStartImage(View view) {
            // If no Activity is found for the view, the click is ignored rather than failing.
            Activity activity = ActivityUtils.getActivityFromView(view);
            if (activity != null) {
                activity.onBackPressed();
            }
        }

        @Override
        public void onClickCoinAmount(View view) {
            // Opens recharge from the view's context with an empty string as the second argument.
            RechargeActivity.start(view.getContext(),"");
        }

        @Override
        public void onClickEndImage(View view) {

        }
    }

    public void setBgSource(int resId) {
        // Ids of 0 or below are ignored, so the current background drawable stays unchanged.
        if (resId > 0){
            iv_bg.setImageDrawable(ContextCompat.getDrawable(getContext(),resId));
        }
    }

    public void setRightTitle(String rightTitleStr,OnSingleClickListener listener){
        rightTitle.setText(rightTitleStr);
        // Calling this always shows and enables the right title, even if it was hidden or disabled
        // before.
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setEnabled(true);
        // A null listener keeps whatever click listener the right title already had instead of
        // clearing it.
        if (listener != null){
            rightTitle.setOnClickListener(listener);
        }
    }

    public MoreLayerTextView getMoreLayerTextViewRightOpt() {
        return mMoreLayerTextViewRightOpt;
    }
}

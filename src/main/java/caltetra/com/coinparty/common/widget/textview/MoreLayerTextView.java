/*
 * Combines a MoreLayerBGView and a TextView, inflated from one layout, into a single labeled
 * widget. Attributes or a numbered style choose the background's color resource ids, the text
 * color, text, size and corner radius, and this class forwards each choice to the child views.
 * getColors looks up a style as a triple of inner, center and text color ids. While the widget is
 * clickable, a press swaps the center color for the inner color and a release or cancel restores
 * it, so colorIn and colorContent must hold the current ids.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

/**
 * Text view on top of a layered rounded background.
 */
public class MoreLayerTextView extends FrameLayout {

    /**
     * Background color resource ids mirrored from the child view; dispatchTouchEvent reads them
     * back to restore the normal look.
     */
    private int colorOut;
    private int colorIn;
    private int colorContent;
    private TextView mTextView;
    private MoreLayerBGView mMoreLayerBGView;
    /**
     * Style code from the STYLE_CENTER_ constants; 0 means no style.
     */
    private int mStyle;
    private int colorText;
    private Context mContext;
    private float textSize;
    private String text;
    private int mCornerRadius;

    public MoreLayerTextView(@NonNull Context context) {
        this(context, null);
    }

    public MoreLayerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreLayerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // The inflated layout must contain a MoreLayerBGView with id more_layer_bg_view and a
        // TextView with id txt, because the casts and the later setter calls depend on both.
        LayoutInflater.from(context).inflate(R.layout.weight_more_layer_text, this);
        mMoreLayerBGView = (MoreLayerBGView) findViewById(R.id.more_layer_bg_view);
        mTextView = (TextView) findViewById(R.id.txt);
        // Without attrs, as from the one-argument constructor, nothing is applied here. The child
        // views keep what the inflated layout gave them, and these fields stay 0 until setters
        // run.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreLayerTextView);
            // These are resource ids, except colorText, which holds a resolved color value.
            colorOut = typedArray.getResourceId(R.styleable.MoreLayerTextView_layerColorOut, R.color.home_bg);
            colorIn = typedArray.getResourceId(R.styleable.MoreLayerTextView_layerColorIn, R.color.color_B097FA);
            colorContent = typedArray.getResourceId(R.styleable.MoreLayerTextView_layerColorContent, R.color.color_CAB7FF);
            colorText = typedArray.getColor(R.styleable.MoreLayerTextView_layerTextColor, ContextCompat.getColor(context, R.color.color_8C79CE));
            mStyle = typedArray.getInteger(R.styleable.MoreLayerTextView_layerStyle, 0);
            text = typedArray.getString(R.styleable.MoreLayerTextView_layerText);
            // getDimension yields px, which is why the TextView is given the size with
            // COMPLEX_UNIT_PX below.
            textSize = typedArray.getDimension(R.styleable.MoreLayerTextView_layerTextSize, DensityUtils.sp2px(context, 16));
            mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.MoreLayerTextView_layerCornerRadius, DensityUtils.dp2px(mContext, 8));

            mTextView.setText(text);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            typedArray.recycle();

            // A nonzero style overrides the inner, center and text colors read above, while the
            // outer color always comes from the attribute. The text color is resolved here because
            // getColors returns resource ids.
            if (mStyle != 0) {
                int[]colors = getColors(mStyle);
                colorIn = colors[0];
                colorContent = colors[1];
                colorText = ContextCompat.getColor(context, colors[2]);
            }

            mTextView.setTextColor(colorText);
            // Applied after any style override so the background gets the final values;
            // setCornerRadius also rebuilds the center rect.
            mMoreLayerBGView.setColorOut(colorOut);
            mMoreLayerBGView.setColorIn(colorIn);
            mMoreLayerBGView.setColorContent(colorContent);
            mMoreLayerBGView.setCornerRadius(mCornerRadius);
        }

    }

    public void setColorOut(@ColorRes int colorOut) {
        this.colorOut = colorOut;
        mMoreLayerBGView.setColorOut(colorOut);
    }


    public void setColorIn(@ColorRes int colorIn) {
        this.colorIn = colorIn;
        mMoreLayerBGView.setColorIn(colorIn);
    }


    public void setColorContent(@ColorRes int colorContent) {
        this.colorContent = colorContent;
        mMoreLayerBGView.setColorContent(colorContent);
    }

    /**
     * The TextView receives the raw number, which TextView.setTextSize(float) treats as sp, while
     * the field keeps its px conversion from sp2px.
     */
    public void setTextSize(int textSize) {
        this.textSize = DensityUtils.sp2px(ApplicationEntrance.getInstance(), textSize);
        mTextView.setTextSize(textSize);
    }

    /**
     * Takes a color resource id: it resolves the id for the TextView but stores the id itself in
     * colorText. setStyle uses this form because getColors returns ids.
     */
    public void setTextColor(int colorText) {
        this.colorText = colorText;
        mTextView.setTextColor(ContextCompat.getColor(ApplicationEntrance.getInstance(), colorText));
    }

    /**
     * Stores the resolved color, the same kind of value init keeps in colorText.
     */
    public void setTextColorRes(@ColorRes int colorText) {
        this.colorText = ContextCompat.getColor(ApplicationEntrance.getInstance(), colorText);
        mTextView.setTextColor(this.colorText);
    }

    public void setText(String str) {
        this.text = str;
        mTextView.setText(str);
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Style codes understood by getColors; 0 and any value outside 1 to 17 select no colors.
     */
    public static final int STYLE_CENTER_FEE202 = 1;
    public static final int STYLE_CENTER_CAB7FF = 2;
    public static final int STYLE_CENTER_23F490 = 3;
    public static final int STYLE_CENTER_FF81FF = 4;
    public static final int STYLE_CENTER_E0E0FF = 5;
    public static final int STYLE_CENTER_FC5552 = 6;
    public static final int STYLE_CENTER_4BE164 = 7;

    public static final int STYLE_CENTER_FFF9CA = 8;
    public static final int STYLE_CENTER_C5FFFD = 9;
    public static final int STYLE_CENTER_49DE5F = 10;
    public static final int STYLE_CENTER_00CDE9 = 11;
    public static final int STYLE_CENTER_F29000 = 12;
    public static final int STYLE_CENTER_2FB9FF = 13;
    public static final int STYLE_CENTER_E3BFFF = 14;

    public static final int STYLE_CENTER_D541FF = 15;
    public static final int STYLE_CENTER_5E42C1 = 16;
    public static final int STYLE_CENTER_C9C3D9 = 17;

    /**
     * Codes without an entry, including 0, make getColors return all zeros. The index-0 check then
     * leaves the current colors untouched, though mStyle still records the code.
     */
    public void setStyle(int style) {
        this.mStyle = style;
        int[] colors = getColors(mStyle);
        if (colors[0] == 0) {
            return;
        }
        setColorIn(colors[0]);
        setColorContent(colors[1]);
        setTextColor(colors[2]);
    }

    /**
     * Runs before the children receive the event, so the color change shows even when a child
     * handles the touch. Only down, up and cancel change colors; other actions leave them alone,
     * and every event goes on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isClickable()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // pressed: the center layer takes the inner color
                    mMoreLayerBGView.setColorIn(colorIn);
                    mMoreLayerBGView.setColorContent(colorIn);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel reapplies both stored ids, putting the center color back.
                    mMoreLayerBGView.setColorIn(colorIn);
                    mMoreLayerBGView.setColorContent(colorContent);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Assumes the TextView's layout params are MarginLayoutParams, or the cast throws. Reassigning
     * them lays the TextView out again with the new bottom margin in px.
     */
    public void setTextMarginBottom(int margin){
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getTextView().getLayoutParams();
        layoutParams.bottomMargin=margin;
        getTextView().setLayoutParams(layoutParams);
    }

    /**
     * Returns a new three-slot array holding the inner-layer color id, the center-layer color id
     * and the text color id. Codes without a case leave all three slots 0, which setStyle checks
     * for. For example, STYLE_CENTER_CAB7FF gives color_B097FA, color_CAB7FF and color_8C79CE, the
     * same colors init falls back to when no style is set.
     */
    public int[] getColors(int style) {
        int[] colors = new int[3];
        switch (style) {
            case STYLE_CENTER_E3BFFF:
                colors[0]= R.color.color_D19AFC;
                colors[1]= R.color.color_E3BFFF;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_D541FF:
                colors[0] = R.color.color_9921BC;
                colors[1] = R.color.color_D541FF;
                colors[2] = R.color.white;
                break;
            case STYLE_CENTER_C9C3D9:
                colors[0] = R.color.color_B2AAC7;
                colors[1] = R.color.color_C9C3D9;
                colors[2] = R.color.white;
                break;
            case STYLE_CENTER_5E42C1:
                colors[0] = R.color.color_5E42C1;
                colors[1] = R.color.color_402797;
                colors[2] = R.color.white;
                break;
            case STYLE_CENTER_2FB9FF:
                colors[0] = R.color.color_0396E1;
                colors[1] = R.color.color_2FB9FF;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_F29000:
                colors[0] = R.color.color_EC6F00;
                colors[1] = R.color.color_F29000;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_00CDE9:
                colors[0] = R.color.color_0093A7;
                colors[1] = R.color.color_00CDE9;
                colors[2] = R.color.color_005661;
                break;
            case STYLE_CENTER_49DE5F:
                colors[0] = R.color.color_2BB53F;
                colors[1] = R.color.color_49DE5F;
                colors[2] = R.color.color_005F0E;
                break;
            case STYLE_CENTER_C5FFFD:
                colors[0] = R.color.color_88E6E3;
                colors[1] = R.color.color_C5FFFD;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_FFF9CA:
                colors[0] = R.color.color_F7DD98;
                colors[1] = R.color.color_FFF9CA;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_4BE164:
                colors[0] = R.color.color_0CB628;
                colors[1] = R.color.color_4BE164;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_FC5552:
                colors[0] = R.color.color_D71612;
                colors[1] = R.color.color_FC5552;
                colors[2] = R.color.white;
                break;
            case STYLE_CENTER_E0E0FF:
                colors[0] = R.color.color_B6B6F8;
                colors[1] = R.color.color_E0E0FF;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_FF81FF:
                colors[0] = R.color.color_FF00FF;
                colors[1] = R.color.color_FF81FF;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_23F490:
                colors[0] = R.color.color_00C082;
                colors[1] = R.color.color_23f490;
                colors[2] = R.color.home_bg;
                break;
            case STYLE_CENTER_FEE202:
                colors[0] = R.color.color_F8A90B;
                colors[1] = R.color.color_FEE202;
                colors[2] = R.color.color_A95407;
                break;
            case STYLE_CENTER_CAB7FF:
                colors[0] = R.color.color_B097FA;
                colors[1] = R.color.color_CAB7FF;
                colors[2] = R.color.color_8C79CE;
                break;
        }
        return colors;
    }


}

/*
 * Loads the three DINPro font files from the app's assets on demand and applies them to TextViews,
 * either to the whole view or to one keyword inside a longer text. A single instance reads the
 * assets, using the application context of whichever Context first reaches getInstance. The loaded
 * Typefaces live in a static SparseArray keyed by type number, so each font file is read once and
 * then reused. The static helpers get the instance through ApplicationEntrance or a given Context
 * and pass each view to setTextViewTypeface, which looks up the face with getTypefaceByType and
 * sets it only when both the face and the view are non-null.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.bean.MyTypefaceSpan;

/**
 * 字体使用工具类，提供自定义字体切换和其他字体功能
 */
public class FontsUtils {
    /*-----------------------自定义字体-------------------------*/
    /**
     * 0-DINPro_Bold；1-DINPro_Medium；2-DINPro_Regular
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeFaceRange {
    }
    /**
     * Cache of loaded faces keyed by the type constants; a slot holding null counts as not loaded,
     * so a failed load is tried again on the next request.
     */
    private static SparseArray<Typeface> sTypeFaceMap = new SparseArray<Typeface>();
    /**
     * 全局默认字体样式1
     * DINPro-Bold.ttf
     */
    public static final int FONTS_TYPE_DINPRO_BOLD = 0;
    /**
     * 全局默认字体样式2
     * DINPro-Medium.ttf
     */
    public static final int FONTS_TYPE_DINPRO_Medium = 1;
    /**
     * 全局默认字体样式3
     * DINPro-Regular.ttf
     */
    public static final int FONTS_TYPE_DINPRO_REGULAR = 2;
    /** 全局无效字体样式*/
    public static final int FONTS_TYPE_DINPRO_NULL = -1;
    /**
     * Asset paths indexed by type number, so this order must match the constants: 0 bold, 1
     * medium, 2 regular.
     */
    private String[] mTypeFaceSrc = new String[]{"fonts/DINPro-Bold.ttf", "fonts/DINPro-Medium.ttf", "fonts/DINPro-Regular.ttf"};
    private Context context;

    private static FontsUtils fontsUtils;
    private FontsUtils(Context context){
        this.context = context;
    }
    /**
     * Only the first call's Context is used; later calls return the existing instance and ignore
     * their argument. Keeping the application context holds no Activity alive.
     */
    public static FontsUtils getInstance(Context context){
        if (fontsUtils==null){
            fontsUtils = new FontsUtils(context.getApplicationContext());
        }
        return fontsUtils;
    }

    /**
     * 根据字体类型设置TextView的显示字体
     *
     * @param textView      需要设置的Textview
     * @param typeFaceType 字体类型
     *                     <p>
     *                     <br>{@link #FONTS_TYPE_DINPRO_BOLD}
     *                     <br>{@link #FONTS_TYPE_DINPRO_Medium}
     *                     <br>{@link #FONTS_TYPE_DINPRO_REGULAR}
     */
    public void setTextViewTypeface(TextView textView, int typeFaceType) {
        Typeface typeface = getTypefaceByType(typeFaceType);
        fillTypeFace(textView, typeface);
    }

    public static void setTextViewTypefaceMedium(TextView... textViews){
        FontsUtils ft = FontsUtils.getInstance(ApplicationEntrance.getInstance());
        for (TextView tv : textViews){
            ft.setTextViewTypeface(tv, FontsUtils.FONTS_TYPE_DINPRO_Medium);
        }
    }
    public static void setTextViewTypefaceRegular(TextView... textViews){
        FontsUtils ft = FontsUtils.getInstance(ApplicationEntrance.getInstance());
        for (TextView tv : textViews){
            ft.setTextViewTypeface(tv, FontsUtils.FONTS_TYPE_DINPRO_REGULAR);
        }
    }
    public static void setTextViewTypefaceBold(TextView... textViews){
        FontsUtils ft = FontsUtils.getInstance(ApplicationEntrance.getInstance());
        for (TextView tv : textViews){
            ft.setTextViewTypeface(tv, FontsUtils.FONTS_TYPE_DINPRO_BOLD);
        }
    }
    /**
     * Same as the other bold helper, except that context is used only if no instance exists yet.
     */
    public static void setTextViewTypefaceBold(Context context, TextView... textViews){
        FontsUtils ft = FontsUtils.getInstance(context);
        for (TextView tv : textViews){
            ft.setTextViewTypeface(tv, FontsUtils.FONTS_TYPE_DINPRO_BOLD);
        }
    }

    /**
     * Returns the cached face or loads it from assets. A type outside 0..2, such as
     * FONTS_TYPE_DINPRO_NULL (-1), makes the array index throw; the catch swallows that and the
     * result is null. Null is also returned when the asset cannot be read.
     */
    public Typeface getTypefaceByType(int type) {
        Typeface typeface = sTypeFaceMap.get(type);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), mTypeFaceSrc[type]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores even a null result; because get treats null as absent, the next call tries
            // the load again.
            sTypeFaceMap.put(type, typeface);
        }
        return typeface;
    }

    private void fillTypeFace(TextView textView, Typeface Typeface) {
        if (Typeface != null && textView != null) {
            textView.setTypeface(Typeface);
        }
    }

    /**
     * Sets texts on the view and shows the first occurrence of keyword in bold DINPro at
     * keywordTextSize sp. Nothing happens if the view is null or either string is empty. Example:
     * texts "Get 100 coins" with keyword "100" gives star 4, so both spans cover indices 4 to 7.
     */
    public void setTextViewTypeface(TextView textView, String texts, String keyword, int keywordTextSize){
        if (textView==null || StringUtil.isEmpty(texts) || StringUtil.isEmpty(keyword)){
            return;
        }
        Typeface typefaceBold = getTypefaceByType(FONTS_TYPE_DINPRO_BOLD);
        if (typefaceBold!=null){
            MyTypefaceSpan font = new MyTypefaceSpan(typefaceBold);
            SpannableStringBuilder style = new SpannableStringBuilder(texts);
            int star = texts.indexOf(keyword);
            // When the keyword is absent, the text is still set, with no spans.
            if (star >= 0) {
                style.setSpan(font, star, star+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan takes pixels, so the sp size is converted first using the
                // view's own context.
                style.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(textView.getContext(), keywordTextSize)), star, star+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }else {
            textView.setText(texts);
        }
    }
}

/*
 * Static helpers for building drawables and bitmaps, reading and writing the clipboard, loading
 * images with Glide, styling text, formatting prices and testing touch positions. The display
 * overloads share one recipe: build RequestOptions with placeholder, error image and full disk
 * caching, keep animation only for string URLs ending in .gif, then load into the ImageView. The
 * five-argument overload, which the three-argument one calls, also skips a null view or a
 * finishing Activity. The class holds no state and cannot be instantiated.
 */
package caltetra.com.coinparty.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.DecimalFormat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.ScaleBanner.GlideRoundTransform;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import pl.droidsonroids.gif.GifDrawable;

public class ViewHelper {

    /**
     * Passed as resId to the five-argument display to load without placeholder or error image.
     */
    public static final int NO_PLACE_HOLDER = -1;
    private static final String TAG = "ViewHelper";

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private ViewHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The stroke color is parsed only when strokeWidth is nonzero, and an empty solidColor gives a
     * transparent fill; any color string that is parsed must be in a form Color.parseColor
     * accepts, or it throws IllegalArgumentException.
     */
    public static GradientDrawable buildGradientDrawable(int strokeWidth, String strokeColor, String solidColor, int radius) {
        int strokeColorInt;
        if (strokeWidth == 0) {
            strokeColorInt = Color.TRANSPARENT;
        } else {
            strokeColorInt = Color.parseColor(strokeColor);
        }

        int backColorInt;
        if (!TextUtils.isEmpty(solidColor)) {
            backColorInt = Color.parseColor(solidColor);
        } else {
            backColorInt = Color.TRANSPARENT;
        }
        GradientDrawable dialogBg = new GradientDrawable();
        ComDlgUtils.setGradientDrawableColor(dialogBg, backColorInt);
        dialogBg.setCornerRadius(radius);
        dialogBg.setStroke(strokeWidth, strokeColorInt);
        return dialogBg;
    }

    public static Bitmap getRoundCornerImage(Bitmap bitmap, int roundPixels) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap roundConcerImage = null;
        try {
            roundConcerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundConcerImage);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
            // SRC_IN keeps source pixels only where the rounded rectangle was just drawn, leaving
            // the corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, null, rect, paint);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If creating or drawing the rounded copy threw an Exception, the source bitmap is
        // returned unchanged.
        if (roundConcerImage != null) {
            return Bitmap.createBitmap(roundConcerImage, roundPixels, 0, width - roundPixels, height - roundPixels);
        } else {
            return bitmap;
        }

    }

    /**
     * Uses the older text-only clipboard call, then shows a toast whose text is the copy_input
     * string formatted with msg.
     */
    public static void copyTextClipboard(Context ctx, String text, String msg) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        Toaster.toast(ctx.getString(R.string.copy_input, msg));
    }

    /**
     * Returns the text of the first clip item, or an empty string when the clip is missing, empty
     * or has no text.
     */
    public static String getPastString(Context ctx) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence a = item.getText();
            if (a != null)
                return a.toString();
        }
        return "";
    }

    public static void clearClipboard(Context ctx) {
        ClipboardManager mClipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager != null) {
            try {
                ClipData clipData = mClipboardManager.getPrimaryClip();
                mClipboardManager.setPrimaryClip(clipData);
                mClipboardManager.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes 0 for both sizes, so no size override is applied.
     */
    @SuppressLint("CheckResult")
    public static void display(Object urlThumbnail, final ImageView iv, final Integer resId) {
        display(urlThumbnail, iv, resId, 0, 0);
    }

    /**
     * Levels of 5 or less clear padding and background, so a reused view loses a frame set
     * earlier; higher levels get 2dp padding around a level-specific background.
     */
    public static void checkSetHighLevelBG(Context ctx, ImageView ivHead) {
        int level = UserUtils.getUserLevel(ctx);
        if (level <= 5) {
            ivHead.setPadding(0, 0, 0, 0);
            ivHead.setBackground(null);
            return;
        }
        int padding = DensityUtils.dp2px(2);
        ivHead.setPadding(padding, padding, padding, padding);
        ivHead.setBackground(ContextCompat.getDrawable(ctx, UserUtils.getUserHeaderBg(level)));
    }

    /**
     * 可传入 -1 来表示不需要占位符
     */
    @SuppressLint("CheckResult")
    public static void display(Object urlThumbnail, final ImageView iv, final Integer resId, int targetWidth, int targetHeight) {
        RequestOptions options = new RequestOptions();
        // resId is unboxed here, so it must not be null; -1 skips both placeholder and error
        // image.
        if (resId != NO_PLACE_HOLDER) {
            options.placeholder(resId);
            options.error(resId);
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (urlThumbnail instanceof String) {
            String url = (String) urlThumbnail;
            // Only string models ending in .gif keep animation: a.gif animates, while a.png,
            // a.gif?x=1 or a resource id is shown still.
            if (!url.endsWith(".gif")) {
                options.dontAnimate();
            }
        } else {
            options.dontAnimate();
        }
        // The size is overridden only when both dimensions are nonzero.
        if (targetWidth != 0 && targetHeight != 0) {
            options.override(targetWidth, targetHeight);
        }
        if (iv == null) {
            return;
        }
        Context context = iv.getContext();
        // Glide.with throws on a destroyed Activity, so loading is skipped once the view's
        // Activity is finishing or destroyed; other context types are not checked.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        Glide.with(iv.getContext())
                .load(urlThumbnail)
                .apply(options)
                .into(iv);
    }

    /**
     * Sets only an error image with no placeholder, and unlike display does not check the view or
     * its Activity.
     */
    @SuppressLint("CheckResult")
    public static void displaySplashImg(Object urlThumbnail, final ImageView iv, final Integer resId) {
        RequestOptions options = new RequestOptions();
        options.error(resId);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (urlThumbnail instanceof String) {
            String url = (String) urlThumbnail;
            if (!url.endsWith(".gif")) {
                options.dontAnimate();
            }
        } else {
            options.dontAnimate();
        }

        Glide.with(iv.getContext())
                .load(urlThumbnail)
                .apply(options)
                .into(iv);
    }

    /**
     * Always sets resId as placeholder and error, so NO_PLACE_HOLDER has no special meaning here;
     * corners are rounded by GlideRoundTransform with cornerRadius.
     */
    @SuppressLint("CheckResult")
    public static void display(Object urlThumbnail, final ImageView iv, final Integer resId, int cornerRadius) {
        RequestOptions options = new RequestOptions();
        options.placeholder(resId);
        options.error(resId);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (urlThumbnail instanceof String) {
            String url = (String) urlThumbnail;
            if (!url.endsWith(".gif")) {
                options.dontAnimate();
            }
        } else {
            options.dontAnimate();
        }

        Glide.with(iv.getContext())
                .load(urlThumbnail)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(iv.getContext(), cornerRadius)))
                .apply(options)
                .into(iv);
    }

    /**
     * Uses default options, so an animated resource keeps animating.
     */
    public static void displayLocalGif(int resId, ImageView gifImageView) {
        RequestOptions options = new RequestOptions();
        Glide.with(gifImageView.getContext()).load(Integer.valueOf(resId)).apply(options).into(gifImageView);
    }

    /**
     * Nothing loads when the Activity is null, finishing or destroyed; placeholder and error
     * images are not passed on, so the callback fires only with a successfully loaded drawable.
     */
    @SuppressLint("CheckResult")
    public static void displayCallBack(Activity context, Object url, final Integer holder, final ImageCallBack callback) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(holder);
        options.error(holder);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (callback != null)
                            callback.callImageBack(resource);
                    }
                });
    }

    public interface ImageCallBack {
        void callImageBack(Drawable bitmap);
    }

    /**
     * Sets fake bold on the view's paint instead of changing the typeface; a null view is ignored.
     */
    public static void setTextBold(TextView v, boolean isBold) {
        if (v != null) {
            v.getPaint().setFakeBoldText(isBold);
        }
    }

    public static void setTextTypefaceBaloo(TextView view) {
        if (view != null)
            FontsUtils.getInstance(view.getContext()).setTextViewTypeface(view, 0);
    }

    /**
     * Loads assets/fonts/ plus ttfName on every call; a missing or bad font is logged and the
     * current typeface is kept.
     */
    public static void setTextViewTypeface(TextView textView, String ttfName) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + ttfName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Drops ".0" from the plain string form: 12.0 gives "12", while 12.5 stays "12.5". Values
     * printed in exponent form, such as 1.0E7, make parseLong throw NumberFormatException.
     */
    public static String getIntegerPrice(double price) {
        int pointIndex;
        String content = String.valueOf(price);
        pointIndex = content.indexOf(".");
        long precision = Long.parseLong(content.substring(pointIndex + 1, content.length()));
        if (precision == 0) {
            return content.substring(0, pointIndex);
        } else {
            return content;
        }
    }

    /**
     * Always two decimals with at least one integer digit, so 3 gives 3.00; DecimalFormat rounds
     * half-even by default, so 0.125 gives 0.12, and the separator follows the default locale.
     */
    public static String double2String(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(price);
    }

    /**
     * Android P (28) 上改用软件绘制
     */
    public static void setLayerTypeSoftWithAndroidP(View... view) {
        // Matches API 28 only; earlier and later versions keep their layer type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            for (View v : view) {
                if (v != null) {
                    v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        }
    }

    /**
     * Only GifDrawable content is paused and other drawables are skipped, but each view passed in
     * must be non-null.
     */
    public static void pauseGif(ImageView... iv) {
        for (ImageView imageView : iv) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).pause();
            }
        }
    }

    /**
     * Resumes GIFs under the same rules as pauseGif.
     */
    public static void startGif(ImageView... iv) {
        for (ImageView imageView : iv) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).start();
            }
        }
    }

    /**
     * Compares the view's window position with the event's getX and getY, which are relative to
     * the view that received the event, so the result holds when that view sits at the window
     * origin; points on the edges count as outside.
     */
    public static boolean isClickCurrentView(View inputView, MotionEvent ev) {
        if (inputView != null) {
            int[] location = new int[]{0, 0};
            inputView.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int rb = top + inputView.getHeight();
            int rr = left + inputView.getWidth();
            if (ev.getX() > left && ev.getX() < rr
                    && ev.getY() > top && ev.getY() < rb) {
                return true;
            }
        }
        return false;
    }


    /**
     * Note the height, width parameter order; the view's background, or white when it has none, is
     * painted before the view draws itself at its current layout.
     */
    public static Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
}

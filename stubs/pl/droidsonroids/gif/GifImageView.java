// Stand-in for android-gif-drawable's GifImageView (the served library's native decoder can't load
// on the JVM): an ImageView that shows a GIF resource, from setImageResource or android:src, as an
// animated GifDrawable; any other image it shows as ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (isGif(src)) {
            setImageResource(src);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (isGif(resId)) {
            try {
                setImageDrawable(new GifDrawable(getResources(), resId));
                return;
            } catch (IOException e) {
                // an unreadable GIF is shown as ImageView shows it
            }
        }
        super.setImageResource(resId);
    }

    private boolean isGif(int resId) {
        if (resId == 0) {
            return false;
        }
        TypedValue value = new TypedValue();
        getResources().getValue(resId, value, true);
        return value.string != null && value.string.toString().endsWith(".gif");
    }
}

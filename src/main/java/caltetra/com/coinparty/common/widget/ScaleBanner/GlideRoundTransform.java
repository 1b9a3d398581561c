/*
 * Glide bitmap transformation that redraws a loaded image onto a same-sized ARGB_8888 bitmap with
 * rounded corners. The radius is fixed at construction, converted from dp to pixels with the
 * system display density. transform passes it to roundCrop, which paints the source through a
 * clamped BitmapShader into a rounded rectangle.
 */
package caltetra.com.coinparty.common.widget.ScaleBanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels; stays 0 with the one-argument constructor, which gives square
     * corners.
     */
    private float radius = 0f;

    public GlideRoundTransform(Context context) {
    }

    public GlideRoundTransform(Context context, int dp8) {
        super();
        // Example: dp8 = 8 on a density-2.0 screen gives a 16 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp8;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }

        // Output size comes from the source bitmap, not from outWidth/outHeight. A pooled bitmap
        // of that size and config is reused when the pool has one; otherwise a new bitmap is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader maps source pixels one-to-one onto the rectangle, and anti-aliasing smooths
        // the curved edges.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

}

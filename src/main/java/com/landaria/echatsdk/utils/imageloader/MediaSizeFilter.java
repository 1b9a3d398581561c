/*
 * Matisse filter that returns a localized message to reject a picked image, or null to accept it.
 * The byte-size check reads OpenableColumns.SIZE through the content resolver, and the dimension
 * check decodes only the image bounds, so the pixels are never loaded.
 */
package com.landaria.echatsdk.utils.imageloader;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.echat.matisse.filter.Filter;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.InputStream;

/**
 * Refuses a picked image smaller than minWidth x minHeight pixels or larger than maxSize bytes.
 */
public class MediaSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final long maxSize;

    public MediaSizeFilter(int minWidth, int minHeight, long maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, Uri uri) {
        // If the query or the stream fails, the method returns null and the image is accepted; a
        // missing SIZE column only skips the size test.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0 && cursor.getLong(index) > maxSize) {
                    return I18nUtils.getInstance(context).getString("fileSizeLimit");
                }
            }
        } catch (Exception e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; if the data
        // is not a decodable image, outWidth stays -1 and the dimension test below lets the image
        // through.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        // E.g. with minWidth 100 and minHeight 100, a 120x80 image is refused because its height
        // is below the minimum.
        if (options.outWidth > 0 && (options.outWidth < minWidth || options.outHeight < minHeight)) {
            return I18nUtils.getInstance(context).getString("imageTooSmall");
        }
        return null;
    }
}

// Stand-in for the chat SDK's Matisse fork (com.echat.matisse, unpublished): one media selection.
// forResult opens the system's document picker for the chosen types (several items when more than
// one may be picked). Of the items picked, Matisse.obtainResult keeps those of the chosen types, of
// one kind only when the kinds are exclusive, within the per-kind (or total) counts, no larger than
// the maximum file size (else the listener hears) and passing every filter (else its reason shows).
// The settings of Matisse's own picker screen (theme, grid, capture ...) have no screen to apply to.
package com.echat.matisse;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.echat.matisse.engine.ImageEngine;
import com.echat.matisse.filter.Filter;
import com.echat.matisse.listener.OnMaxFileSizeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectionCreator {

    /** The selection started last, whose result Matisse reads. */
    static SelectionCreator sLast;

    private final Activity mActivity;
    private final Set<MimeType> mMimeTypes;
    private final boolean mMediaTypeExclusive;
    private final List<Filter> mFilters = new ArrayList<>();
    private long mMaxFileSize;
    private OnMaxFileSizeListener mMaxFileSizeListener;
    private int mMaxSelectable = 1;
    /** Per-kind counts, or -1 when only the total counts. */
    private int mMaxImages = -1;
    private int mMaxVideos = -1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mActivity = activity;
        mMimeTypes = mimeTypes;
        mMediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    /** The largest file allowed, in bytes; 0 or less allows any size. */
    public SelectionCreator maxFileSize(long bytes) {
        mMaxFileSize = bytes;
        return this;
    }

    public SelectionCreator setOnMaxFileSizeListener(OnMaxFileSizeListener listener) {
        mMaxFileSizeListener = listener;
        return this;
    }

    public SelectionCreator maxSelectable(int count) {
        mMaxSelectable = count;
        mMaxImages = -1;
        mMaxVideos = -1;
        return this;
    }

    public SelectionCreator maxSelectablePerMediaType(int maxImages, int maxVideos) {
        mMaxImages = maxImages;
        mMaxVideos = maxVideos;
        mMaxSelectable = maxImages + maxVideos;
        return this;
    }

    public void forResult(int requestCode) {
        sLast = this;
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.mimeType();
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }

    List<Uri> allowed(List<Uri> picked) {
        Context context = mActivity.getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        List<Uri> result = new ArrayList<>();
        int images = 0;
        int videos = 0;
        Boolean videoKind = null;
        for (Uri uri : picked) {
            MimeType type = typeOf(resolver, uri);
            if (type == null) {
                continue;
            }
            boolean video = type.isVideo();
            if (mMediaTypeExclusive) {
                if (videoKind == null) {
                    videoKind = video;
                } else if (videoKind != video) {
                    continue;
                }
            }
            boolean full = mMaxImages < 0 ? result.size() >= mMaxSelectable
                    : (video ? videos >= mMaxVideos : images >= mMaxImages);
            if (full) {
                continue;
            }
            if (mMaxFileSize > 0 && sizeOf(resolver, uri) > mMaxFileSize) {
                if (mMaxFileSizeListener != null) {
                    mMaxFileSizeListener.triggerLimit();
                }
                continue;
            }
            String refusal = null;
            for (Filter filter : mFilters) {
                refusal = filter.filter(context, uri);
                if (refusal != null) {
                    break;
                }
            }
            if (refusal != null) {
                Toast.makeText(context, refusal, Toast.LENGTH_SHORT).show();
                continue;
            }
            result.add(uri);
            if (video) {
                videos++;
            } else {
                images++;
            }
        }
        return result;
    }

    private MimeType typeOf(ContentResolver resolver, Uri uri) {
        for (MimeType type : mMimeTypes) {
            if (type.checkType(resolver, uri)) {
                return type;
            }
        }
        return null;
    }

    private static long sizeOf(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // A provider that cannot tell the size lets the item through.
        }
        return 0;
    }

    /** The file behind uri, or null when there is none to name. */
    String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = mActivity.getApplicationContext().getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // Documents from other providers have no file path.
        }
        return null;
    }
}

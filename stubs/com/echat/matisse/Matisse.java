// Stand-in for the chat SDK's Matisse fork (com.echat.matisse, unpublished), a media picker. The
// picking is handed on to the system's document picker (see SelectionCreator.forResult);
// obtainResult reads the picked items from its result and keeps those the selection allows.
package com.echat.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts a selection of the given types; mediaTypeExclusive keeps images and videos apart. */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mActivity, mimeTypes, mediaTypeExclusive);
    }

    /** The last result read and what was kept of it, so that reading it again warns only once. */
    private static Intent sReadData;
    private static List<Uri> sReadResult;

    /** The picked items the last selection allows. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        if (data == sReadData) {
            return new ArrayList<>(sReadResult);
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator selection = SelectionCreator.sLast;
        sReadData = data;
        sReadResult = selection == null ? uris : selection.allowed(uris);
        return new ArrayList<>(sReadResult);
    }

    /** The file paths of obtainResult's items; items with no file behind them are left out. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        SelectionCreator selection = SelectionCreator.sLast;
        for (Uri uri : obtainResult(data)) {
            String path = selection == null ? ("file".equals(uri.getScheme()) ? uri.getPath() : null) : selection.pathOf(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}

// Stand-in for the chat SDK's Matisse fork (com.echat.matisse, unpublished): the media types a
// selection can hold.
package com.echat.matisse;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    AVI("video/avi");

    private final String mMimeType;

    MimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofVideo() {
        EnumSet<MimeType> videos = EnumSet.noneOf(MimeType.class);
        for (MimeType type : values()) {
            if (type.isVideo()) {
                videos.add(type);
            }
        }
        return videos;
    }

    boolean isVideo() {
        return mMimeType.startsWith("video/");
    }

    String mimeType() {
        return mMimeType;
    }

    /** Whether the content at uri is of this type, by its declared type or else its file extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        String type = resolver.getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mMimeType.equals(type);
    }
}

// Stand-in for the chat SDK's jzvd player library (com.echat.jzvd, unpublished): what one player
// plays, a URL or an open file, with the caller's extra objects.
package com.echat.jzvd;

import java.io.FileDescriptor;

public class JZDataSource {

    /** Extra values the caller hands to its player class. */
    public Object[] objects;

    private final Object mUrl;

    public JZDataSource(String url) {
        mUrl = url;
    }

    public JZDataSource(FileDescriptor fileDescriptor) {
        mUrl = fileDescriptor;
    }

    /** The String URL or the FileDescriptor given. */
    public Object getCurrentUrl() {
        return mUrl;
    }
}

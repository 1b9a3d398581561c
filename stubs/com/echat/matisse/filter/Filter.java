// Stand-in for the chat SDK's Matisse fork (com.echat.matisse, unpublished): a rule a picked item
// must pass to be returned.
package com.echat.matisse.filter;

import android.content.Context;
import android.net.Uri;

public abstract class Filter {

    /** Why the item at uri cannot be used, to show the user, or null when it can. */
    public abstract String filter(Context context, Uri uri);
}

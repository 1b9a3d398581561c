// Stand-in for the chat SDK's Matisse fork (com.echat.matisse, unpublished): told when a picked
// file is larger than the selection allows.
package com.echat.matisse.listener;

public interface OnMaxFileSizeListener {

    void triggerLimit();
}

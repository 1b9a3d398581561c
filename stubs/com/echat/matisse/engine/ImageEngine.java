// Stand-in for the chat SDK's Matisse fork (com.echat.matisse, unpublished): the image loader a
// selection is given for its thumbnails. The system picker that the stand-in Matisse opens draws
// its own thumbnails, so nothing is asked of it.
package com.echat.matisse.engine;

public interface ImageEngine {
}

package com.landaria.echatsdk.utils.luban;

import java.io.File;
import java.util.List;

/**
 * Hears a CompressTask on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}

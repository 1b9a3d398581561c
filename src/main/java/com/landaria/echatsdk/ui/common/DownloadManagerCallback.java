package com.landaria.echatsdk.ui.common;

/**
 * A screen that keeps the ids of the downloads it started, so that their completion is told
 * apart from other downloads.
 */
public interface DownloadManagerCallback {

    void addDownloadId(long downloadId);

    boolean containsDownloadId(long downloadId);

    void removeDownloadId(long downloadId);
}

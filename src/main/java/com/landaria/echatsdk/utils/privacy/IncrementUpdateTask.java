/*
 * Runnable run on the network executor that downloads the incremental zip to update.zip in the
 * manager's download folder, replacing an earlier file there, and passes the result to
 * IncrementDownloadCallback.
 */
package com.landaria.echatsdk.utils.privacy;

class IncrementUpdateTask implements Runnable {

    final H5ResourceManager manager;
    final String url;
    final String version;
    final H5ResourceManager.UpdateListener listener;

    IncrementUpdateTask(H5ResourceManager manager, String url, String version, H5ResourceManager.UpdateListener listener) {
        this.manager = manager;
        this.url = url;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public void run() {
        String localZipPath = manager.downloadDir + "update.zip";
        manager.downloadFile(url, localZipPath, new IncrementDownloadCallback(this));
    }
}

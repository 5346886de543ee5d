// Stands in for update-app's DownloadService (com.vector.update_app.service.DownloadService). Only its
// callback type is used: UpdateAppManager.download runs the download through the app's HttpManager,
// so no service is declared.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress from 0 to 1 of totalSize bytes. */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** true lets the manager go on and install the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** true when the app installs the file itself; false lets the manager open the installer. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}

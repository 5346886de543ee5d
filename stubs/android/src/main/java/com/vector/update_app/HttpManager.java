// Stands in for update-app's HttpManager (com.vector.update_app.HttpManager), which no registry
// serves: the network the update manager asks for the version reply and the APK. The app implements
// it with its own HTTP client and answers the callbacks on the main thread.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the file fileName in the folder path. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        /** progress from 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}

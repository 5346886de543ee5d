// Stands in for update-app's UpdateAppManager (com.vector.update_app.UpdateAppManager), which no
// registry serves: asks the app's HttpManager for the version reply, lets the app's UpdateCallback read
// it, and downloads the new APK into the target folder when the app asks for it.
package com.vector.update_app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.Map;

public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mPost;
    private final Map<String, String> mParams;
    private final String mTargetPath;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.mActivity;
        mHttpManager = builder.mHttpManager;
        mUpdateUrl = builder.mUpdateUrl;
        mPost = builder.mPost;
        mParams = builder.mParams;
        mTargetPath = builder.mTargetPath;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    mUpdateApp = callback.parseJson(result);
                } catch (Exception e) {
                    callback.noNewApp("解析更新信息出错：" + e.getMessage());
                    return;
                }
                if (mUpdateApp.isUpdate()) {
                    callback.hasNewApp(mUpdateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, mParams, reply);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, mParams, reply);
        }
    }

    /** Downloads the APK of the version found by checkNewApp, then opens the installer unless the app installs it. */
    public void download(final DownloadService.DownloadCallback callback) {
        String url = mUpdateApp.getApkFileUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        mHttpManager.download(url, mTargetPath, fileName, new HttpManager.FileCallback() {
            private boolean mMaxSet;

            @Override
            public void onBefore() {
                callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!mMaxSet) {
                    mMaxSet = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public static class Builder {
        private Activity mActivity;
        private HttpManager mHttpManager;
        private String mUpdateUrl;
        private boolean mPost;
        private Map<String, String> mParams;
        private String mTargetPath;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        /** true asks with a POST, false with a GET. */
        public Builder setPost(boolean post) {
            mPost = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            mParams = params;
            return this;
        }

        /** The folder the APK goes into. */
        public Builder setTargetPath(String targetPath) {
            mTargetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

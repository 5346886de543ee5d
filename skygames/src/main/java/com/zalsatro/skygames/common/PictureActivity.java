/*
 * Lets the user pick an image from the system gallery, center-crops it to a square, shrinks it to
 * at most HEAD_SIZE pixels a side, saves it as a JPEG in the disk cache directory and reports the
 * result through the static callback. The picker opens from onCreate, and onActivityResult
 * processes the pick and finishes the activity. The callback must be set before this activity
 * starts.
 */
package com.zalsatro.skygames.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.zalsatro.skygames.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 选择头像：打开系统相册，选中的图片裁成正方形、缩小后保存成 JPEG，
 * 通过 setOnResultCallback 设置的回调返回，然后关闭本界面
 */
public class PictureActivity extends Activity {

    /**
     * Request code matched in onActivityResult, so results from other requests are ignored.
     */
    private static final int REQUEST_PICK = 1;
    /**
     * 头像的最大边长（像素）
     */
    private static final int HEAD_SIZE = 400;

    /**
     * Static, so it is shared by every instance and outlives the activity; when null, results are
     * dropped silently.
     */
    private static OnHanlderResultCallback callback;

    public static void setOnResultCallback(OnHanlderResultCallback onResultCallback) {
        callback = onResultCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the picker only on first creation, so a recreated activity does not open a second
        // picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                handlePicture(data.getData());
            } else if (callback != null) {
                callback.onHanlderFailure("没有选择图片");
            }
            // Finishes for every outcome of this request; handlePicture runs synchronously, so the
            // callback fires first.
            finish();
        }
    }

    private void handlePicture(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap source;
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // decodeStream returns null when the data is not a decodable image.
            if (source == null) {
                if (callback != null) {
                    callback.onHanlderFailure("图片读取失败");
                }
                return;
            }
            // 居中裁成正方形，再缩小到 HEAD_SIZE
            int size = Math.min(source.getWidth(), source.getHeight());
            // For 1200x800, size is 800 and the crop starts at x=200, y=0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // An 800-pixel square becomes 400x400; a 300x500 image stays 300x300 and is not scaled
            // up.
            Bitmap bitmap = size > HEAD_SIZE ? Bitmap.createScaledBitmap(square, HEAD_SIZE, HEAD_SIZE, true) : square;

            // The timestamp gives each pick its own file.
            File file = new File(FileUtils.getDiskCacheDir(this), "head_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            if (callback != null) {
                callback.onHanlderSuccess(bitmap, file);
            }
        } catch (Exception e) {
            // Failures opening, decoding or writing all report the same message as an undecodable
            // image.
            if (callback != null) {
                callback.onHanlderFailure("图片读取失败");
            }
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(Bitmap bitmap, File file);

        void onHanlderFailure(String msg);
    }
}

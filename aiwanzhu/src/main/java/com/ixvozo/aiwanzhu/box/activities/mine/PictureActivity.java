/*
 * Gets one picture from the camera or the gallery and saves it as a JPEG in the app cache
 * directory. It then passes both the Bitmap and the File to a static callback and finishes. The
 * callback sits in a static field shared by every instance, so a caller sets it before starting
 * the activity, and it stays set afterwards. Failures show a toast, notify the same callback and
 * also finish.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 选择头像：拍照或从相册选一张图，保存成文件后把Bitmap和File交给回调，然后关闭。
 * 回调由调用方在打开前用setOnResultCallback设置。
 */
public class PictureActivity extends BaseActivity {

    /**
     * The request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /**
     * Static, so it outlives any single instance and keeps whichever callback was set last.
     */
    private static OnHandlerResultCallback onResultCallback;

    public static void setOnResultCallback(OnHandlerResultCallback callback) {
        onResultCallback = callback;
    }

    public interface OnHandlerResultCallback {
        void onHandlerSuccess(Bitmap bitmap, File file);

        void onHandlerFailure(String errorMsg);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_picture);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.tv_camera, R.id.tv_gallery, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // 不指定输出文件，相机在data里返回缩略图
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.tv_gallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or empty result returns without calling back or finishing, which leaves
        // the chooser screen open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // Decodes the full image from the content URI; decodeStream returns null for data
                // it cannot decode, and the null check below turns that into a failure.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            // Also reached when the request code matches neither branch, or when the needed extra
            // or URI was absent.
            if (bitmap == null) {
                handleFailure("获取图片失败");
                return;
            }
            // The millisecond timestamp in the name, as in head_<millis>.jpg, keeps successive
            // picks from overwriting one another.
            File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Writes JPEG at quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (onResultCallback != null) {
                onResultCallback.onHandlerSuccess(bitmap, file);
            }
            finish();
        } catch (Exception e) {
            handleFailure("获取图片失败");
        }
    }

    private void handleFailure(String errorMsg) {
        ToastMessage(errorMsg);
        if (onResultCallback != null) {
            onResultCallback.onHandlerFailure(errorMsg);
        }
        finish();
    }
}

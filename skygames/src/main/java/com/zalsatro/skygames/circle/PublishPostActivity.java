/*
 * Post composer screen: a text box limited to 200 characters with a live counter, plus an image
 * grid of up to 9 pictures chosen through GalleryPick. Publishing with empty text only shows a
 * toast. When pictures are selected, they are uploaded to "Index/fileUpload" first, and the
 * returned paths are joined with "|" and sent with the text to "Blog/userBlogAdd". Without
 * pictures, the text is sent directly with an empty images value. A successful publish sets result
 * code 101 and finishes. fileList is shared by reference with the grid adapter and the picker
 * config.
 */
package com.zalsatro.skygames.circle;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.UploadFileBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SelectPicUtils;
import com.zalsatro.skygames.view.GridSpacingItemDecoration;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PublishPostActivity extends BaseActivity implements PublishPostImgAdapter.ImgOnItemOnClickListener {

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.img_recy)
    RecyclerView recy;


    private PublishPostImgAdapter adapter;
    /**
     * Only mutated in place (clear/addAll) so the adapter, which holds this same instance, always
     * sees the current selection.
     */
    private List<String> fileList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_publish);
    }

    @Override
    protected void initUI() {

        showTitleBack();
        setTitleText("我要发表");

        setTitleRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty text is rejected; whitespace-only content passes and is
                // submitted.
                if (TextUtils.isEmpty(edContent.getText().toString())) {
                    ToastMessage("请输入要分享的内容！");
                } else if (fileList != null && fileList.size() > 0) {
                    List<File> fil = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        File fi = new File(fileList.get(i));
                        fil.add(fi);
                    }
                    // The upload callback then chains into startSubmitData, so the post is only
                    // created after the images are stored.
                    upLoadImgs(fil);//上传图片
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("content", edContent.getText().toString());
                    // The images key is always present on this path, carrying an empty value when
                    // there are no pictures.
                    map.put("images", "");
                    startSubmitData(map);
                }

            }
        });


        // Three columns, matching the grid of up to 9 cells the adapter produces.
        recy.setLayoutManager(new GridLayoutManager(this, 3));
        recy.addItemDecoration(new GridSpacingItemDecoration(30, 30));
        // The placeholder resource is what the adapter shows in its trailing add cell.
        adapter = new PublishPostImgAdapter(this, fileList, R.mipmap.icon_fual_upload_img, this);
        recy.setAdapter(adapter);


    }

    @Override
    protected void initEvent() {

        edContent.addTextChangedListener(new TextWatcher() {

            // Limit used both for the counter text and for the overflow check.
            private int maxNumber = 200;

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence passed before the change. Its length is checked in
                // afterTextChanged to detect input past the limit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                //文本编辑框当前字数显示
                tvSize.setText(number + "/" + maxNumber);
                //限制文本输入字数处理
                selectionStart = edContent.getSelectionStart();
                selectionEnd = edContent.getSelectionEnd();

                // On overflow, this deletes the one character just before the cursor, which is the
                // last one typed when typing at the cursor, then resets the text and the cursor
                // and shows a toast with the limit.
                if (temp.length() > maxNumber) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    edContent.setText(s);
                    edContent.setSelection(tempSelection);
                    ToastMessage("最多输入" + maxNumber + "个字");
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void startFunction() {

    }

    /**
     * 点击图片跳转到图片选择框
     *
     * @param position 图片位置
     */
    @Override
    public void onItemClick(int position) {
        // Runtime permission checks run only on API levels above LOLLIPOP. On older devices, the
        // picker opens directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int deniedCount = 0;
            for (String permission : PERMISSIONS_STORAGE) {
                if (ActivityCompat.checkSelfPermission(PublishPostActivity.this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    deniedCount++;
                }
            }
            // If any of the three permissions is missing, all three are requested and this method
            // returns without opening the picker, so the user has to tap again.
            if (deniedCount > 0) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
                return;
            }
        }

        IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The picker's result replaces the whole selection rather than appending, because
                // the previous selection was passed into its config.
                fileList.clear();
                fileList.addAll(photoList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };

        // Hands the current paths to the picker as preselection, with a limit of 9 that matches
        // the adapter's cell cap.
        GalleryConfig galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(fileList, 9, iHandlerCallBack);
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(PublishPostActivity.this);
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Camera plus external storage read/write, as needed by the picker.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 上传图片
     *
     * @param fileList 图片集合
     */
    private void upLoadImgs(List<File> fileList) {
        // The dialog stays open through the submit request on success. Only the failure branches
        // below close it here.
        showProgressDialog("正在发帖，请稍等。。。");
        HttpUtils.getInstance().postFileToImgs(null, fileList, 80, "Index/fileUpload",
                new AllCallback<UploadFileBean>(UploadFileBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        disProgressDialog();//取消加载提示
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "请求错误==" + e);
                    }

                    @Override
                    public void onResponse(UploadFileBean result) {

                        if (null != result) {
                            if (200 == result.getCode()) {//请求成功
                                Map<String, String> map = new HashMap<>();
                                map.put("content", edContent.getText().toString());
                                // Joins paths with "|" and drops the trailing separator. For
                                // example, ["a.jpg","b.jpg"] becomes "a.jpg|b.jpg|" and then
                                // "a.jpg|b.jpg". With no returned data, the images key is left out
                                // of the map.
                                if (result.getData() != null && result.getData().size() > 0) {
                                    String s = "";
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        s = s + result.getData().get(i) + "|";
                                    }
                                    if (!TextUtils.isEmpty(s)) {
                                        s = s.substring(0, s.length() - 1);
                                    }
                                    map.put("images", s);
                                }


                                // The text is read again from the field at this point, so edits
                                // made during the upload are what get posted.
                                startSubmitData(map);//提交数据
                            } else {
                                disProgressDialog();//取消加载提示
                                ToastMessage(result.getMessage());
                                LogUtil.e("Test", result.getMessage());
                            }
                        } else {
                            disProgressDialog();//取消加载提示
                            ToastMessage("发布动态时发生错误，请重试！");
                        }
                    }
                });
    }

    /**
     * 提交数据
     */
    private void startSubmitData(Map<String, String> param) {
        // Used by both publish paths. It dismisses the progress dialog on every outcome, whether
        // or not the dialog was shown.
        HttpUtils.getInstance().post(param, "Blog/userBlogAdd",
                new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        disProgressDialog();//取消加载提示
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "请求错误==" + e);
                    }

                    @Override
                    public void onResponse(BaseBean result) {
                        disProgressDialog();//取消加载提示
                        if (null != result) {
                            if (200 == result.getCode()) {//请求成功
                                ToastMessage(result.getMessage());
                                // Result code 101 tells the calling screen that a post was
                                // published.
                                setResult(101);
                                finish();
                            } else {
                                ToastMessage(result.getMessage());
                            }
                        } else {
                            ToastMessage("发布动态时发生错误，请重试！");
                        }
                    }
                });
    }

}

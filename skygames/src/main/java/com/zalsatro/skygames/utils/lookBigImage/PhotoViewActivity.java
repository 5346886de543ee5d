/*
 * Full-screen image pager started with an image list and a start position in its intent extras.
 * The adapter's cancel callback finishes the activity, and a page-change listener keeps a
 * "current/total" label in step unless the label is hidden.
 */
package com.zalsatro.skygames.utils.lookBigImage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zalsatro.skygames.R;

import java.util.ArrayList;

/**
 * 查看大图：extras "imgList" 图片地址，"currentPosition" 先显示第几张，
 * "onlyImg" 为 true 时不显示页码。点击图片关闭。
 */
public class PhotoViewActivity extends AppCompatActivity {

    private ViewPager vpPhoto;
    private TextView tvPhotoIndex;
    private ArrayList<String> imgList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_photo_view);
        vpPhoto = findViewById(R.id.vp_photo);
        tvPhotoIndex = findViewById(R.id.tv_photo_index);

        imgList = getIntent().getStringArrayListExtra("imgList");
        if (imgList == null) {
            // A missing list becomes empty so imgList.size() in showIndex never meets null.
            imgList = new ArrayList<>();
        }
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        boolean onlyImg = getIntent().getBooleanExtra("onlyImg", false);

        vpPhoto.setAdapter(new MyImageAdapter(imgList, this, new MyImageAdapter.onItemClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }
        }));
        if (onlyImg) {
            tvPhotoIndex.setVisibility(View.GONE);
        } else {
            tvPhotoIndex.setVisibility(View.VISIBLE);
            vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showIndex(position);
                }
            });
        }
        vpPhoto.setCurrentItem(currentPosition);
        // setCurrentItem fires no page-selected event when the position stays 0, so the label is
        // set directly here; it is written even when hidden.
        showIndex(currentPosition);
    }

    /**
     * 页码，例如 "2/5"
     */
    private void showIndex(int position) {
        // Position is zero-based, so index 1 of 5 images shows "2/5".
        tvPhotoIndex.setText((position + 1) + "/" + imgList.size());
    }
}

/*
 * Shows a swipeable full-screen gallery of image URLs with a position counter. initUI fills
 * imgList from the "imgList" extra and installs a pager adapter that builds one ImageView per
 * page. initData then jumps to the "currentPosition" extra and sets the counter, and initEvent
 * keeps the counter in step with later page changes. setCurrentItem has no effect while the pager
 * has no adapter, so initUI must run before initData.
 */
package com.ixvozo.aiwanzhu.box.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：extras imgList（图片地址）、currentPosition（先显示第几张）
 */
public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Shared by the adapter's count, page loading and the counter text. It is filled once in
     * initUI and never replaced.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_photo_view);
    }

    @Override
    protected void initUI() {
        // getStringArrayListExtra returns null when the extra is absent, and addAll then throws,
        // so callers must always pass "imgList".
        imgList.addAll(getIntent().getStringArrayListExtra("imgList"));
        vpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView itself, so a view matches its key by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each image is loaded only when the pager creates its page, not all at once.
                GlideImageLoadUtils.showImageViewAsBitmap(PhotoViewActivity.this, 0, imgList.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view is enough, because instantiateItem builds a fresh ImageView if
                // the page is needed again.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        vpContent.setCurrentItem(currentPosition);
        showNum(currentPosition);
    }

    @Override
    protected void initEvent() {
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    /**
     * 例如 2/5
     */
    private void showNum(int position) {
        // The position is zero-based, so with five images, position 1 shows "2/5".
        tvNum.setText((position + 1) + "/" + imgList.size());
    }
}

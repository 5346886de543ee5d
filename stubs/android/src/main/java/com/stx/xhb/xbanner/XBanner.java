// Stand-in for XBanner (not served by any registry): a banner that shows one page per model given to
// setBannerData (an ImageView, or the given layout), lets the caller's XBannerAdapter fill each
// page, turns pages on a timer (on by default; startAutoPlay/stopAutoPlay) and on a sideways swipe,
// and reports a tap on a page to the OnItemClickListener.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time by switching page visibility and playing a 300 ms slide or scale on the
 * page that comes in, instead of paging a ViewPager as the library does; it draws no indicator
 * dots or tip text and never reads the AttributeSet, unlike the library, which takes settings such
 * as auto play and its interval from XML.
 */
public class XBanner extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mModels = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private int mCurrent;
    private int mAutoPlayTime = 5000;
    private boolean mAutoPlay = true;
    private Transformer mTransformer = Transformer.Default;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                showPage(mCurrent + 1, true);
                mHandler.postDelayed(this, mAutoPlayTime);
            }
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(0, models);
    }

    /** layoutResId 0: each page is an ImageView. */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        removeAllViews();
        mModels.clear();
        mPages.clear();
        mModels.addAll(models);
        mCurrent = 0;
        for (int i = 0; i < mModels.size(); i++) {
            View page;
            if (layoutResId == 0) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = image;
            } else {
                page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            }
            final int position = i;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), v, position);
                    }
                }
            });
            page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mPages.add(page);
        }
        if (mAdapter != null) {
            loadImage(mAdapter);
        }
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mPages.size(); i++) {
            adapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPageTransformer(Transformer transformer) {
        mTransformer = transformer;
    }

    public void setAutoPlayTime(int autoPlayTime) {
        mAutoPlayTime = autoPlayTime;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mPages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mAutoPlayTime);
        }
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void showPage(int index, boolean forward) {
        int count = mPages.size();
        if (count == 0) {
            return;
        }
        int next = ((index % count) + count) % count;
        if (next == mCurrent) {
            return;
        }
        mPages.get(mCurrent).setVisibility(View.GONE);
        View page = mPages.get(next);
        page.setVisibility(View.VISIBLE);
        Animation in;
        if (mTransformer == Transformer.ScaleY) {
            in = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, forward ? 1f : -1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        }
        in.setDuration(300);
        page.startAnimation(in);
        mCurrent = next;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike the library, a finger held on the banner does not pause auto play; the timer is
        // only restarted after a swipe is released, so a page can still turn under a held finger.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop) {
                    showPage(dx < 0 ? mCurrent + 1 : mCurrent - 1, dx < 0);
                    if (mAutoPlay) {
                        startAutoPlay();
                    }
                }
                mSwiping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}

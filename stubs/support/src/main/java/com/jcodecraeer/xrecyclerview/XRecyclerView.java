// Stand-in for XRecyclerView (not served by any registry), support-library flavour: a RecyclerView
// that wraps the caller's adapter with a pull-to-refresh header row (always row 0, zero high unless
// pulled or refreshing), the added header views, and a "loading more" footer row (while loading
// more is enabled). Pulling down at the top past a threshold calls LoadingListener.onRefresh();
// showing the last row of a list longer than the screen calls onLoadMore(), each until the caller
// reports refreshComplete() / loadMoreComplete().
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_FIRST = 10002;
    private static final float DRAG_RATE = 2f;

    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private float mLastY = -1;
    private final int mRefreshThreshold;
    private final LinearLayout mRefreshHeader;
    private final ProgressBar mRefreshProgress;
    private final TextView mRefreshText;
    private final LinearLayout mFootView;
    private final LinearLayout mFootContent;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshThreshold = (int) (50 * context.getResources().getDisplayMetrics().density);
        // The refresh header here is a plain spinner-and-text row built in code, while the
        // library's ArrowRefreshHeader also draws an arrow that turns as the pull passes the
        // threshold.
        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mRefreshProgress.setVisibility(View.GONE);
        mRefreshText = new TextView(context);
        mRefreshHeader.addView(mRefreshProgress);
        mRefreshHeader.addView(mRefreshText);
        // the footer row stays in the list; it is zero high while its content is gone
        mFootView = new LinearLayout(context);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootContent = new LinearLayout(context);
        mFootContent.setGravity(Gravity.CENTER);
        mFootContent.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView footText = new TextView(context);
        footText.setText("正在加载...");
        mFootContent.addView(footText);
        mFootContent.setVisibility(View.GONE);
        mFootView.addView(mFootContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootContent.setVisibility(View.GONE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header drops to zero height at once, whereas the library's refreshComplete() first shows
     * a finished state and then animates the header closed.
     */
    public void refreshComplete() {
        isRefreshing = false;
        setRefreshHeaderHeight(0);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        mRefreshHeader.setLayoutParams(lp);
        if (isRefreshing) {
            mRefreshProgress.setVisibility(View.VISIBLE);
            mRefreshText.setText("正在刷新...");
        } else {
            mRefreshProgress.setVisibility(View.GONE);
            mRefreshText.setText(lp.height >= mRefreshThreshold ? "释放立即刷新" : "下拉刷新");
        }
    }

    private boolean isOnTop() {
        // the refresh header (row 0) is laid out at the top
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (pullRefreshEnabled && mLoadingListener != null && !isRefreshing && isOnTop()) {
                    int height = mRefreshHeader.getLayoutParams().height;
                    if (deltaY > 0 || height > 0) {
                        setRefreshHeaderHeight(height + (int) (deltaY / DRAG_RATE));
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && mLoadingListener != null && !isRefreshing
                        && mRefreshHeader.getLayoutParams().height > 0) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshThreshold) {
                        isRefreshing = true;
                        // The header jumps straight to the threshold height, while the library
                        // animates it there when a refresh starts.
                        setRefreshHeaderHeight(mRefreshThreshold);
                        mLoadingListener.onRefresh();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        LayoutManager layoutManager = getLayoutManager();
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isRefreshing
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // the caller's last row is shown, in a list longer than the screen (not all rows laid out)
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 2
                && layoutManager.getChildCount() < layoutManager.getItemCount()) {
            isLoadingData = true;
            mFootContent.setVisibility(View.VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(observer);
        }

        void release() {
            adapter.unregisterAdapterDataObserver(observer);
        }

        /** Rows before the caller's first row: the refresh header and the header views. */
        int offset() {
            return 1 + mHeaderViews.size();
        }

        boolean isSpecial(int position) {
            return position < offset() || position >= offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_FIRST + position - 1;
            }
            if (position < offset() + adapter.getItemCount()) {
                return adapter.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View special = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                special = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                special = mFootView;
            } else if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + mHeaderViews.size()) {
                special = mHeaderViews.get(viewType - TYPE_HEADER_FIRST);
                if (special.getLayoutParams() == null) {
                    special.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            if (special == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (special.getParent() instanceof ViewGroup) {
                ((ViewGroup) special.getParent()).removeView(special);
            }
            return new SimpleViewHolder(special);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isSpecial(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}

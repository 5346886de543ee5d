/*
 * Keeps the rows and the page number for a paged MXRecyclerView. setUp must run before complete,
 * failed or addPage, because they use the view and adapter it stores. Each request ends in
 * complete plus addPage on success, or in failed on error.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：MXRecyclerView里的数据list和当前页page（从1开始，下拉刷新回到1，上拉加载加1）。
 * 请求结束时调用complete()收起刷新/加载；回来的一页交给addPage()：第一页先清空，超出总页数时提示没有更多。
 */
public class PageList<T> {
    /**
     * Changed in place and never replaced, so any holder of this reference sees every loaded page.
     */
    public final List<T> list = new ArrayList<>();
    public int page = 1;

    private MXRecyclerView mrvList;
    private BaseAdapter<T, ?> adapter;

    /**
     * 列表显示adapter（数据是list），没有数据时显示emptyMsg；下拉刷新、上拉加载交给listener
     */
    public void setUp(Context context, MXRecyclerView mrvList, BaseAdapter<T, ?> adapter, String emptyMsg,
                      XRecyclerView.LoadingListener listener) {
        this.mrvList = mrvList;
        this.adapter = adapter;
        EmptyDataView emptyDataView = new EmptyDataView(context);
        emptyDataView.setMsg(emptyMsg);
        emptyDataView.setIcon(R.mipmap.img_no_data);
        // The empty view is attached before the adapter is set on the list.
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(listener);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    /**
     * 请求结束（成功或失败）
     */
    public void complete() {
        mrvList.loadMoreComplete();
        mrvList.refreshComplete();
    }

    /**
     * 请求失败：收起刷新/加载，上拉加载的那一页退回，下次再请求它
     */
    public void failed() {
        complete();
        // Only pages after the first are rolled back. If loading page 3 fails, page returns to 2
        // and the next load-more asks for 3 again. A failed first page stays at 1.
        if (page > 1) page--;
    }

    /**
     * 当前页的数据
     */
    public void addPage(int pageTotal, List<T> info) {
        // Clearing on page 1 makes a refresh replace the rows instead of appending to them.
        if (page == 1) {
            list.clear();
        }
        // Page 1 is always added, even when pageTotal is 0, so an empty first page still clears
        // the list. With pageTotal 4 and page 5, only the toast is shown and the list is
        // unchanged.
        if (page <= pageTotal || page == 1) {
            list.addAll(info);
            adapter.notifyDataSetChanged();
        } else {
            showMessage("没有更多数据");
        }
    }

    /**
     * 请求失败时服务器返回的消息
     */
    protected void showError(String message) {
        showMessage(message);
    }

    protected void showMessage(String message) {
        // Skips the toast when no application instance is available.
        if (MApplication.getInstance() == null)
            return;

        ShowToast.showShortToast(MApplication.getInstance(), message);
    }
}

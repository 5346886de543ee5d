/*
 * Shows a paged, pull-to-refresh list of order entries fetched from the server. initUI wires up
 * the list view, the adapter and the empty-page view, and initData loads page one. The refresh and
 * load-more callbacks reset or advance the shared page counter, then call the same fetch. Its
 * callback ends both loading indicators, then clears the list on page one and appends the returned
 * entries, or shows a message on failure.
 */
package com.zalsatro.skygames.mall.activity;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.OrderListBean;
import com.zalsatro.skygames.mall.adapter.MyCouponsListAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCouponsListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * The adapter is given this same list, so filling it and calling notifyDataSetChanged updates
     * the screen.
     */
    private List<OrderListBean.OrderDataEntity.OrderListInfoEntity> list = new ArrayList<>();
    private MyCouponsListAdapter adapter;
    /**
     * One-based page to request next: onRefresh resets it to 1, onLoadMore increments it, and a
     * failed request steps it back.
     */
    private int page = 1;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_refresh_coupons_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的订单");
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);

        adapter = new MyCouponsListAdapter(R.layout.item_my_coupons, list);
        recy.setAdapter(adapter);
        //当数据为空的时候，显示自定义的View
        EmptyPageView view = new EmptyPageView(this);
        view.setIcon(R.mipmap.img_no_data);
        view.setMsg("暂时没有数据哦");
        adapter.setEmptyView(view);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        getMyOrderListData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMyOrderListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getMyOrderListData();
    }

    private void getMyOrderListData() {
        Map<String, String> map = new HashMap<>();
        // The page is sent as a string form field, e.g. "2" after one load-more.
        map.put("page_curr", "" + page);
        HttpUtils.getInstance().post(map, "Personal/shopOrderList", new AllCallback<OrderListBean>(OrderListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Undoes the load-more increment so the next attempt asks for the same page, e.g.
                // 2 goes back to 1; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(OrderListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // A refresh or first load replaces the list instead of appending to
                            // it.
                            if (page == 1) {
                                list.clear();
                            }
                            // Past the last page the server reports, nothing is appended. The page
                            // > 1 guard lets page 1 through even when the total is 0, so an empty
                            // first page still clears the list.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }

        });
    }

    @Override
    protected void startFunction() {

    }

}

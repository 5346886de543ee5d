/*
 * Shows a paged, pull-to-refresh list of coin log entries posted from Personal/coinLogList with
 * in_or_out set to 1. Refresh, load-more and updateInData each set or bump the shared page field
 * and then call getCoinDetailsList. That method sends page and coinType and fills list, the same
 * object the adapter was built on. Each request keeps the page it asked for, so a late response
 * for another page is ignored and a failed load-more rolls the counter back.
 */
package com.zalsatro.skygames.personalInfo.fragment;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.CoinDetailsListBean;
import com.zalsatro.skygames.personalInfo.adapter.IncomeAndExpenditureAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class IncomeAndExpenditureOneFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    @BindView(R.id.recy)
    MyRecyclerView recy;
    /**
     * Handed to the adapter in initUI and changed in place, so the adapter shows new rows after
     * notifyDataSetChanged.
     */
    private List<CoinDetailsListBean.CoinDetailsDataEntity.CoinDetailsListEntity> list = new ArrayList<>();
    private IncomeAndExpenditureAdapter adapter;
    /**
     * Empty until setCoinType or updateInData sets it; sent as coin_type on every request.
     */
    private String coinType = "";
    /**
     * 1-based number of the last requested page; refresh and updateInData reset it, load-more
     * increments it.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_coin_details_refresh_list);
    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new IncomeAndExpenditureAdapter(R.layout.item_income_and_expenditure, list);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("暂时没有数据哦~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getCoinDetailsList();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    /**
     * Sets the coin type and reloads from page 1. setCoinType only stores the type and does not
     * fetch.
     */
    public void updateInData(String coinType) {
        this.coinType = coinType;
        page = 1;
        getCoinDetailsList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getCoinDetailsList();
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before fetching; onError sets it back if this request fails.
        page++;
        getCoinDetailsList();
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    private void getCoinDetailsList() {
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", page + "");
        // Captured so the callbacks can compare the page this request asked for with the live
        // field, which later calls may have changed.
        final int requestPage = page;
        params.put("coin_type", coinType);
        params.put("in_or_out", "1");
        HttpUtils.getInstance().post(params, "Personal/coinLogList", new AllCallback<CoinDetailsListBean>(CoinDetailsListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Only a failed load-more whose page is still current is undone: a failed page 3
                // with page still 3 sets it to 2, while a failed page 1 is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(CoinDetailsListBean response) {
                // Both indicators are stopped on any response, whichever gesture started the
                // request.
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response == null) {
                    ToastMessage("获取数据失败，请稍后重试");

                } else {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // A response for a page other than the current one is outdated and
                            // is dropped.
                            if (requestPage != page) {
                                return;
                            }
                            // Page 1 replaces the contents, as after refresh or a coin type
                            // change; later pages append.
                            if (page == 1) {
                                list.clear();
                            }
                            // Past the last page, for example page 4 when getPage_total is 3,
                            // nothing is added. A first page is exempt, so it still clears the
                            // list.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // Other codes show the server message and leave the list as it was.
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

/*
 * Shows the user's own trades as a pull-to-refresh, load-more list and opens a tapped trade in the
 * screen that the subclass picks. The subclass fixes the request path through the constructor.
 * initUI reads the status filter from the "index" argument, and every request posts the current
 * page and that filter. pages holds both the page counter and the rows the adapter shows, so
 * refresh, load-more and the response callback all work through that one object.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TradeSellInfoBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSellAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的交易 - 我买的/我卖的：分页请求url的交易，参数index是状态。点条目打开getTradeActivity()（参数trade_id）。
 */
public abstract class TradeMyListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private TradeSellAdapter adapter;
    private final PageList<TradeSellInfoBean> pages = new PageList<>();
    private final String url;

    /**
     * Status filter sent as "type". It stays 0 when the fragment has no arguments, and subclasses
     * may read it in getTradeActivity.
     */
    protected int index = 0;

    protected TradeMyListFragment(String url) {
        this.url = url;
    }

    /**
     * 条目打开的页面
     */
    protected abstract Class<?> getTradeActivity();

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        // initEvent attaches its click listener to this adapter, so it needs the adapter to exist
        // already.
        adapter = new TradeSellAdapter(getContext(), R.layout.item_trade_sell, pages.list);
        pages.setUp(getContext(), mrvList, adapter, "暂时没有记录哦~", this);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            // The tapped row's trade id is the only extra the opened screen receives.
            bundle.putString("trade_id", pages.list.get(position).getId());
            myStartActivity(getTradeActivity(), bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        // Refresh resets the counter before posting, so the request always carries page_curr=1.
        pages.page = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request, for example from 2 to 3, so page_curr=3 is posted.
        // This method does not step it back if the load fails.
        pages.page++;
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        // Both values go out as strings; for example, page 2 with status 1 becomes "2" and "1".
        map.put("page_curr", pages.page + "");
        map.put("type", index + "");
        HttpUtils.getInstance().post(map, url, new AllCallback<TradeSellPageListBean>(TradeSellPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                pages.failed();
            }

            @Override
            public void onResponse(TradeSellPageListBean response) {
                // complete() runs for every parsed answer, before the code and data checks, so
                // PageList hears that the request ended even when the server reports an error.
                pages.complete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            pages.addPage(response.getData().getPage_total(), response.getData().getInfo());
                        }
                    } else {
                        // A non-200 code shows the server's message as a toast. A null response
                        // shows nothing at all.
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

package com.ixvozo.aiwanzhu.box.views.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeDetailActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeEditActivity;
import com.ixvozo.aiwanzhu.box.bean.TradeSellInfoBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSellPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSellAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的交易 - 我卖的。参数index：0全部，1审核中，2出售中，3已出售，4已下架。
 * 条目打开交易编辑（已出售的打开交易详情）。
 */
public class TradeMySellListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private TradeSellAdapter adapter;
    private List<TradeSellInfoBean> list = new ArrayList<>();

    private int index = 0;
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
        EmptyDataView emptyDataView = new EmptyDataView(getContext());
        emptyDataView.setMsg("暂时没有记录哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new TradeSellAdapter(getContext(), R.layout.item_trade_sell, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("trade_id", list.get(position).getId());
            myStartActivity(index == 3 ? TradeDetailActivity.class : TradeEditActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        map.put("type", index + "");
        HttpUtils.getInstance().post(map, "Smurf/getMySellList", new AllCallback<TradeSellPageListBean>(TradeSellPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(TradeSellPageListBean response) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            if (page == 1) {
                                list.clear();
                            }
                            if (page <= response.getData().getPage_total() || page == 1) {
                                list.addAll(response.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastMessage("没有更多数据");
                            }
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

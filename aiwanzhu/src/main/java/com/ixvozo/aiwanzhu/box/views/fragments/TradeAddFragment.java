package com.ixvozo.aiwanzhu.box.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeEditActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSmurfAdapter;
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
 * 账号交易 - 卖号：列出我的小号，选一个创建出售信息，再到交易编辑里填写区服、价格、标题和截图。
 */
public class TradeAddFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private TradeSmurfAdapter adapter;
    private List<TradeSmurfInfoBean> list = new ArrayList<>();

    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        EmptyDataView emptyDataView = new EmptyDataView(getContext());
        emptyDataView.setMsg("暂时没有可出售的小号哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new TradeSmurfAdapter(getContext(), R.layout.item_trade_smurf, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getSmurfListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", list.get(position).getId());
            addSell(map);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getSmurfListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getSmurfListData();
    }

    private void getSmurfListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Smurf/getRecoverSmurfList", new AllCallback<TradeSmurfPageListBean>(TradeSmurfPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(TradeSmurfPageListBean response) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
                if (response != null && 200 == response.getCode()) {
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
                }
            }
        });
    }

    /**
     * 创建出售信息，返回的data是交易ID
     */
    private void addSell(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Smurf/smurfSellAdd", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode() && !TextUtils.isEmpty(response.getData())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("trade_id", response.getData());
                        myStartActivity(TradeEditActivity.class, bundle);
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

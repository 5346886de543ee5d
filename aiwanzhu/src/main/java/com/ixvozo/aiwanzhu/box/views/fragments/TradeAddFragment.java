/*
 * Lists the user's sellable accounts in pages from Smurf/getRecoverSmurfList and turns a tapped
 * one into a sale listing. Tapping posts that item's id to Smurf/smurfSellAdd. A successful reply
 * carries the new trade id, which is passed as "trade_id" to TradeEditActivity. Refresh resets
 * pages.page to 1 and load-more advances it before each request, and both load callbacks report
 * back to the PageList.
 */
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
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 账号交易 - 卖号：列出我的小号，选一个创建出售信息，再到交易编辑里填写区服、价格、标题和截图。
 */
public class TradeAddFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private TradeSmurfAdapter adapter;
    private final PageList<TradeSmurfInfoBean> pages = new PageList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        adapter = new TradeSmurfAdapter(getContext(), R.layout.item_trade_smurf, pages.list);
        pages.setUp(getContext(), mrvList, adapter, "暂时没有可出售的小号哦~", this);
    }

    @Override
    protected void initData() {
        // The first page is requested during data setup, without waiting for a refresh.
        getSmurfListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            Map<String, String> map = new HashMap<>();
            // The id is read from pages.list at the clicked position, so that list must be the
            // same one the adapter shows.
            map.put("id", pages.list.get(position).getId());
            addSell(map);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        pages.page = 1;
        getSmurfListData();
    }

    @Override
    public void onLoadMore() {
        pages.page++;
        getSmurfListData();
    }

    private void getSmurfListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", pages.page + "");
        HttpUtils.getInstance().post(map, "Smurf/getRecoverSmurfList", new AllCallback<TradeSmurfPageListBean>(TradeSmurfPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // A network error reports failure to the PageList and adds no rows.
                pages.failed();
            }

            @Override
            public void onResponse(TradeSmurfPageListBean response) {
                // complete() runs for every response, including a non-200 code or null, before
                // anything is added; only a 200 code with non-null data appends the rows with
                // their page_total.
                pages.complete();
                if (response != null && 200 == response.getCode()) {
                    if (response.getData() != null) {
                        pages.addPage(response.getData().getPage_total(), response.getData().getInfo());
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
                ToastMessage("创建出售信息失败，请稍后重试");
            }

            @Override
            public void onResponse(BaseDataBean response) {
                // A null response does nothing at all, with no navigation and no message.
                if (response != null) {
                    // TextUtils.isEmpty treats null and "" alike, so a 200 reply without a trade
                    // id also falls to the message branch.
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

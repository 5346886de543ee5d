package com.ixvozo.aiwanzhu.box.activities.mine;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.CouponPageListBean;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsCouponInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.ReductionCouponAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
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
 * 我的红包：已领取的满减券
 */
public class CouponLogActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private ReductionCouponAdapter adapter;
    private List<GameDetailsCouponInfoBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的红包");
        EmptyDataView emptyDataView = new EmptyDataView(this);
        emptyDataView.setMsg("暂时没有红包哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new ReductionCouponAdapter(this, R.layout.item_reduction_coupon, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getCouponData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getCouponData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getCouponData();
    }

    private void getCouponData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Personal/getMyCouponList", new AllCallback<CouponPageListBean>(CouponPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(CouponPageListBean response) {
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

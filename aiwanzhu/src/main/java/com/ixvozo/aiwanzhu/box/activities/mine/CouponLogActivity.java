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
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的红包：已领取的满减券
 */
public class CouponLogActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private ReductionCouponAdapter adapter;
    private final PageList<GameDetailsCouponInfoBean> pages = new PageList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的红包");
        adapter = new ReductionCouponAdapter(this, R.layout.item_reduction_coupon, pages.list);
        pages.setUp(this, mrvList, adapter, "暂时没有红包哦~", this);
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
        pages.page = 1;
        getCouponData();
    }

    @Override
    public void onLoadMore() {
        pages.page++;
        getCouponData();
    }

    private void getCouponData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", pages.page + "");
        HttpUtils.getInstance().post(map, "Personal/getMyCouponList", new AllCallback<CouponPageListBean>(CouponPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                pages.failed();
            }

            @Override
            public void onResponse(CouponPageListBean response) {
                pages.complete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            pages.addPage(response.getData().getPage_total(), response.getData().getInfo());
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

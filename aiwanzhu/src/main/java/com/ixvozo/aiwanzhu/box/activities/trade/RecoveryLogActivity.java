/*
 * Lists the user's recovered sub-accounts page by page under a fixed header, and lets a row be
 * redeemed or removed from the list. Loading starts in initData through onRefresh. Refresh and
 * load-more both end in getRecoveryLogData, which posts page_curr and merges the page into
 * dataList. Redeem asks for confirmation first. Redeem and remove each post the row id and, on a
 * 200 response, reload from page 1.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.RecoveryLogInfoBean;
import com.ixvozo.aiwanzhu.box.bean.RecoveryLogPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.RecoveryLogAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的回收记录
 */
public class RecoveryLogActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.rv_content)
    MXRecyclerView rvContent;

    private View headView;
    private List<RecoveryLogInfoBean> dataList = new ArrayList<>();
    private RecoveryLogAdapter adapter;

    /**
     * 1-based page. Load-more raises it before the request, and a failure lowers it again.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        // The header is inflated without a parent, so it gets no layout params from its XML root.
        // Setting MATCH_PARENT width here lets it span the list.
        setContentView(R.layout.aty_recovery_smurf);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_recovery_log, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的回收记录");
        adapter = new RecoveryLogAdapter(this, R.layout.item_recovery_smurf, dataList);
        // The header is added before the adapter is set.
        rvContent.addHeaderView(headView);
        rvContent.setAdapter(adapter);
        rvContent.setLoadingListener(this);
        rvContent.setLoadingMoreEnabled(true);
        rvContent.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemChildClickListener((view, position) -> {
            RecoveryLogInfoBean bean = dataList.get(position);
            // Which child view was tapped decides the action, and each action also requires a
            // specific row status.
            if (view.getId() == R.id.tv_redeem) {
                // Redeem is offered only for status 1, after a confirm dialog whose message embeds
                // the row's buy_amount inside HTML font markup.
                if (bean.getStatus() == 1) {
                    BaseDialog.createAlertDialog(RecoveryLogActivity.this, "温馨提示", "赎回小号将收取回收价3%的猪猪币手续费（最低0.1个），是否花费<font color='#EB4F4D'>"
                            + bean.getBuy_amount() + "个猪猪币</font>赎回当前小号？", "确定", "取消", which -> {
                        // Only the confirm button sends the redeem request; cancel does nothing.
                        if (which == BaseDialog.OnClickListener.SURE) {
                            recoveryRedeem(bean.getId());
                        }
                    });
                }
            } else if (view.getId() == R.id.tv_delete) {
                // Removal needs status 3 and sends the request directly, with no confirmation.
                if (bean.getStatus() == 3) {
                    recoveryDelete(bean.getId());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getRecoveryLogData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getRecoveryLogData();
    }

    private void getRecoveryLogData() {
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", page + "");

        HttpUtils.getInstance().post(params, "Smurf/getSmurfRecoverList", new AllCallback<RecoveryLogPageListBean>(RecoveryLogPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // A failed load-more rolls the page back, for example from 3 to 2, so the next
                // pull asks for 3 again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
            }

            @Override
            public void onResponse(RecoveryLogPageListBean response) {
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        // Page 1 replaces the list and later pages append. Here the paging data
                        // sits one level deeper, under getList().
                        if (page == 1) {
                            dataList.clear();
                        }
                        // A later page beyond page_total only shows a toast and adds nothing.
                        if (page > response.getData().getList().getPage_total() && page > 1) {
                            ToastMessage("没有更多数据");
                            return;
                        }
                        dataList.addAll(response.getData().getList().getInfo());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 回收赎回
     */
    private void recoveryRedeem(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpUtils.getInstance().post(params, "Smurf/smurfBuyBackDo", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // The server message is shown whether or not the call succeeded. Only code 200
                    // triggers a reload.
                    ToastMessage(response.getMessage());
                    if (200 == response.getCode()) {
                        onRefresh();
                    }
                }
            }
        });
    }

    /**
     * 移出回收列表
     */
    private void recoveryDelete(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpUtils.getInstance().post(params, "Smurf/smurfRecoverLogRemove", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // Handled the same way as redeem: show the message, and on success reload from
                    // page 1 so the removed row disappears.
                    ToastMessage(response.getMessage());
                    if (200 == response.getCode()) {
                        onRefresh();
                    }
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }

}

/*
 * Shows the user's sub-accounts that can be recovered, under a header holding the recovery rules
 * and a search entry, and submits a recovery through dialogs. The list reloads from page 1 in
 * onResume, on pull-to-refresh, and when either dialog calls back. getRecoveryData posts
 * page_curr, merges the page into dataList and also replaces the rule texts from the response
 * message. notice is shared state: index 0 fills the header text and index 1 is passed to both
 * dialogs.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.TradeSmurfAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.dialogs.RecoverySmurfDialog;
import com.ixvozo.aiwanzhu.box.dialogs.RecoverySubmitDialog;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 小号回收
 */
public class RecoverySmurfActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.rv_content)
    MXRecyclerView rvContent;

    private View headView;
    private TextView tvRecoveryDesc;
    private LinearLayout llSearch;
    private List<TradeSmurfInfoBean> dataList = new ArrayList<>();
    private TradeSmurfAdapter adapter;

    private int page = 1;
    private RecoverySmurfDialog alert;
    /**
     * Two texts: [0] for the header and [1] for the dialogs. initData sets defaults, and list
     * responses replace them.
     */
    private String[] notice;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_recovery_smurf);
        // Inflated without a parent, so the width must be set explicitly for the header to span
        // the list.
        headView = LayoutInflater.from(this).inflate(R.layout.view_header_recovery_smurf, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header's children are looked up here because the header is not part of the bound
        // layout.
        tvRecoveryDesc = headView.findViewById(R.id.tv_recovery_desc);
        llSearch = headView.findViewById(R.id.ll_search);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("账号回收");
        // The title-bar action opens the recovery history list.
        setTitleRightText("回收记录", view -> myStartActivity(RecoveryLogActivity.class));
        adapter = new TradeSmurfAdapter(this, R.layout.item_trade_smurf, dataList);
        rvContent.addHeaderView(headView);
        rvContent.setAdapter(adapter);
        rvContent.setLoadingListener(this);
        rvContent.setLoadingMoreEnabled(true);
        rvContent.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        notice = new String[2];
        notice[0] = "累计实际充值满50元的小号，可按实际充值5%金额回收平台币！回收的平台币仅可用作游戏充值与赎回小号，不可用于购买小号，平台币不可提现。回收后24小时内可赎回，逾期不可赎回。赎回小号将收取回收价3%的平台币手续费（最低0.1个）。如有任何疑问，可联系客服咨询！";
        notice[1] = "注：小号回收后，所有区服角色都将无法登录。在24小时内可将回收的小号赎回，逾期不可赎回并失去该小号的所有权。赎回小号将收取回收价3%的平台币手续费（最低0.1个）。";
        // Html.fromHtml lets the rule text carry markup.
        tvRecoveryDesc.setText(Html.fromHtml(notice[0]));
    }

    @Override
    protected void initEvent() {
        llSearch.setOnClickListener(view -> {
            showAccountDia();
        });
        adapter.setOnItemClickListener(position -> {
            TradeSmurfInfoBean bean = dataList.get(position);
            // A row with pay_amount below 50 is refused with a toast. At 50 or more the submit
            // dialog opens with notice[1]; for example, 40 is refused and 50 is accepted.
            if (bean.getPay_amount() < 50) {
                ToastMessage("该小号充值总额不足50元");
            } else {
                new RecoverySubmitDialog(this, notice[1], bean, () -> {
                    onRefresh();
                }).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also does the first load, since initData does not fetch.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getRecoveryData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getRecoveryData();
    }


    //----------------------------------------------------功能函数
    private void showAccountDia() {
        // Each tap builds a new dialog, and its callback reloads the list from page 1.
        alert = new RecoverySmurfDialog(this, notice[1], () -> {
            onRefresh();
        });
        alert.show();
    }

    /**
     * 获取回收小号列表数据
     */
    private void getRecoveryData() {
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", page + "");

        HttpUtils.getInstance().post(params, "Smurf/getRecoverSmurfList", new AllCallback<TradeSmurfPageListBean>(TradeSmurfPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // A failed load-more rolls the page back by one, so the next pull asks for the
                // same page again.
                if (page > 1) {
                    page--;
                }
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
            }

            @Override
            public void onResponse(TradeSmurfPageListBean response) {
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
                if (response != null) {
                    if (response.getCode() == 200) {
                        // split takes a regex, so the bar is escaped; unescaped, it would split
                        // between every character. Dialogs read notice[1], so it keeps its previous
                        // text when the message contains no '|'.
                        String[] parts = response.getMessage().split("\\|");
                        // parts[0] exists even when the message has no '|', so the header text is
                        // replaced on every successful response.
                        notice[0] = parts[0];
                        if (parts.length > 1) {
                            notice[1] = parts[1];
                        }
                        tvRecoveryDesc.setText(Html.fromHtml(notice[0]));

                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        // A later page beyond page_total only shows a toast, though the notice
                        // texts above have already been updated.
                        if (page > response.getData().getPage_total() && page > 1) {
                            ToastMessage("没有更多数据");
                            return;
                        }
                        dataList.addAll(response.getData().getInfo());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }
}

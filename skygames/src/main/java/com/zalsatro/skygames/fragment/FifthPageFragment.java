/*
 * Shows the logged-in user's paged rebate records with pull-to-refresh and load-more, a notice bar
 * the user can close, and a button that opens PutForwardApplicationActivity. Every list change
 * goes through getMyOrderListData, which posts the current page number and merges the response
 * into the list shared with the adapter. The page field is shared state: refresh resets it to 1,
 * load-more raises it, and a failed load-more lowers it again. A user who is not logged in is sent
 * to login, and no request is made.
 */
package com.zalsatro.skygames.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.adapter.FifthPageAdapter;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.RebateListBean;
import com.zalsatro.skygames.common.dia.IntegralRebateInfoDialog;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.mall.activity.RebateInfoEditActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * ================================================
 * 描   述：首页第五个tab界面
 * <p>
 * ================================================
 */
public class FifthPageFragment extends BaseFragment implements XRecyclerView.LoadingListener {


    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.notice_line)
    View noticeLine;
    @BindView(R.id.list_view_1)
    MyRecyclerView recy;

    private FifthPageAdapter adapter;
    private List<RebateListBean.RebateDataEntity.RebateListInfoEntity> list = new ArrayList<>();
    /**
     * Holds the page most recently asked for, starting at 1. It can run ahead of the server's
     * page_total, and in that case the response is dropped.
     */
    private int page = 1;
    private boolean noticeClose = false;     //公告是否关闭了

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_fifh_page);

    }

    @Override
    protected void initUI() {
        //首先判断一下是否登录
        if (!MApplication.getInstance().getUserIsLogin()) {
            // The login screen is started for a result, and onActivityResult reacts when it
            // returns result code 101.
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 101);
        }
        //设置选中状态，实现跑马灯效果
        tvNotice.setSelected(true);

        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);

        adapter = new FifthPageAdapter(R.layout.item_home_fifth_list, list);

        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setIcon(R.mipmap.img_no_data);
        emptyPageView.setMsg("暂时没有数据哦");
        emptyPageView.setIsVisible(true);
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row positions are one above list indices, so tapping position 1 opens the dialog
                // for list.get(0). The dialog's button then opens the edit screen with that
                // record's id as rebateID.
                final RebateListBean.RebateDataEntity.RebateListInfoEntity rebateInfo = list.get(position - 1);
                IntegralRebateInfoDialog.show(activity, rebateInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, RebateInfoEditActivity.class);
                        intent.putExtra("rebateID", rebateInfo.getId());
                        activity.startActivity(intent);
                    }
                });
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the user closes the notice, later page-1 responses no longer make it
                // visible again.
                noticeClose = true;
                noticeLayout.setVisibility(View.GONE);
                noticeLine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void startFunction() {

    }


    @OnClick(R.id.img_rebate_details)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), PutForwardApplicationActivity.class);
        // The user's star coin count is passed along as starCoinNum. Starting the screen for a
        // result lets onActivityResult reload the list when the screen returns code 101.
        intent.putExtra("starCoinNum", MApplication.getInstance().getUserBean().getCoin_star());
        startActivityForResult(intent, 101);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        page = 1;
        getMyOrderListData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that the request carries the next page, and
        // onError lowers it again if this load fails.
        page++;
        getMyOrderListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the first page.
        onRefresh();
    }

    //获取返利记录列表
    public void getMyOrderListData() {
        if (!MApplication.getInstance().getUserIsLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The page is copied at send time, so the callbacks judge the response by the page it
        // asked for even if page has changed in the meantime.
        final int requestPage = page;
        map.put("page_curr", requestPage + "");
        HttpUtils.getInstance().post(map, "Personal/myRebateLogList"
                , new AllCallback<RebateListBean>(RebateListBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        recy.loadMoreComplete();
                        recy.refreshComplete();
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "e==" + e);
                        // The rollback applies only to a load-more whose page is still current.
                        // With page at 3 and the request for page 3 failing, page returns to 2, so
                        // the next load-more asks for 3 again. If a refresh has since set page to
                        // 1, nothing changes.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(RebateListBean rebateListBean) {
                        recy.loadMoreComplete();
                        recy.refreshComplete();
                        if (rebateListBean != null) {
                            if (200 == rebateListBean.getCode()) {
                                if (rebateListBean.getData() != null) {
                                    if (requestPage == 1) {
                                        list.clear();
                                        // The notice bar is shown only when the first page has
                                        // records, unless the user has closed it.
                                        if (!noticeClose) {
                                            if (rebateListBean.getData().getInfo().size() <= 0) {
                                                noticeLayout.setVisibility(View.GONE);
                                                noticeLine.setVisibility(View.GONE);
                                            } else {
                                                noticeLayout.setVisibility(View.VISIBLE);
                                                noticeLine.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    // Pages past the last are dropped. With page_total 2, a
                                    // load-more for page 3 only shows the toast. Page 1 is never
                                    // dropped this way and still reaches the append below, even
                                    // when page_total is 0.
                                    if (requestPage > rebateListBean.getData().getPage_total()) {
                                        if (requestPage > 1) {
                                            ToastMessage("没有更多数据");
                                            return;
                                        }
                                    }
                                    list.addAll(rebateListBean.getData().getInfo());
                                    adapter.notifyDataSetChanged();
                                }

                            } else
                                LogUtil.e("Test", rebateListBean.getMessage());

                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch checks resultCode rather than requestCode, so any screen started from here
        // that finishes with 101 triggers it.
        if (101 == resultCode) {
            // If the user is still logged out, login is asked for again; otherwise the first page
            // is reloaded.
            if (!MApplication.getInstance().getUserIsLogin()) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 101);
            } else {
                page = 1;
                getMyOrderListData();
            }
        }
    }
}

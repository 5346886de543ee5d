/*
 * Lists the user's rebate applications page by page and opens the edit screen for those that can
 * still be changed. initData loads nothing. Instead, onResume refreshes the list each time the
 * fragment resumes with a user logged in, so coming back from applying or editing shows current
 * rows. The apply button opens the apply screen, or the login screen when nobody is logged in.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateApplyActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateInfoEditActivity;
import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.LogAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.LogPageCallback;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述：返利 - 我的返利申请，审核中(0)和未通过(3)的可以修改；底部按钮申请返利
 */
public class RebateFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private LogAdapter adapter;
    private final PageList<LogInfoBean> pages = new PageList<>();

    public RebateFragment() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_tabbar_rebate);
    }

    @Override
    protected void initUI() {
        adapter = new LogAdapter(getContext(), R.layout.item_log, pages.list, "");
        pages.setUp(getContext(), mrvList, adapter, "暂时没有返利申请哦~", this);
    }

    /**
     * Left empty because onResume does the first load. A logged-out user triggers no request at
     * all.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            LogInfoBean bean = pages.list.get(position);
            // Status is compared as a string, so only "0" and "3" open the editor. Any other
            // status, and a null one, ignores the tap.
            if ("0".equals(bean.getStatus()) || "3".equals(bean.getStatus())) {
                Bundle bundle = new Bundle();
                bundle.putString("rebateID", bean.getId());
                myStartActivity(RebateInfoEditActivity.class, bundle);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    /**
     * 每次回到这里都刷新（申请或修改之后）
     */
    @Override
    public void onResume() {
        super.onResume();
        // A null mContext skips the refresh, and so does a logged-out user.
        if (mContext != null && MApplication.getInstance().getUserIsLogin()) {
            onRefresh();
        }
    }

    @OnClick(R.id.tv_rebate_apply)
    public void onViewClicked() {
        if (MApplication.getInstance().getUserIsLogin()) {
            myStartActivity(RebateApplyActivity.class);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onRefresh() {
        pages.page = 1;
        getRebateListData();
    }

    @Override
    public void onLoadMore() {
        // Load-more advances the counter first, for example from 1 to 2, and posts page_curr=2 to
        // Personal/myRebateList.
        pages.page++;
        getRebateListData();
    }

    private void getRebateListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", pages.page + "");
        // LogPageCallback receives pages, so the answer lands in the same PageList the adapter was
        // built on.
        HttpUtils.getInstance().post(map, "Personal/myRebateList", new LogPageCallback(pages));
    }
}

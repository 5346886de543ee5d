package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateApplyActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RebateInfoEditActivity;
import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.bean.LogPageListBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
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
 * @类描述：返利 - 我的返利申请，审核中(0)和未通过(3)的可以修改；底部按钮申请返利
 */
public class RebateFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private BaseAdapter<LogInfoBean, BaseViewHolder> adapter;
    private List<LogInfoBean> list = new ArrayList<>();
    private int page = 1;

    public RebateFragment() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_tabbar_rebate);
    }

    @Override
    protected void initUI() {
        EmptyDataView emptyDataView = new EmptyDataView(getContext());
        emptyDataView.setMsg("暂时没有返利申请哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new BaseAdapter<LogInfoBean, BaseViewHolder>(getContext(), R.layout.item_log, list) {
            @Override
            protected void convert(BaseViewHolder holder, LogInfoBean item, int position) {
                ((TextView) holder.findViewById(R.id.tv_title)).setText(item.getTitle());
                ((TextView) holder.findViewById(R.id.tv_content)).setText(item.getContent());
                ((TextView) holder.findViewById(R.id.tv_time)).setText(item.getAdd_time());
                ((TextView) holder.findViewById(R.id.tv_amount)).setText(item.getAmount());
            }
        };
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            LogInfoBean bean = list.get(position);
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
        page = 1;
        getRebateListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getRebateListData();
    }

    private void getRebateListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Personal/myRebateList", new AllCallback<LogPageListBean>(LogPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(LogPageListBean response) {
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

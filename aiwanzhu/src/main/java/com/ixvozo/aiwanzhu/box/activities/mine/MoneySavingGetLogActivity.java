package com.ixvozo.aiwanzhu.box.activities.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.bean.LogPageListBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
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
 * 省钱卡 - 每日福利领取记录
 */
public class MoneySavingGetLogActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private BaseAdapter<LogInfoBean, BaseViewHolder> adapter;
    private List<LogInfoBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("领取记录");
        EmptyDataView emptyDataView = new EmptyDataView(this);
        emptyDataView.setMsg("暂时没有记录哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new BaseAdapter<LogInfoBean, BaseViewHolder>(this, R.layout.item_log, list) {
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
        getLogData();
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
        getLogData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getLogData();
    }

    private void getLogData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Personal/getVipDailyWelfareLog", new AllCallback<LogPageListBean>(LogPageListBean.class) {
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

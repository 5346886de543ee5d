package com.ixvozo.aiwanzhu.box.activities.mine;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.LogAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.LogPageCallback;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录列表：标题title，分页请求url的记录（省钱卡购买、领取记录，超值捡漏购买记录）
 */
public abstract class LogListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private final PageList<LogInfoBean> pages = new PageList<>();
    private final String title;
    private final String url;

    protected LogListActivity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText(title);
        pages.setUp(this, mrvList, new LogAdapter(this, R.layout.item_log, pages.list, ""), "暂时没有记录哦~", this);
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
        pages.page = 1;
        getLogData();
    }

    @Override
    public void onLoadMore() {
        pages.page++;
        getLogData();
    }

    private void getLogData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", pages.page + "");
        HttpUtils.getInstance().post(map, url, new LogPageCallback(pages));
    }
}

/*
 * Base for one paged list of currency log entries. A subclass fixes io and the sign shown before
 * each amount, while type can be set before creation or switched later. initUI wires the list,
 * adapter and empty text into the PageList and initData loads the first page. Refresh and
 * load-more adjust pages.page before posting the request, and LogPageCallback feeds the reply back
 * into pages.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.LogAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.LogPageCallback;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

/**
 * 货币明细的一页：io "1"收入（数额前"+"），"2"支出（数额前"-"）。
 * type："1"猪猪币，"2"金币（由CurrencyLogActivity的标题切换）
 */
public abstract class CurrencyLogFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private final PageList<LogInfoBean> pages = new PageList<>();
    private final String io;
    private final String sign;

    /**
     * Defaults to "1" until setType or updateData changes it; getLogData reads it on every
     * request.
     */
    private String type = "1";

    protected CurrencyLogFragment(String io, String sign) {
        this.io = io;
        this.sign = sign;
    }

    /**
     * 设置货币类型（创建前调用）
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 切换货币类型并重新加载
     */
    protected void updateData(String type) {
        this.type = type;
        // Without mContext no request is sent; the stored type is still used by the next
        // getLogData call.
        if (mContext != null) {
            onRefresh();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        pages.setUp(getContext(), mrvList, new LogAdapter(getContext(), R.layout.item_log, pages.list, sign), "暂时没有记录哦~", this);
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
        // The page is advanced before the request, so getLogData asks for the next page number.
        pages.page++;
        getLogData();
    }

    private void getLogData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("io", io);
        map.put("page_curr", pages.page + "");
        HttpUtils.getInstance().post(map, "Personal/getCurrencyLog", new LogPageCallback(pages));
    }
}

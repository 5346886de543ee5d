/*
 * Pages through a server list of games and opens a game's details on tap; subclasses supply the
 * title, empty-list message, request path and adapter. initUI builds the adapter over pages.list
 * and hands both to pages.setUp, with this activity as the loading listener, so refresh and
 * load-more gestures call onRefresh and onLoadMore. Both of these set pages.page and call
 * getListData. Its GamePageCallback writes results into the same PageList the adapter reads.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.GamePageCallback;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的游戏列表（收藏、开服提醒）：标题title，分页请求url的游戏，点条目打开游戏详情
 */
public abstract class MyGameListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    /**
     * Only assigned in initUI, so initEvent must run after initUI or it dereferences null.
     */
    private BaseAdapter<CollectionInfoBean, BaseViewHolder> adapter;
    private final PageList<CollectionInfoBean> pages = new PageList<>();
    private final String title;
    private final String emptyMsg;
    private final String url;

    protected MyGameListActivity(String title, String emptyMsg, String url) {
        this.title = title;
        this.emptyMsg = emptyMsg;
        this.url = url;
    }

    /**
     * 显示list的adapter
     */
    protected abstract BaseAdapter<CollectionInfoBean, BaseViewHolder> createAdapter(List<CollectionInfoBean> list);

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText(title);
        // The adapter receives pages.list itself, which is how rows added by the page callback
        // become visible to it.
        adapter = createAdapter(pages.list);
        pages.setUp(this, mrvList, adapter, emptyMsg, this);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = pages.list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getId());
            // Type 2 opens the H5 details screen and any other type opens the regular one; both
            // receive the id under the gameId key.
            myStartActivity(bean.getType() == 2 ? H5GameDetailsActivity.class : GameDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        pages.page = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after page 1 the next request sends page_curr=2.
        pages.page++;
        getListData();
    }

    protected void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", pages.page + "");
        HttpUtils.getInstance().post(map, url, new GamePageCallback(pages));
    }
}

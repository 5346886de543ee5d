/*
 * One ranking list of games. initUI reads type from the arguments and wires a SearchResultAdapter
 * into the PageList, and since initData loads nothing, each onResume after mContext is set reloads
 * from page 1. Load-more advances the page, and every request posts to Game/getGamesList with
 * GamePageCallback writing results into pages. Tapping an item opens a details screen chosen by
 * the item's type.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.GamePageCallback;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏排行 - 一个榜单。参数type："1"热门榜，"2"新游榜。
 * GameRankActivity切换页面时直接调用onResume，所以在onResume里重新加载第一页。
 */
public class RankingListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private SearchResultAdapter adapter;
    private final PageList<CollectionInfoBean> pages = new PageList<>();

    /**
     * Overwritten from the arguments in initUI; getRankData uses it only to pick page_order.
     */
    private String type = "1";

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        // Missing arguments or a missing "type" key keep the default "1".
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        adapter = new SearchResultAdapter(getContext(), R.layout.item_search_result, pages.list);
        pages.setUp(getContext(), mrvList, adapter, "暂时没有数据哦~", this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = pages.list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getId());
            // Items of type 2 open H5GameDetailsActivity and all others open GameDetailsActivity,
            // both given the item id under "gameId".
            myStartActivity(bean.getType() == 2 ? H5GameDetailsActivity.class : GameDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 界面还没创建时（GameRankActivity先于创建调用）不加载
        if (mContext != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pages.page = 1;
        getRankData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so getRankData asks for the following page.
        pages.page++;
        getRankData();
    }

    /**
     * 全部分类的游戏，热门榜按热度、新游榜按上线时间排序
     */
    private void getRankData() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "0");
        map.put("page_curr", pages.page + "");
        // Type "2" sends page_order "1"; type "1" or any other value sends "2".
        map.put("page_order", "2".equals(type) ? "1" : "2");
        HttpUtils.getInstance().post(map, "Game/getGamesList", new GamePageCallback(pages));
    }
}

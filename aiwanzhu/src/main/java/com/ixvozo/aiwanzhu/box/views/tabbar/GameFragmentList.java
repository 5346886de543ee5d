/*
 * Pages through the full game list in one sort order fixed by a subclass, and opens each tapped
 * game in the H5 or native details screen. Refresh and load-more move pages.page and then call
 * getListData. getListData posts tag 0, the page and the order to Game/getGamesList and hands the
 * answer to GamePageCallback along with pages. When the page becomes current, switchTopStyle asks
 * the host for the white top bar.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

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
 * @类描述：游戏 - 全部分类的游戏列表，按pageOrder排序（"1"上线时间，"2"热度）。新游、排行榜两页
 */
public abstract class GameFragmentList extends BaseFragment implements IGameFragment, XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private OnSwitchTopStyleListener switchTopStyleListener;

    private SearchResultAdapter adapter;
    /**
     * This anonymous subclass exists only to replace showError; everything else is PageList's own
     * behaviour.
     */
    private final PageList<CollectionInfoBean> pages = new PageList<CollectionInfoBean>() {
        @Override
        protected void showError(String message) {
            // 这两页请求失败时不提示
        }
    };
    private final String pageOrder;

    protected GameFragmentList(String pageOrder) {
        this.pageOrder = pageOrder;
    }

    /**
     * The listener may stay unset, in which case switchTopStyle does nothing.
     */
    public void setSwitchTopStyleListener(OnSwitchTopStyleListener listener) {
        this.switchTopStyleListener = listener;
    }

    /**
     * 列表在顶部栏下面，顶部栏用白底深色图标
     */
    @Override
    public void switchTopStyle() {
        if (switchTopStyleListener != null) {
            // GameFragmentRecommend makes the same call, so both list pages style the bar alike.
            switchTopStyleListener.onSwitchTopStyle(1, 1);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_game_tab_list);
    }

    @Override
    protected void initUI() {
        adapter = new SearchResultAdapter(getContext(), R.layout.item_search_result, pages.list);
        pages.setUp(getContext(), mrvList, adapter, "暂时没有数据哦~", this);
    }

    @Override
    protected void initData() {
        getListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = pages.list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getId());
            // Type 2 opens the H5 details screen, and any other type opens the native one. Both
            // receive the id as "gameId".
            myStartActivity(bean.getType() == 2 ? H5GameDetailsActivity.class : GameDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1 again.
        pages.page = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // Load-more bumps the page before posting, for example from 1 to 2, so the request fetches
        // the next page.
        pages.page++;
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        // tag "0" covers every category, and page_order keeps the sort the subclass chose.
        map.put("tag", "0");
        map.put("page_curr", pages.page + "");
        map.put("page_order", pageOrder);
        HttpUtils.getInstance().post(map, "Game/getGamesList", new GamePageCallback(pages));
    }
}

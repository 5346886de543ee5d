/*
 * Builds the recommend page of the game home: a horizontal category strip inside a list header,
 * with the recommended games below it. Game rows come from data cached in MApplication when it is
 * present, and otherwise from Game/getIndex_220906; each successful answer is written back to that
 * cache. initData requests the categories from Game/getGamesTagList whether or not the cache was
 * used. Tapping a category hands its id to the bottom-category listener, tapping a game opens its
 * H5 or native details, and pull-to-refresh reloads only the games.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameCategoryInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameCategoryListBean;
import com.ixvozo.aiwanzhu.box.bean.GameFragmentBean;
import com.ixvozo.aiwanzhu.box.bean.GameFragmentDataBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameCategoryAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @类描述：游戏 - 推荐
 * 头部是分类入口（点击切到底部的分类页并选中该分类），下面是首页数据里的推荐游戏。
 * 首页数据由启动页预加载到MApplication，没有时自己请求。
 */
public class GameFragmentRecommend extends BaseFragment implements IGameFragment, XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private OnSwitchTopStyleListener switchTopStyleListener;
    private OnSwitchBottomCateListener switchBottomCateListener;

    /**
     * This view lives in the header view, not in the fragment's layout, so initUI finds it instead
     * of it being bound.
     */
    private RecyclerView rvCategory;
    private GameCategoryAdapter cateAdapter;
    private SearchResultAdapter gameAdapter;
    /**
     * Both lists are only cleared and refilled, never reassigned. The click handlers index into
     * them by adapter position.
     */
    private List<GameCategoryInfoBean> cateList = new ArrayList<>();
    private List<CollectionInfoBean> gameList = new ArrayList<>();

    public GameFragmentRecommend() {
    }

    public void setSwitchTopStyleListener(OnSwitchTopStyleListener listener) {
        this.switchTopStyleListener = listener;
    }

    public void setSwitchBottomCategoryListener(OnSwitchBottomCateListener listener) {
        this.switchBottomCateListener = listener;
    }

    /**
     * 列表在顶部栏下面，顶部栏用白底深色图标
     */
    @Override
    public void switchTopStyle() {
        if (switchTopStyleListener != null) {
            switchTopStyleListener.onSwitchTopStyle(1, 1);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_game_tab_list);
    }

    @Override
    protected void initUI() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_game_recommend, null);
        rvCategory = headView.findViewById(R.id.rv_category);
        cateAdapter = new GameCategoryAdapter(getContext(), R.layout.item_game_category, cateList);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvCategory.setAdapter(cateAdapter);

        gameAdapter = new SearchResultAdapter(getContext(), R.layout.item_search_result, gameList);
        // The category strip becomes a header of the game adapter, so it sits above the game rows
        // inside the same list.
        gameAdapter.addHeaderView(headView);
        mrvList.setAdapter(gameAdapter);
        mrvList.setLoadingListener(this);
        // The recommend list is a single page: load-more is off and onLoadMore is left empty.
        // Pull-to-refresh stays on to reload it.
        mrvList.setLoadingMoreEnabled(false);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        // Cached data skips the network on first show. When the cache is null, getIndexData fills
        // the list and also stores the answer for next time.
        GameFragmentDataBean data = MApplication.getInstance().getGameTabRecommendData();
        if (data != null) {
            showGameData(data);
        } else {
            getIndexData();
        }
        // Categories load regardless of the cache, so the strip costs one request even when the
        // games came from memory.
        getCategoryData();
    }

    @Override
    protected void initEvent() {
        // 两个参数原样交给CategoryFragment.switchTab(排序, 分类ID)
        cateAdapter.setOnItemClickListener(position -> {
            if (switchBottomCateListener != null) {
                // A tap while no listener is set does nothing.
                switchBottomCateListener.onSwitchBottomCategory("hot", cateList.get(position).getId());
            }
        });
        gameAdapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = gameList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getId());
            // Same rule as the other game lists: type 2 opens the H5 details, any other type the
            // native details, with the id under "gameId".
            myStartActivity(bean.getType() == 2 ? H5GameDetailsActivity.class : GameDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        // Refresh fetches only the index data again; the category strip keeps what it already has.
        getIndexData();
    }

    @Override
    public void onLoadMore() {

    }

    private void showGameData(GameFragmentDataBean data) {
        // The list is cleared first, so a null game_list leaves it empty instead of keeping the
        // old rows.
        gameList.clear();
        if (data.getGame_list() != null) {
            gameList.addAll(data.getGame_list());
        }
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * 首页数据
     */
    private void getIndexData() {
        HttpUtils.getInstance().post(null, "Game/getIndex_220906", new AllCallback<GameFragmentBean>(GameFragmentBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the refresh indicator stops. The rows and the cache stay as they
                // were.
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(GameFragmentBean response) {
                mrvList.refreshComplete();
                // A null answer, a non-200 code or missing data changes nothing and shows no
                // message.
                if (response != null && 200 == response.getCode() && response.getData() != null) {
                    // The answer is stored before it is shown, so the next initData uses it
                    // instead of requesting again.
                    MApplication.getInstance().setGameTabRecommendData(response.getData());
                    showGameData(response.getData());
                }
            }
        });
    }

    /**
     * 分类入口
     */
    private void getCategoryData() {
        HttpUtils.getInstance().post(null, "Game/getGamesTagList", new AllCallback<GameCategoryListBean>(GameCategoryListBean.class) {
            // Errors are ignored. The strip keeps its current entries, which are empty until the
            // first success.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(GameCategoryListBean response) {
                if (response != null && 200 == response.getCode() && response.getData() != null) {
                    // Replaces the strip's entries in place with the answer; for example, three
                    // tags in means three entries shown.
                    cateList.clear();
                    cateList.addAll(response.getData());
                    cateAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}

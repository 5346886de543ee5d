/*
 * Browses games by category. A tag list sits beside a paged game list, which is filtered by the
 * selected tag and a hot/new sort. initData styles the sort buttons and fetches the tags, and
 * showCategory then marks the selected tag and triggers the first game list load through
 * onRefresh. Every tag or sort change resets to page 1; onLoadMore appends. switchTab lets callers
 * preset the sort and tag; it touches views only once mContext is set, and otherwise just stores
 * the values.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.bean.GameCategoryInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameCategoryListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameCategoryAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.GameCategoryListAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CategoryFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.tv_newest_btn)
    TextView tvNewest;
    @BindView(R.id.tv_hot_btn)
    TextView tvHot;
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private List<GameCategoryInfoBean> cateList = new ArrayList<>();
    private List<CollectionInfoBean> gameList = new ArrayList<>();

    private GameCategoryAdapter cateAdapter;
    private GameCategoryListAdapter gameAdapter;

    private String cateSort = "hot";//排序方式new or hot
    /**
     * showCategory treats "0" as no explicit tag and selects the first row.
     */
    private String cateTag = "0";//分类id
    private int page = 1;
    /**
     * Index in cateList of the highlighted row, kept so the old row can be unselected when another
     * is tapped.
     */
    private int catePosition = 0;

    @Override
    protected void startFunction() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_tabbar_category);
    }

    @Override
    protected void initUI() {
        cateAdapter = new GameCategoryAdapter(getActivity(), R.layout.item_game_category, cateList);
        rvCategory.setAdapter(cateAdapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


        EmptyDataView view = new EmptyDataView(getContext());
        view.setMsg("暂时没有数据哦~");
        view.setIcon(R.mipmap.img_no_data);
        // The adapter wraps gameList itself, so rows appear only after notifyDataSetChanged.
        gameAdapter = new GameCategoryListAdapter(getContext(), R.layout.item_search_result, gameList);
        gameAdapter.addEmptyView(view);
        mrvList.setAdapter(gameAdapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        // Styles the buttons from cateSort before any response arrives. The game list is not
        // requested here; it waits for the tags response, which calls showCategory and then
        // onRefresh.
        switchSort();
        getGameCategoryData();
    }

    @Override
    protected void initEvent() {
        // A tap on the already selected row is ignored. Otherwise the selected flag moves, cateTag
        // takes the row's id, and the list reloads from page 1.
        cateAdapter.setOnItemClickListener(i -> {
            if (catePosition != i) {
                cateList.get(catePosition).setSelected(false);
                catePosition = i;
                cateTag = cateList.get(i).getId();
                cateList.get(catePosition).setSelected(true);
                cateAdapter.notifyDataSetChanged();
                onRefresh();
            }
        });

        gameAdapter.setOnItemClickListener(i -> {
            Bundle bundle = new Bundle();
            bundle.putString("gameId", gameList.get(i).getId());
            myStartActivity(GameDetailsActivity.class, bundle);
        });
    }

    @OnClick({R.id.tv_newest_btn, R.id.tv_hot_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_hot_btn) {
            // Re-tapping the active sort does nothing, which avoids a reload.
            if (!cateSort.equals("hot")) {
                cateSort = "hot";
                switchSort();
                onRefresh();
            }
        } else if (view.getId() == R.id.tv_newest_btn) {
            if (!cateSort.equals("new")) {
                cateSort = "new";
                switchSort();
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Scrolls to the top so the new first page is visible from its start.
        mrvList.scrollToPosition(0);
        getListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getListData();
    }

    public void switchTab(String cateSortType, String cateId) {
        this.cateSort = cateSortType;
        this.cateTag = cateId;
        // Before the fragment has a context, only the fields change; initData and showCategory
        // later read them.
        if (mContext != null) {
            switchSort();
            // Selects the row whose id equals cateId. If no id matches, every row is unselected
            // and catePosition keeps its old value.
            for (int i = 0; i < cateList.size(); i++) {
                GameCategoryInfoBean gameInfoBean = cateList.get(i);
                if (gameInfoBean.getId().equals(cateTag)) {
                    gameInfoBean.setSelected(true);
                    catePosition = i;
                } else {
                    gameInfoBean.setSelected(false);
                }
            }
            cateAdapter.notifyDataSetChanged();
            onRefresh();
        }
    }

    /**
     * The active button gets the orange-yellow gradient background with white text, and the other
     * gets the white-pink background with red text; the left and right shapes are mirrored between
     * the two states.
     */
    private void switchSort() {
        if (cateSort.equals("hot")) {
            tvHot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_left));
            tvHot.setTextColor(mContext.getResources().getColor(R.color.white));
            tvNewest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_pink_right));
            tvNewest.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            tvHot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_pink_left));
            tvHot.setTextColor(mContext.getResources().getColor(R.color.text_red));
            tvNewest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_right));
            tvNewest.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    private void showCategory(List<GameCategoryInfoBean> list) {
        cateList.clear();
        cateList.addAll(list);
        // A non-zero tag that matches no id leaves every row unselected.
        if (!cateTag.equals("0")) {
            for (int i = 0; i < cateList.size(); i++) {
                GameCategoryInfoBean gameInfoBean = cateList.get(i);
                if (gameInfoBean.getId().equals(cateTag)) {
                    gameInfoBean.setSelected(true);
                    catePosition = i;
                } else {
                    gameInfoBean.setSelected(false);
                }
            }
        } else {
            // Relies on list being non-empty, which the only caller checks before calling.
            cateList.get(0).setSelected(true);
            catePosition = 0;
        }
        cateAdapter.notifyDataSetChanged();
        // This is where the first page of games is requested after the tags arrive.
        onRefresh();
    }

    private void getGameCategoryData() {
        // Sends no parameters. onError is empty, so if this request fails, neither the tags nor
        // the first game page are loaded.
        HttpUtils.getInstance().post(null, "Game/getGamesTagList", new AllCallback<GameCategoryListBean>(GameCategoryListBean.class) {
            @Override
            public void onResponse(GameCategoryListBean responseBean) {
                if (responseBean != null && 200 == responseBean.getCode()) {
                    if (responseBean.getData() != null) {
                        if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                            showCategory(responseBean.getData());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", cateTag);
        map.put("page_curr", page + "");
        // "new" maps to "1" and any other sort maps to "2".
        map.put("page_order", cateSort.equals("new") ? "1" : "2");
        HttpUtils.getInstance().post(map, "Game/getGamesList", new AllCallback<CollectionPageListBean>(CollectionPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
                // Rolls back onLoadMore's increment so the failed page is requested again next
                // time; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(CollectionPageListBean pageListBean) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
                if (pageListBean != null && 200 == pageListBean.getCode()) {
                    if (pageListBean.getData() != null) {
                        if (page == 1) {
                            gameList.clear();
                        }
                        // The same rule as the trade list: the first page is always shown, and a
                        // page past page_total appends nothing and shows a toast.
                        if (page <= pageListBean.getData().getPage_total() || page == 1) {
                            gameList.addAll(pageListBean.getData().getInfo());
                            gameAdapter.notifyDataSetChanged();
                        } else {
                            ToastMessage("没有更多数据");
                        }
                    }
                }
            }
        });

    }
}

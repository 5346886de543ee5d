/*
 * Lists games for one sub-category in two orders, newest (page_order "1") and hot (page_order
 * "2"), fetched page by page from Game/getGamesListMore. The host calls setFromPageData before the
 * fragment loads, and the two category ids are sent with every request. pageOrder decides which
 * loader onRefresh and onLoadMore call, and the page counter is shared by both orders. Each order
 * keeps its own list and adapter. Tapping the toggle buttons rebuilds that order's adapter, resets
 * page to 1 and reloads. Tapping a row opens GameDetailsActivity with the game id.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.CollectionListBean;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.personalInfo.adapter.MyCollectionListAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 获取更多游戏的列表（碎片）
 */
public class OtherGamesFragment extends BaseFragment implements XRecyclerView.LoadingListener, MyCollectionListAdapter.downloadOnItemClickListener {


    @BindView(R.id.tv_list_name_chinese)
    TextView tv1Chinese;
    @BindView(R.id.tv_hot_btn)
    TextView tvHotBtn;
    @BindView(R.id.tv_newest_btn)
    TextView tvNewestBtn;
    @BindView(R.id.recy)
    MyRecyclerView recy;
    /**
     * Only "1" is ever compared, so any other value routes refreshes and load-more to the hot
     * loader.
     */
    private String pageOrder = "1";//默认获取最新
    /**
     * hotAdapter is null until the first switch to hot. pageOrder becomes "2" only in that same
     * branch, which creates the adapter before loading, so the hot loader never sees it null.
     */
    private MyCollectionListAdapter hotAdapter;//热门
    private MyCollectionListAdapter newAdapter;//最新
    /**
     * Each adapter wraps one of these lists. The loaders change a list in place and then notify
     * its adapter.
     */
    private List<CollectionListEntity> hotList = new ArrayList<>();
    private List<CollectionListEntity> newList = new ArrayList<>();
    /**
     * The page number starts at 1 and is shared by both orders. Pull-to-refresh and switching
     * between hot and newest set it back to 1.
     */
    private int page = 1;
    /**
     * These stay empty until setFromPageData runs, and are sent as first_category and
     * second_category.
     */
    private String firstCategory = "";
    private String secondCategory = "";

    /**
     * OtherGamesActivity calls this right after constructing the fragment, before it is attached.
     */
    public void setFromPageData(String firstCate, String secondCate) {
        firstCategory = firstCate;
        secondCategory = secondCate;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_other_games_list);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initUI() {

        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        // Pull-down calls onRefresh and scrolling to the end calls onLoadMore.
        recy.setLoadingListener(this);
        // The screen starts on the newest order, matching pageOrder's default of "1".
        newAdapter = new MyCollectionListAdapter(R.layout.item_search_result, newList, this);
        EmptyPageView emptyView = new EmptyPageView(getActivity());
        emptyView.setMsg("暂时没有数据哦~");
        emptyView.setIcon(R.mipmap.img_no_data);
        newAdapter.setEmptyView(emptyView);
        recy.setAdapter(newAdapter);
    }

    @Override
    protected void initData() {
        // The first load is newest, page 1.
        getOtherGamesNewListData();
    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.tv_hot_btn, R.id.tv_newest_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hot_btn:
                showHotHandTour(true);
                break;
            case R.id.tv_newest_btn:
                showHotHandTour(false);
                break;
        }
    }


    /**
     * 切换热门手游或者最新手游
     *
     * @param isHotTour
     */
    private void showHotHandTour(boolean isHotTour) {
        if (isHotTour) {//选中热门手游部分

            // pageOrder and page are set before the request, so later refresh and load-more calls
            // follow the hot order from page 1.
            pageOrder = "2";
            page = 1;
            tv1Chinese.setText("热门手游");
            tvHotBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_right));
            tvNewestBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_left));
            tvHotBtn.setTextColor(getResources().getColor(R.color.white));
            tvNewestBtn.setTextColor(getResources().getColor(R.color.text_red));
            // A fresh adapter is built over the same hotList on every switch. Items from an
            // earlier visit stay visible until the page-1 reply clears the list.
            hotAdapter = new MyCollectionListAdapter(R.layout.item_search_result, hotList, this);
            EmptyPageView emptyView = new EmptyPageView(getActivity());
            emptyView.setMsg("暂时没有数据哦~");
            emptyView.setIcon(R.mipmap.img_no_data);
            hotAdapter.setEmptyView(emptyView);
            recy.setAdapter(hotAdapter);
            getOtherGamesHotListData();
        } else {
            //加载最新手游数据

            pageOrder = "1";
            page = 1;
            tv1Chinese.setText("最新手游");
            tvNewestBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_orange_left));
            tvHotBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_golden_title_white_right));
            tvNewestBtn.setTextColor(getResources().getColor(R.color.white));
            tvHotBtn.setTextColor(getResources().getColor(R.color.text_red));
            newAdapter = new MyCollectionListAdapter(R.layout.item_search_result, newList, this);
            EmptyPageView emptyView = new EmptyPageView(getActivity());
            emptyView.setMsg("暂时没有数据哦~");
            emptyView.setIcon(R.mipmap.img_no_data);
            newAdapter.setEmptyView(emptyView);
            recy.setAdapter(newAdapter);
            getOtherGamesNewListData();
        }
    }

    @Override
    public void onRefresh() {

        // Resetting to 1 makes the reply handler clear the list before appending, so a refresh
        // replaces the content.
        page = 1;
        if ("1".equals(pageOrder)) {
            getOtherGamesNewListData();
        } else {
            getOtherGamesHotListData();
        }
    }

    @Override
    public void onLoadMore() {

        // The page is raised before the request. If the request fails, onError lowers it again;
        // for example page 3 becomes 4, fails, and returns to 3.
        page++;
        if ("1".equals(pageOrder)) {
            getOtherGamesNewListData();
        } else {
            getOtherGamesHotListData();
        }

    }


    /**
     * Play and download taps from a row do nothing on this screen.
     */
    @Override
    public void startPlayGamesClick(String gameId, String gameType) {

    }

    @Override
    public void aboutGameDownloadClick(CollectionListEntity gcBean) {

    }

    @Override
    public void enterGameDetails(String aboutGameID, String gameType) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", aboutGameID);
        myStartActivity(GameDetailsActivity.class, bundle);
    }


    /**
     * 获取其他手游分类更多（热门手游）
     */
    private void getOtherGamesHotListData() {

        Map<String, String> map = new HashMap<>();

        // The shared page counter is sent as text, for example "2".
        map.put("page_curr", "" + page);
        map.put("first_category", this.firstCategory);
        map.put("second_category", this.secondCategory);
        map.put("page_order", "2");
        HttpUtils.getInstance().post(map, "Game/getGamesListMore", new AllCallback<CollectionListBean>(CollectionListBean.class) {
            @Override
            public void onError(Call call, Exception e) {

                // Page 1 is never lowered, so a failed refresh keeps the counter at 1.
                if (page > 1) {
                    page--;
                }
                // Both completion calls run, so whichever spinner started this request stops.
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(CollectionListBean bean) {

                recy.loadMoreComplete();
                recy.refreshComplete();
                if (bean != null) {

                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {

                            // Page 1 clears the list first, so the reply replaces rather than
                            // extends it.
                            if (page == 1) {
                                hotList.clear();
                            }
                            // With page_total 3, a reply for page 4 shows "no more data" and adds
                            // nothing. A page-1 reply is always appended, even when page_total is
                            // 0.
                            if (page > bean.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            hotList.addAll(bean.getData().getInfo());
                            hotAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取其他手游分类最新手游
     */
    private void getOtherGamesNewListData() {


        Map<String, String> map = new HashMap<>();
        map.put("page_curr", "" + page);
        map.put("first_category", firstCategory);
        map.put("second_category", secondCategory);
        map.put("page_order", "1");
        HttpUtils.getInstance().post(map, "Game/getGamesListMore", new AllCallback<CollectionListBean>(CollectionListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                if (page > 1) {
                    page--;
                }
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(CollectionListBean bean) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (bean != null) {

                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {

                            // Here the list is cleared and the view notified straight away, so it
                            // empties even if the check below returns.
                            if (page == 1) {
                                newList.clear();
                                newAdapter.notifyDataSetChanged();
                            }
                            // This check has no page > 1 condition and no toast. With page_total
                            // 0, page 1 returns here after clearing, which leaves the empty view
                            // showing.
                            if (page > bean.getData().getPage_total()) {
                                return;
                            }
                            // The new page's items are appended in server order and the whole list
                            // is redrawn.
                            newList.addAll(bean.getData().getInfo());
                            newAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }


}

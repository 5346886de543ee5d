/*
 * Shows one tab of H5 games as a pull-to-refresh, load-more list, filled from paged posts to
 * Game/getH5GamesList, with position choosing the order sent to the server. page and list are
 * shared by resume, refresh, load-more and result handling. Each reload resets page to 1,
 * load-more raises it, and a page-1 response clears list before new rows are appended. Tapping a
 * row opens game details. The adapter's play callback either sends the user to login or fetches a
 * game URL and opens it in a web activity. A result code of 101 reloads from page one.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.CollectionListBean;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.common.H5GameDetailsActivity;
import com.zalsatro.skygames.login.LoginActivity;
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
 * 游戏列表
 */

public class H5GamesListFragment extends BaseFragment implements XRecyclerView.LoadingListener, H5GamesListAdapter.playOnItemClickListener {
    @BindView(R.id.recy)
    MyRecyclerView recy;
    private H5GamesListAdapter adapter;
    /**
     * Page numbers start at 1. A failed request rolls this back by one, but never below 1.
     */
    private int page = 1;
    /**
     * Set by setType before the fragment is shown, and sent as page_order position+1.
     */
    private int position;//菜单列表的位置
    /**
     * Only cleared and appended to, never reassigned, so the adapter built in initUI keeps showing
     * this same list.
     */
    private List<CollectionListEntity> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_h5_games_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new H5GamesListAdapter(R.layout.item_h5_games, list, this);
        EmptyPageView view = new EmptyPageView(getActivity());
        view.setMsg("暂时没有数据哦~");
        view.setIcon(R.mipmap.img_no_data);
        // The empty view shows whenever list has no rows.
        adapter.setEmptyView(view);
        recy.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the details screen, reloads from page 1 and
        // discards any rows loaded by load-more.
        page = 1;
        getH5GamesListData();
    }
    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The click position is one ahead of the list index, so position 1 reads
                // list.get(0).
                bundle.putString("gameId", list.get(position-1).getId());
                myStartActivity(H5GameDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    //开始玩游戏
    @Override
    public void playGames(String gameId, String gameName) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Login is started without a request code, so no reload is tied to its result; the
            // next onResume reloads instead.
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("game_id", gameId);
            getGameUrl(map, gameName);
        }
    }

    /**
     * Called by the activity with the current pager index, which replaces position before
     * reloading.
     */
    public void refreshData(int position){
        page = 1;
        this.position = position;
        getH5GamesListData();
    }
    @Override
    public void onRefresh() {
        page = 1;
        getH5GamesListData();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so onError must step it back.
        page++;
        getH5GamesListData();
    }
    /**
     * 获取H5游戏列表
     */
    private void getH5GamesListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        // For example, position 0 sends page_order "1" with page_curr "1" on a refresh.
        map.put("page_order", (position + 1) + "");
        HttpUtils.getInstance().post(map, "Game/getH5GamesList", new AllCallback<CollectionListBean>(CollectionListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // For example, if page 3 fails, page drops back to 2, so the next load-more asks
                // for 3 again.
                if (page > 1) {
                    page--;
                }
                // Both stop calls run because the failed request may have come from either a
                // pull-to-refresh or a load-more.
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
                            // The page-1 clear runs before the page_total check, so a page-1 reply
                            // still empties old rows.
                            if (page == 1) {
                                list.clear();
                            }

                            // For example, with page_total 2, a load-more to page 3 shows the
                            // no-more toast and appends nothing. page stays 3, so the next
                            // load-more asks for 4. Page 1 never takes this return path.
                            if (page > bean.getData().getPage_total()) {
                                if (page > 1) {
                                    ToastMessage("没有更多数据");
                                    return;
                                }
                            }

                            list.addAll(bean.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code is only logged; the list and the toast area stay as they
                        // were.
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取游戏加载的URL
     *
     * @param map  请求参数
     * @param name 游戏名称
     */
    private void getGameUrl(Map<String, String> map, final String name) {
        HttpUtils.getInstance().post(map, "Game/gameH5DoPlayed", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);

            }

            @Override
            public void onResponse(BaseDataBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        // data holds the game content passed to the web activity; an empty value
                        // shows a toast instead.
                        if (!TextUtils.isEmpty(bean.getData())) {
                            Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                            intent.putExtra("content", bean.getData());
                            intent.putExtra("fromPage", name);
                            // The web activity's result comes back to this fragment's
                            // onActivityResult.
                            startActivityForResult(intent, 101);
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage("打开游戏失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }
    /**
     * Must be called before the first load, since position decides which list order the server
     * returns.
     */
    public void setType(int position) {
        this.position = position;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared, so a result code of 101 from any launched activity triggers
        // the reload.
        if (101 == resultCode) {
            page = 1;
            // Result code 101 reloads this fragment's own tab from page 1.
            getH5GamesListData();
        }
    }
}

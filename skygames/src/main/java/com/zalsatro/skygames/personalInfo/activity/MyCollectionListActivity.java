/*
 * Lists the user's collected games page by page in a recycler with pull to refresh and load more.
 * A long press removes a game after confirmation, and item actions open game details or start an
 * H5 game. page is shared state: refresh resets it to 1, load more increments it, and a failed
 * request rolls it back. getCollectionList sends page and uses it to decide whether to clear or
 * append to list. Starting a game first asks the server for content, then opens BaseWebActivity
 * with it.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.CollectionListBean;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.common.H5GameDetailsActivity;
import com.zalsatro.skygames.personalInfo.adapter.MyCollectionListAdapter;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCollectionListActivity extends BaseActivity implements XRecyclerView.LoadingListener, MyCollectionListAdapter.downloadOnItemClickListener {
    @BindView(R.id.recy)
    MyRecyclerView recy;
    /**
     * The adapter is built over this same list; getCollectionList changes it in place, then calls
     * notifyDataSetChanged.
     */
    private List<CollectionListEntity> list = new ArrayList<>();
    /**
     * One-based page number sent to the server as page_curr.
     */
    private int page = 1;
    private MyCollectionListAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_refresh_coupons_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的收藏");
        setTitleRightImg(R.mipmap.icon_help_and_intro_orange, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroDia("<font color='#FF9118'>•</font>&nbsp;通过游戏详情页的左下角的收藏按钮可收藏到此页。<br><font color='#FF9118'>•</font>&nbsp;长按可以取消收藏。");
            }
        });
        //刷新加载
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        // This activity receives onRefresh and onLoadMore, and it is also passed to the adapter as
        // the listener for play, download and details actions.
        recy.setLoadingListener(this);
        //适配器
        adapter = new MyCollectionListAdapter(R.layout.item_search_result, list, this);
        //空界面
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("点击游戏详情页小爱心即可添加至收藏夹~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        // The adapter shows this view while list is empty, for example before the first response
        // or when the user has no collections.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // page is still 1 here, so the first response clears list before filling it.
        getCollectionList();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtils.showDialog("取消收藏", "是否取消收藏？", MyCollectionListActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> params = new HashMap<>();
                        // Subtracts one from the clicked position to index list, so position 1
                        // removes list element 0.
                        params.put("game_id", list.get(position - 1).getId());
                        cancelCollection(params);
                    }
                });
                // Returning true consumes the long press, so the row's tap does not also fire.
                return true;
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        // Back on page 1, onResponse clears list, so a refresh replaces the rows instead of
        // appending them.
        page = 1;
        getCollectionList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onError undoes it, so a failed request for page 3 leaves
        // page at 2 and the next load more asks for 3 again.
        page++;
        getCollectionList();
    }

    @Override
    public void startPlayGamesClick(String game_id, String name) {
        // Only the game id goes to the server; name is carried through as fromPage for the web
        // screen.
        Map<String, String> params = new HashMap<>();
        params.put("game_id", game_id);
        getGameUrl(params, name);
    }

    @Override
    public void aboutGameDownloadClick(CollectionListEntity downloadEntity) {

    }

    @Override
    public void enterGameDetails(String gameId, String type) {
        //跳转到对应的游戏详情
        if (!TextUtils.isEmpty(gameId)) {
            // Type "1" opens the native detail screen and "2" the H5 one, both with gameId in the
            // bundle. Any other non-empty type does nothing, and an empty id or type shows a
            // toast.
            if (!TextUtils.isEmpty(type)) {
                if ("1".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    myStartActivity(GameDetailsActivity.class, bundle);
                } else if ("2".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    myStartActivity(H5GameDetailsActivity.class, bundle);
                }
            } else {
                ToastMessage("没有更多数据");
            }
        } else {
            ToastMessage("没有更多数据");
        }
    }

    /**
     * 帮助与介绍文字描述
     */
    private void showIntroDia(String content) {
        final AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_help_and_intro, Gravity.CENTER);
        TextView tv_content = dia.findViewById(R.id.tv_content);
        TextView tv_btn = dia.findViewById(R.id.tv_btn);
        // content is HTML; the coloured bullets and line breaks are markup rendered by
        // Html.fromHtml.
        tv_content.setText(Html.fromHtml(content));
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    /**
     * 获取收藏列表
     */
    private void getCollectionList() {
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", page + "");
        HttpUtils.getInstance().post(params, "Game/getMyFavGameList", new AllCallback<CollectionListBean>(CollectionListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both indicators are stopped whatever started the request, so neither the refresh
                // nor the load-more spinner stays visible.
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Undoes the onLoadMore increment; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(CollectionListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            if (page == 1) {
                                list.clear();
                            }
                            // Past the last page: with page_total 3, a request for page 4 shows
                            // the toast and returns without touching list. Page 1 is exempt, so a
                            // first page is appended even when page_total is 0.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection(Map<String, String> params) {
        HttpUtils.getInstance().post(params, "Game/gameDelFav", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // After a removal, the list is reloaded from page 1, so the removed game
                        // disappears and paging starts over.
                        ToastMessage(response.getMessage());
                        page = 1;
                        getCollectionList();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("取消收藏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 开始游戏获取游戏URL
     */
    private void getGameUrl(Map<String, String> params, final String name) {
        HttpUtils.getInstance().post(params, "Game/gameH5DoPlayed", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // An empty data string means there is nothing to open; otherwise data
                        // becomes content and name becomes fromPage for BaseWebActivity.
                        if (!TextUtils.isEmpty(response.getData())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("content", response.getData());
                            bundle.putString("fromPage", name);
                            myStartActivity(BaseWebActivity.class, bundle);
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }
}

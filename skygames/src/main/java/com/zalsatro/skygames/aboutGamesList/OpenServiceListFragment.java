/*
 * Shows paged open-server listings for one fixed type, with pull-to-refresh and load-more through
 * a MyRecyclerView. Each fetch posts the current page and type to Game/getOpenGamesList: page 1
 * replaces the shared list, later pages append to it, and the adapter is notified. The page
 * counter is shared by refresh, load-more, visibility changes and remind actions, and a failed
 * fetch steps it back by one. Remind and cancel-remind taps come back from the adapter, need a
 * logged-in user, and reload page 1 on success.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.annotation.SuppressLint;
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
import com.zalsatro.skygames.common.GameDetailsActivity;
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
 * 开服列表
 */
@SuppressLint("ValidFragment")
public class OpenServiceListFragment extends BaseFragment implements XRecyclerView.LoadingListener, OpenServiceListAdapter.remindAndNotOnItemClickListener {

    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * Sent unchanged as the "type" request parameter. It is fixed for the fragment's lifetime, and
     * kept in the arguments for the platform's no-argument constructor.
     */
    private String type;//1:今日开服 2:即将开服 3:已开服
    private OpenServiceListAdapter adapter;
    /**
     * The adapter is built with this same list object, so rows change by clearing or adding here
     * and then calling notifyDataSetChanged.
     */
    private List<CollectionListEntity> list = new ArrayList<>();
    /**
     * One-based page of the latest fetch; onLoadMore raises it before requesting.
     */
    private int page = 1;

    public OpenServiceListFragment() {
    }

    /**
     * The type is also put into the arguments, so onCreate can restore it when the fragment is
     * recreated through the no-argument constructor.
     */
    public OpenServiceListFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type from the arguments, replacing the constructor's value with the same
        // string.
        type = getArguments().getString("type");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_open_service_list);
    }

    @Override
    protected void initUI() {
        // Enables both gestures, which this fragment receives as onRefresh and onLoadMore.
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new OpenServiceListAdapter(R.layout.item_open_service_reminding, list, this);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("暂时没有数据哦~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        // The adapter shows this view when the list has no rows.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data is fetched each time this page becomes visible, not in initData. Each such fetch
        // reloads from page 1.
        if(getUserVisibleHint()){
            page = 1;
            getOpenListData();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Positions given here are one ahead of list indexes, so the first row arrives as
                // pos 1 and reads list.get(0). Type "1" opens GameDetailsActivity and "2" opens
                // H5GameDetailsActivity. Any other non-empty type does nothing, and an empty type
                // only shows a toast.
                String type = list.get(pos - 1).getType();
                if (!TextUtils.isEmpty(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", list.get(pos - 1).getId());
                    if ("1".equals(type)) {//网游
                        myStartActivity(GameDetailsActivity.class, bundle);
                    } else if ("2".equals(type)) {//页游
                        myStartActivity(H5GameDetailsActivity.class, bundle);
                    }
                } else {
                    ToastMessage("没有更多数据");
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, so its response replaces the list.
        page = 1;
        getOpenListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getOpenListData();
    }

    /**
     * 获取开服列表
     */
    private void getOpenListData() {
        final Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        map.put("type", type);
        HttpUtils.getInstance().post(map, "Game/getOpenGamesList", new AllCallback<CollectionListBean>(CollectionListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both loading indicators are stopped in either callback, whichever gesture
                // started the request.
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again: a failed request for page 3 leaves page at 2. Page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
            }

            @Override
            public void onResponse(CollectionListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // Clearing happens before the page-total check, so a page-1 response
                            // always replaces the old rows.
                            if (page == 1) {
                                list.clear();
                            }

                            // A page past the server's page_total adds nothing: with page_total 2,
                            // a request for page 3 only shows the no-more-data toast and returns.
                            // Page 1 is never refused by this check, even when page_total is 0.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            // Rows of later pages go after the rows already shown, in the order
                            // the server sent them.
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any code other than 200 shows the server's message and leaves the list
                        // unchanged.
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 设置开服提醒
     */
    private void openServiceRemind(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindAdd", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // After a reminder is added, page 1 is fetched again so that each row's
                        // remind state comes from the server.
                        page = 1;
                        getOpenListData();//刷新列表数据
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("设置提醒失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 取消开服提醒
     */
    private void openServiceNotRemind(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Game/gameOpenRemindDel", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        // Resetting to page 1 drops the rows that earlier load-more calls added,
                        // until the user scrolls down again.
                        page = 1;
                        getOpenListData();//刷新列表数据
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("取消提醒失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 获取游戏地址
     */
    private void getGameUrl(Map<String, String> map, final String name) {
        HttpUtils.getInstance().post(map, "Game/gameH5DoPlayed", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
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
                        LogUtil.e("Test", response.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Called by the adapter with an id that is sent as open_id. A logged-out user is sent to
     * LoginActivity and no request is made.
     */
    @Override
    public void remind(String id_s) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("open_id", id_s + "");
            openServiceRemind(map);
        }
    }

    @Override
    public void notRemind(String id_s) {
        // Uses the same login check as remind; here the id is sent as remind_id to
        // Game/gameOpenRemindDel.
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("remind_id", id_s);
            openServiceNotRemind(map);
        }
    }
}

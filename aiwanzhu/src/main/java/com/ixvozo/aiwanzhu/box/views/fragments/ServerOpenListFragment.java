package com.ixvozo.aiwanzhu.box.views.fragments;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameTagLinearItemAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 开服列表 - 一页。参数type："1"今日开服，"2"即将开服，"3"已开服。
 * 条目的按钮未开服时是"提醒/不提醒"，点击回调到这里（NorProgressButton的提醒监听是共用的，当前显示的页登记自己）。
 */
public class ServerOpenListFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        NorProgressButton.RemindOpenServiceOnItemClickListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private GameTagLinearItemAdapter adapter;
    private List<CollectionInfoBean> list = new ArrayList<>();

    private String type = "1";
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        EmptyDataView emptyDataView = new EmptyDataView(getContext());
        emptyDataView.setMsg("暂时没有开服信息哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new GameTagLinearItemAdapter(getContext(), R.layout.item_game_tag_linear_cell, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getOpenListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("gameId", bean.getId());
            myStartActivity(bean.getType() == 2 ? H5GameDetailsActivity.class : GameDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            new NorProgressButton(getContext()).remindOpenService(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mContext != null) {
            new NorProgressButton(mContext).remindOpenService(this);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getOpenListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getOpenListData();
    }

    /**
     * 提醒我
     */
    @Override
    public void remind(String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("open_id", openId);
        setRemind(map, "Game/gameOpenRemindAdd");
    }

    /**
     * 不提醒（按钮传来的是remind_id）
     */
    @Override
    public void cancelRemind(String remindId) {
        Map<String, String> map = new HashMap<>();
        map.put("remind_id", remindId);
        setRemind(map, "Game/gameOpenRemindDel");
    }

    private void setRemind(Map<String, String> map, String url) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        HttpUtils.getInstance().post(map, url, new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    ToastMessage(response.getMessage());
                    if (200 == response.getCode()) {
                        onRefresh();
                    }
                }
            }
        });
    }

    private void getOpenListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        map.put("type", type);
        HttpUtils.getInstance().post(map, "Game/getOpenGamesList", new AllCallback<CollectionPageListBean>(CollectionPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(CollectionPageListBean response) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            if (page == 1) {
                                list.clear();
                            }
                            if (page <= response.getData().getPage_total() || page == 1) {
                                list.addAll(response.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastMessage("没有更多数据");
                            }
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

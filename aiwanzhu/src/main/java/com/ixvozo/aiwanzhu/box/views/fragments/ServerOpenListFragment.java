/*
 * One page of the server-opening list, loaded in pages from Game/getOpenGamesList with the type
 * taken from the arguments. Item taps open the H5 or native details screen depending on item type.
 * remindListener handles remind toggles from list buttons, and because that listener is shared,
 * the fragment registers its own each time it becomes the visible page, through onResume or
 * setUserVisibleHint. After a remind change the list reloads from page 1.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameTagLinearItemAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.GamePageCallback;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;
import com.ixvozo.aiwanzhu.box.views.common.OpenRemindListener;
import com.ixvozo.aiwanzhu.box.views.common.PageList;

import java.util.HashMap;
import java.util.Map;

/**
 * 开服列表 - 一页。参数type："1"今日开服，"2"即将开服，"3"已开服。
 * 条目的按钮未开服时是"提醒/不提醒"，点击回调到这里（NorProgressButton的提醒监听是共用的，当前显示的页登记自己的remindListener）。
 */
public class ServerOpenListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private GameTagLinearItemAdapter adapter;
    private final PageList<CollectionInfoBean> pages = new PageList<>();

    /**
     * Default "1" is kept when the arguments carry no type.
     */
    private String type = "1";

    /**
     * A logged-out user is sent to LoginActivity and the remind request is dropped; otherwise it
     * goes on to the base setRemind.
     */
    private final OpenRemindListener remindListener = new OpenRemindListener() {
        @Override
        protected void setRemind(Map<String, String> map, String url) {
            if (!MApplication.getInstance().getUserIsLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            super.setRemind(map, url);
        }

        @Override
        protected void onRemindChanged() {
            // Reloads from page 1 so the list shows data fetched after the change.
            onRefresh();
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_list);
    }

    @Override
    protected void initUI() {
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        adapter = new GameTagLinearItemAdapter(getContext(), R.layout.item_game_tag_linear_cell, pages.list);
        pages.setUp(getContext(), mrvList, adapter, "暂时没有开服信息哦~", this);
    }

    @Override
    protected void initData() {
        getOpenListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(position -> {
            CollectionInfoBean bean = pages.list.get(position);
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
        // onResume can also run for pages that are not on screen, so only the page whose visible
        // hint is set registers its listener.
        if (getUserVisibleHint()) {
            new NorProgressButton(getContext()).remindOpenService(remindListener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment has a context, so mContext guards the
        // registration.
        if (isVisibleToUser && mContext != null) {
            new NorProgressButton(mContext).remindOpenService(remindListener);
        }
    }

    @Override
    public void onRefresh() {
        pages.page = 1;
        getOpenListData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, which then asks for that page.
        pages.page++;
        getOpenListData();
    }

    private void getOpenListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", pages.page + "");
        map.put("type", type);
        HttpUtils.getInstance().post(map, "Game/getOpenGamesList", new GamePageCallback(pages));
    }
}

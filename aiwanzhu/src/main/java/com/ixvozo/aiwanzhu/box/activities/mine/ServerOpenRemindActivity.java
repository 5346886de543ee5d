package com.ixvozo.aiwanzhu.box.activities.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameTagLinearItemAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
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
 * 开服提醒：我设置了提醒的开服，条目按钮"不提醒"取消提醒
 */
public class ServerOpenRemindActivity extends BaseActivity implements XRecyclerView.LoadingListener,
        NorProgressButton.RemindOpenServiceOnItemClickListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private GameTagLinearItemAdapter adapter;
    private List<CollectionInfoBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("开服提醒");
        EmptyDataView emptyDataView = new EmptyDataView(this);
        emptyDataView.setMsg("暂时没有开服提醒哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new GameTagLinearItemAdapter(this, R.layout.item_game_tag_linear_cell, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getRemindData();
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
    protected void onResume() {
        super.onResume();
        // 提醒按钮的监听是共用的，回到这里时登记自己
        new NorProgressButton(this).remindOpenService(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getRemindData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getRemindData();
    }

    @Override
    public void remind(String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("open_id", openId);
        setRemind(map, "Game/gameOpenRemindAdd");
    }

    /**
     * 按钮传来的是remind_id
     */
    @Override
    public void cancelRemind(String remindId) {
        Map<String, String> map = new HashMap<>();
        map.put("remind_id", remindId);
        setRemind(map, "Game/gameOpenRemindDel");
    }

    private void setRemind(Map<String, String> map, String url) {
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

    private void getRemindData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Game/getMyOpenRemindList", new AllCallback<CollectionPageListBean>(CollectionPageListBean.class) {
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

package com.ixvozo.aiwanzhu.box.activities.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的收藏：收藏的游戏，回到这里时重新加载（在详情里取消收藏后列表跟着变）
 */
public class CollectionListActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private SearchResultAdapter adapter;
    private List<CollectionInfoBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_list);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的收藏");
        EmptyDataView emptyDataView = new EmptyDataView(this);
        emptyDataView.setMsg("暂时没有收藏的游戏哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new SearchResultAdapter(this, R.layout.item_search_result, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {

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
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getCollectionData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getCollectionData();
    }

    private void getCollectionData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Game/getMyFavGameList", new AllCallback<CollectionPageListBean>(CollectionPageListBean.class) {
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

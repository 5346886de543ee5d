package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.os.Bundle;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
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

/**
 * @类描述：游戏 - 新游（全部分类，按上线时间排序）
 */
public class GameFragmentFresh extends BaseFragment implements IGameFragment, XRecyclerView.LoadingListener {
    @BindView(R.id.mrv_list)
    MXRecyclerView mrvList;

    private OnSwitchTopStyleListener switchTopStyleListener;

    private SearchResultAdapter adapter;
    private List<CollectionInfoBean> list = new ArrayList<>();
    private int page = 1;

    public GameFragmentFresh() {
    }

    public void setSwitchTopStyleListener(OnSwitchTopStyleListener listener) {
        this.switchTopStyleListener = listener;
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
        EmptyDataView emptyDataView = new EmptyDataView(getContext());
        emptyDataView.setMsg("暂时没有数据哦~");
        emptyDataView.setIcon(R.mipmap.img_no_data);
        adapter = new SearchResultAdapter(getContext(), R.layout.item_search_result, list);
        adapter.addEmptyView(emptyDataView);
        mrvList.setAdapter(adapter);
        mrvList.setLoadingListener(this);
        mrvList.setLoadingMoreEnabled(true);
        mrvList.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getListData();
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
    public void onRefresh() {
        page = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "0");
        map.put("page_curr", page + "");
        map.put("page_order", "1");
        HttpUtils.getInstance().post(map, "Game/getGamesList", new AllCallback<CollectionPageListBean>(CollectionPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
            }

            @Override
            public void onResponse(CollectionPageListBean response) {
                mrvList.loadMoreComplete();
                mrvList.refreshComplete();
                if (response != null && 200 == response.getCode()) {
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
                }
            }
        });
    }
}

package com.ixvozo.aiwanzhu.box.activities.mine;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 我的收藏：收藏的游戏，回到这里时重新加载（在详情里取消收藏后列表跟着变）
 */
public class CollectionListActivity extends MyGameListActivity {

    public CollectionListActivity() {
        super("我的收藏", "暂时没有收藏的游戏哦~", "Game/getMyFavGameList");
    }

    @Override
    protected BaseAdapter<CollectionInfoBean, BaseViewHolder> createAdapter(List<CollectionInfoBean> list) {
        return new SearchResultAdapter(this, R.layout.item_search_result, list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
}

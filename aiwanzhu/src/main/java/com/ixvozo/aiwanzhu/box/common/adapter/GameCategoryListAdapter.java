/*
 * Reuses SearchResultAdapter's row binding unchanged for category game lists. Only a constructor
 * is added, and it passes its arguments straight up.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;

import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;

import java.util.List;

/**
 * 分类 游戏列表adapter（条目与搜索结果相同）
 */
public class GameCategoryListAdapter extends SearchResultAdapter {

    public GameCategoryListAdapter(Context context, int layoutRes, List<CollectionInfoBean> data) {
        super(context, layoutRes, data);
    }
}

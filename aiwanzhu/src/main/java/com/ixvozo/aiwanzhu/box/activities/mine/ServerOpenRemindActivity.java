/*
 * Lists the games the user set an opening reminder for, through MyGameListActivity with the
 * Game/getMyOpenRemindList path. Each time the screen resumes it registers remindListener, which
 * reloads from page 1 when a reminder changes.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.GameTagLinearItemAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.NorProgressButton;
import com.ixvozo.aiwanzhu.box.views.common.OpenRemindListener;

import java.util.List;

/**
 * 开服提醒：我设置了提醒的开服，条目按钮"不提醒"取消提醒
 */
public class ServerOpenRemindActivity extends MyGameListActivity {

    /**
     * Held in a field so every onResume registers the same instance.
     */
    private final OpenRemindListener remindListener = new OpenRemindListener() {
        @Override
        protected void onRemindChanged() {
            onRefresh();
        }
    };

    public ServerOpenRemindActivity() {
        super("开服提醒", "暂时没有开服提醒哦~", "Game/getMyOpenRemindList");
    }

    @Override
    protected BaseAdapter<CollectionInfoBean, BaseViewHolder> createAdapter(List<CollectionInfoBean> list) {
        return new GameTagLinearItemAdapter(this, R.layout.item_game_tag_linear_cell, list);
    }

    @Override
    protected void initData() {
        // Starts the first load; refresh and load-more later go through the base class.
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 提醒按钮的监听是共用的，回到这里时登记自己
        new NorProgressButton(this).remindOpenService(remindListener);
    }
}

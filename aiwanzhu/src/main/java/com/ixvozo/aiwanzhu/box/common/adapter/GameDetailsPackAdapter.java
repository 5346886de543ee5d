/*
 * Lists a game's gift packs with name and content. The claim button of each row is routed to a
 * callback that the caller supplies, and the callback receives that row's pack id.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsPkgInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 游戏详情 游戏礼包adapter
 */
public class GameDetailsPackAdapter extends BaseAdapter<GameDetailsPkgInfoBean, BaseViewHolder> {

    /**
     * Set only in the constructor. The click handler calls it directly, so a listener must be
     * passed in.
     */
    private receiveAGiftOnItemClickListener listener;

    public GameDetailsPackAdapter(Context context, int layoutRes, List<GameDetailsPkgInfoBean> data, receiveAGiftOnItemClickListener listener) {
        super(context, layoutRes, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDetailsPkgInfoBean bean, int position) {
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvContent = holder.findViewById(R.id.tv_content);
        TextView tvReceiveBtn = holder.findViewById(R.id.tv_receive_btn);
        tvName.setText(bean.getPkg_name());
        tvContent.setText(bean.getPkg_content());
        // The lambda captures this row's bean. A recycled view that is re-bound to another item
        // gets a new listener carrying the new pack id.
        tvReceiveBtn.setOnClickListener(v -> listener.receiveAGift(bean.getPkg_id()));
    }

    public interface receiveAGiftOnItemClickListener {
        // 领取礼包
        void receiveAGift(String packId);
    }
}

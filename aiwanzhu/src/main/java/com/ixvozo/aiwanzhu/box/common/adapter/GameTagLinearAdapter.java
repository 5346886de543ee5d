/*
 * Shows games as columns, where each outer item is a list of games drawn in its own vertical
 * nested RecyclerView. Each bind restores or stretches the nested list's width and builds a fresh
 * inner adapter whose clicks open the game details screen with the tapped game's id. It also adds
 * a 2dp gap above every game but the first.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;

import java.util.List;

public class GameTagLinearAdapter extends BaseAdapter<List<CollectionInfoBean>, BaseViewHolder> {
    public GameTagLinearAdapter(Context context, int layoutResId, List<List<CollectionInfoBean>> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final List<CollectionInfoBean> info, int position) {
        RecyclerView recyclerView = holder.findViewById(R.id.rv_game_linear);
        // The last column stretches to the full screen width
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The layout's own width is saved in a view tag the first time this view is bound, so a
        // recycled view that was stretched as the last column can go back to that width later.
        if (recyclerView.getTag(R.id.rv_game_linear) == null) {
            recyclerView.setTag(R.id.rv_game_linear, params.width);
        }
        // Only the final outer item gets the full screen width, taken as the first element of the
        // array from ToolsUtil.getScreenDisplay.
        if (position == getItemCount() - 1) {
            params.width = ToolsUtil.getScreenDisplay(getContext())[0];
        } else {
            params.width = (Integer) recyclerView.getTag(R.id.rv_game_linear);
        }
        recyclerView.setLayoutParams(params);

        // A new inner adapter and layout manager are made on every bind, so a recycled nested list
        // always shows this column's games.
        GameTagLinearItemAdapter gameTagLinearItemAdapter = new GameTagLinearItemAdapter(getContext(), R.layout.item_game_tag_linear_cell, info);
        gameTagLinearItemAdapter.setOnItemClickListener(pos->{
            Bundle bundle = new Bundle();
            // pos indexes the inner list, so the id is read from the same info list the inner
            // adapter was given.
            bundle.putString("gameId", info.get(pos).getId());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(getContext(), GameDetailsActivity.class);
            getContext().startActivity(intent);
        });
        recyclerView.setAdapter(gameTagLinearItemAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The count check stops each rebind of a recycled view from stacking another decoration
        // and widening the gap.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildLayoutPosition(view);
                int marginTop;
                if (itemPosition == 0) {
                    marginTop = 0;
                } else {
                    marginTop = ToolsUtil.dip2px(view.getContext(), 2);
                }
                outRect.top = marginTop;
            }
        });
    }
}

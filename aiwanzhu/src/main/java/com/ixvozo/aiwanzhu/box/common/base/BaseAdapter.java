/*
 * Generic RecyclerView adapter: one item layout, at most one header view and one empty-data view,
 * with subclasses filling each row in convert. Row positions are mapped to data indexes by
 * subtracting the header, and that data index is what convert and both click listeners receive.
 * The empty view takes the place of all items only while it is set and the data is null or empty.
 * Header and empty views are single instances that get reparented into the list when their view
 * holder is created.
 */
package com.ixvozo.aiwanzhu.box.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.common.adapter.GameTagAdapter;
import com.ixvozo.aiwanzhu.box.common.tag.Attribute;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表adapter：一个条目布局，可选一个头部View和一个空数据View。
 * 回调里的position都是数据下标（不算头部），调用方直接用它取data。
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View types are checked in order header, empty, then item by getItemViewType.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1001;
    private static final int TYPE_EMPTY = 1002;

    private Context context;
    private int layoutResId;
    private List<T> data;

    private View headerView;
    private View emptyView;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /**
     * 绑定条目数据
     *
     * @param holder   holder
     * @param item     条目数据
     * @param position 数据下标
     */
    protected abstract void convert(VH holder, T item, int position);

    public Context getContext() {
        return context;
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showEmpty() {
        // Only true when an empty view is set; with no empty view, empty data simply yields no
        // rows.
        return emptyView != null && (data == null || data.isEmpty());
    }

    @Override
    public int getItemCount() {
        // Examples: header plus 5 items gives 6; header, empty view and no data gives 2; no empty
        // view and null data gives 0 plus the header.
        int count = data == null ? 0 : data.size();
        if (showEmpty()) {
            count = 1;
        }
        return count + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, since the header count is 0 or 1.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // While empty data is shown, the one row after the header is the empty view.
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // A header or empty view is one instance, so creating its holder again must first pull
            // it from wherever it was attached.
            view = detach(headerView);
        } else if (viewType == TYPE_EMPTY) {
            view = detach(emptyView);
        } else {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        return (VH) new BaseViewHolder(view);
    }

    /**
     * 头部和空数据View是代码里创建的，先从旧父控件移除并铺满宽度
     */
    private View detach(View view) {
        // A view can have only one parent, so addView into the list would fail while it is still
        // attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Views built in code may carry other layout params, so they get full width and wrapped
        // height for RecyclerView.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and empty rows carry no data, so they are not bound or made clickable.
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        // 外层可能再包一层adapter（XRecyclerView），所以用这里算出的数据下标，不用getAdapterPosition
        final int dataPosition = position - getHeaderCount();
        // The listener is read when clicked, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataPosition);
            }
        });
        // Example: with a header, row 3 binds data.get(2) and reports index 2.
        convert(holder, data.get(dataPosition), dataPosition);
    }

    /**
     * 添加头部View（只保留一个）
     */
    public void addHeaderView(View view) {
        // Replaces any previous header and redraws the whole list; null removes the header.
        headerView = view;
        notifyDataSetChanged();
    }

    /**
     * 数据为空时显示的View
     */
    public void addEmptyView(View view) {
        // Replaces the previous empty view; null turns the empty state off.
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /**
     * 条目里的子控件点击交给OnItemChildClickListener
     *
     * @param position 数据下标
     * @param views    子控件
     */
    protected void addChildClickViewIds(final int position, View... views) {
        // Each view gets a fresh listener holding this bind's position, and the child listener is
        // looked up at click time.
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(v, position);
                }
            });
        }
    }

    /**
     * 游戏标签
     */
    protected void gameTag(List<String> tags, TagFlowLayout tagFlowLayout) {
        Attribute attribute = new Attribute();
        // The tag list is copied, so the adapter does not share the caller's list; the same copy
        // is used for both alias settings.
        List<String> gameTagList = new ArrayList<>(tags);
        attribute.setAliasName(gameTagList);
        attribute.setFailureAliasName(gameTagList);
        tagFlowLayout.setAdapter(new GameTagAdapter(attribute, context));
    }

    /**
     * 条目点击
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 条目子控件点击
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}

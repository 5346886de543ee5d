/*
 * Adapter for TagFlowLayout that wraps a data list. getCount treats a null list as empty, and
 * subclasses build one view per item in getView.
 */
package com.ixvozo.aiwanzhu.box.common.tag;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout的适配器：每条数据一个标签View
 */
public abstract class TagAdapter<T> {

    private List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 创建第position个标签
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}

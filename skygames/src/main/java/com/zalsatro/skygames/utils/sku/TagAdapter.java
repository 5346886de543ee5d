/*
 * Holds one Attribute and turns each entry of its aliasName list into a tag. TagFlowLayout reads
 * getCount, then calls getView once per position, passing the same item each time.
 */
package com.zalsatro.skygames.utils.sku;

import android.view.View;

/**
 * TagFlowLayout 的适配器：每个 aliasName 一个标签，标签的 View 由子类创建
 */
public abstract class TagAdapter<T extends Attribute> {

    private T mTagData;

    public TagAdapter(T data) {
        mTagData = data;
    }

    public int getCount() {
        // Null data or a null aliasName both give 0 tags, so the layout ends up empty.
        return mTagData == null || mTagData.aliasName == null ? 0 : mTagData.aliasName.size();
    }

    public T getItem() {
        return mTagData;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

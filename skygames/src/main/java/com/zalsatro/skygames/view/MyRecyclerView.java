/*
 * An XRecyclerView that sets a vertical LinearLayoutManager when built, so callers only need to
 * supply an adapter.
 */
package com.zalsatro.skygames.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 下拉刷新、上拉加载的列表（XRecyclerView），默认纵向排列
 */
public class MyRecyclerView extends XRecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another layout manager later replaces this one.
        setLayoutManager(new LinearLayoutManager(context));
    }
}

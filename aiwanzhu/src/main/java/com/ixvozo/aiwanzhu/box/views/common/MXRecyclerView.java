/*
 * XRecyclerView that installs a LinearLayoutManager in its constructor, so callers only need to
 * set an adapter.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 说明：下拉刷新、上拉加载的列表，默认纵向排列
 */
public class MXRecyclerView extends XRecyclerView {

    public MXRecyclerView(Context context) {
        this(context, null);
    }

    public MXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayoutManager(context) lays its items out vertically.
        setLayoutManager(new LinearLayoutManager(context));
    }
}

/*
 * ViewPager subclass that offers only the constructor layout inflation uses, with no added
 * behavior.
 */
package com.zalsatro.skygames.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 布局里使用的 ViewPager（配合 MagicIndicator 的 ViewPagerHelper）
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * ViewPager subclass whose two constructors pass straight to ViewPager and add no behaviour of
 * their own.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 说明：页面容器ViewPager
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Line indicator whose default colour is the app's text_red resource instead of the library's own.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;

import com.ixvozo.aiwanzhu.box.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 说明：指示器下划线，默认用主题红色
 */
public class MLinePagerIndicator extends LinePagerIndicator {

    public MLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultColor() {
        return getResources().getColor(R.color.text_red);
    }
}

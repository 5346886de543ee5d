/*
 * Pager title that turns bold on selection, and also switches to a larger sp size when one is set.
 * On deselection it restores the remembered pixel size and the normal typeface. The selected flag
 * makes sure the normal size is captured once per selection, not once per call.
 */
package com.ixvozo.aiwanzhu.box.views.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 说明：指示器标题，选中时字号变大、加粗
 */
public class MPagerTitleView extends SimplePagerTitleView {

    /**
     * Held in pixels because getTextSize returns pixels, which is why onDeselected restores it
     * with COMPLEX_UNIT_PX.
     */
    private float normalSize;
    private boolean selected;
    private int selectedSize;

    public MPagerTitleView(Context context) {
        super(context);
        normalSize = getTextSize();
    }

    /**
     * 选中时的字号（sp）
     */
    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The size is saved only on the first onSelected of a cycle, so a repeated call cannot
        // record the enlarged size as the normal one.
        if (!selected) {
            normalSize = getTextSize();
            selected = true;
        }
        // At 0, the default, the size is left as it is and the title is only bolded.
        if (selectedSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        }
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (selected) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
            selected = false;
        }
        setTypeface(Typeface.DEFAULT);
    }
}

// Stand-in for ColorTransitionPagerTitleView2, a tab title that lived in MagicIndicator's package in
// the app's own copy of that library (not served by any registry): a SimplePagerTitleView whose
// colour blends between normal and selected while the pager moves, and whose text grows to the
// selected size (sp) while its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.TypedValue;

public class ColorTransitionPagerTitleView2 extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final float mNormalSizePx;
    private float mSelectedSizePx;

    public ColorTransitionPagerTitleView2(Context context) {
        super(context);
        mNormalSizePx = getTextSize();
        mSelectedSizePx = mNormalSizePx;
    }

    public void setSelectedSize(int sp) {
        mSelectedSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectedSizePx);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalSizePx);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}

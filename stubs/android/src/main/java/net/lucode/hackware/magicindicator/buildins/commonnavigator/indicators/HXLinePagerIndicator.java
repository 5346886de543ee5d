// Stand-in for HXLinePagerIndicator, a line indicator that lived in MagicIndicator's package in the
// app's own copy of that library (not served by any registry): a LinePagerIndicator that draws in
// the app's accent red when no colours are set.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

public class HXLinePagerIndicator extends LinePagerIndicator {

    public HXLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultColor() {
        return 0xFFF64E3F;
    }
}

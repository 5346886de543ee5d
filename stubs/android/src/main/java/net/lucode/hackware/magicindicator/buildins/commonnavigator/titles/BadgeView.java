// Stand-in for BadgeView, a badge that lived in MagicIndicator's package in the app's own copy of
// that library (not served by any registry): a small centred TextView, placed in layouts (which give
// its colours) to show an unread count.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinWidth(UIUtil.dip2px(context, 16));
    }
}

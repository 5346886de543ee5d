// Stand-in for BadgeView, a badge that lived in MagicIndicator's package in the app's own copy of
// that library (not served by any registry): a small centred TextView with white text on a red
// rounded background, placed in layouts to show an unread count.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BadgeView extends TextView {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // what the layout sets itself is kept
        if (attrs == null || attrs.getAttributeValue(ANDROID, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID, "minWidth") == null) {
            setMinWidth(UIUtil.dip2px(context, 16));
        }
        if (getBackground() == null) {
            int padding = UIUtil.dip2px(context, 4);
            setPadding(padding, 0, padding, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(UIUtil.dip2px(context, 8));
            setBackground(bg);
        }
    }
}

/*
 * Builds one small grey TextView per game tag for a flow layout. The data comes from
 * attribute.getAliasName(), which is passed to the TagAdapter constructor.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.common.tag.Attribute;
import com.ixvozo.aiwanzhu.box.common.tag.FlowLayout;
import com.ixvozo.aiwanzhu.box.common.tag.TagAdapter;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;

/**
 * 游戏标签adapter（TagFlowLayout），每个标签一个小字TextView
 */
public class GameTagAdapter extends TagAdapter<String> {

    private Context context;

    public GameTagAdapter(Attribute attribute, Context context) {
        super(attribute.getAliasName());
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // A new TextView is created on every call, and no view is reused.
        TextView tvTag = new TextView(context);
        tvTag.setText(tag);
        tvTag.setTextSize(10);
        tvTag.setTextColor(Color.parseColor("#999999"));
        // 4dp is converted to pixels for the screen density, so the spacing looks the same on
        // every device. It pads only the left and right sides and is also used as the right margin
        // between neighbouring tags.
        int padding = ToolsUtil.dip2px(context, 4);
        tvTag.setPadding(padding, 0, padding, 0);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ToolsUtil.dip2px(context, 4);
        tvTag.setLayoutParams(params);
        return tvTag;
    }
}

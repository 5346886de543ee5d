/*
 * Creates one keyword TextView for each hot search word shown in a flow layout, using the search
 * background drawable. The data comes from attribute.getAliasName(), which is passed to the
 * TagAdapter constructor.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.tag.Attribute;
import com.ixvozo.aiwanzhu.box.common.tag.FlowLayout;
import com.ixvozo.aiwanzhu.box.common.tag.TagAdapter;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;

/**
 * 搜索页 热门关键字adapter（TagFlowLayout）
 */
public class SearchTagAdapter extends TagAdapter<String> {

    private Context context;

    public SearchTagAdapter(Attribute attribute, Context context) {
        super(attribute.getAliasName());
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String word) {
        // A fresh view is built on every call, and text size 13 is in sp.
        TextView tvTag = new TextView(context);
        tvTag.setText(word);
        tvTag.setTextSize(13);
        tvTag.setTextColor(context.getResources().getColor(R.color.black));
        tvTag.setBackgroundResource(R.drawable.shape_title_search_bg);
        // 12dp horizontal and 5dp vertical padding are converted to pixels for the screen density,
        // which gives the word room inside its background.
        int paddingH = ToolsUtil.dip2px(context, 12);
        int paddingV = ToolsUtil.dip2px(context, 5);
        tvTag.setPadding(paddingH, paddingV, paddingH, paddingV);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ToolsUtil.dip2px(context, 5);
        // A 5dp margin on every side keeps tags apart, so two neighbouring tags end up 10dp apart.
        params.setMargins(margin, margin, margin, margin);
        tvTag.setLayoutParams(params);
        return tvTag;
    }
}

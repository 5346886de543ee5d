/*
 * Turns each alias name of an Attribute into a tag TextView for a FlowLayout, cycling the tag
 * background through three drawables by position.
 */
package com.zalsatro.skygames.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.FlowLayout;
import com.zalsatro.skygames.utils.sku.TagAdapter;

/**
 * @Des   : 游戏标签适配器
 */
public class GameTagAdapter extends TagAdapter<Attribute> {

    private LayoutInflater inflater;

    /**
     * Overwritten on every getView call, so it only ever holds the most recently inflated tag.
     */
    private TextView tv;
    public GameTagAdapter(Attribute data, Context context) {
        super(data);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(FlowLayout parent, int position, Attribute data) {

        int[] tagsResId = {R.drawable.shape_tag_tv_bg_red,R.drawable.shape_tag_tv_bg_yellow,R.drawable.shape_tag_tv_bg_orange};

        // Positions cycle through the three backgrounds; position 4 gives 4 % 3 = 1, the yellow
        // shape.
        int index = position % 3;
         tv = (TextView) inflater.inflate(R.layout.sku_game_tag_tv,
                parent, false);
        // position indexes aliasName directly, so it must stay below that list's size.
        tv.setText(data.aliasName.get(position));
        tv.setBackgroundResource(tagsResId[index]);
        return tv;
    }

}

/*
 * Supplies tag views from a single Attribute: for each position it inflates the sku_tv layout and
 * shows the aliasName entry at that position.
 */
package com.zalsatro.skygames.utils.sku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsatro.skygames.R;

public class MySkuAdapter extends TagAdapter<Attribute> {
    private LayoutInflater inflater;
    /**
     * Holds only the most recently inflated view, because each getView call replaces it.
     */
    private TextView tv;

    public MySkuAdapter(Attribute datas, Context context) {
        super(datas);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(FlowLayout parent, int position, Attribute attribute) {

        tv = (TextView) inflater.inflate(R.layout.sku_tv, parent, false);
        tv.setText(attribute.aliasName.get(position));
        return tv;
    }

}

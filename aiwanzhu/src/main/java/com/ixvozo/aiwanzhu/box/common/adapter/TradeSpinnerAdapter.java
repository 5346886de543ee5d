/*
 * ListView adapter for the sort or platform drop-down on the trade list. Each row shows a bean's
 * value text, and the row whose text equals currTxt is drawn red while all others are black. The
 * highlight is chosen by text equality, not by position.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TradeSpinnerDataBean;

import java.util.List;

/**
 * 交易列表 排序/平台下拉选项adapter（ListView），当前选项红字
 */
public class TradeSpinnerAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<TradeSpinnerDataBean> data;
    /**
     * Starts empty, so before setCurrTxt no row is red unless a bean's value is itself the empty
     * string.
     */
    private String currTxt = "";

    public TradeSpinnerAdapter(Context context, List<TradeSpinnerDataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 当前选中的文字
     */
    public void setCurrTxt(String currTxt) {
        // Does not notify; rows already on screen keep their colours until the list redraws them,
        // for example after notifyDataSetChanged.
        this.currTxt = currTxt;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView still read the list directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is passed in and inflates only when there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_spinner, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TradeSpinnerDataBean bean = data.get(position);
        tvName.setText(bean.getValue());
        // Exact, case-sensitive text comparison; both colour branches are set because a reused row
        // may still hold the other colour.
        if (bean.getValue().equals(currTxt)) {
            tvName.setTextColor(context.getResources().getColor(R.color.text_red));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}

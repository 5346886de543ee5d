/*
 * Binds record rows that show title, content, time and amount, with an optional amount prefix
 * fixed for the whole adapter.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.LogInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 记录列表adapter：标题、说明、时间、数额。sign加在数额前（收入"+"，支出"-"，为空时不加）
 */
public class LogAdapter extends BaseAdapter<LogInfoBean, BaseViewHolder> {

    /**
     * Set once in the constructor and applied alike to every row.
     */
    private final String sign;

    public LogAdapter(Context context, int layoutRes, List<LogInfoBean> data, String sign) {
        super(context, layoutRes, data);
        this.sign = sign;
    }

    /**
     * The amount gets a prefix only when sign is non-empty. With sign "+" and amount "5.00" the
     * row shows +5.00, and with a null or empty sign it shows 5.00.
     */
    @Override
    protected void convert(BaseViewHolder holder, LogInfoBean item, int position) {
        ((TextView) holder.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) holder.findViewById(R.id.tv_time)).setText(item.getAdd_time());
        ((TextView) holder.findViewById(R.id.tv_amount)).setText(TextUtils.isEmpty(sign) ? item.getAmount() : sign + item.getAmount());
    }
}

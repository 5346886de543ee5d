/*
 * Binds each sign-in rule entry to a row with its title and its content text.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.SignInDescInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;

import java.util.List;

/**
 * 签到 规则说明adapter
 */
public class SignInIntroAdapter extends BaseAdapter<SignInDescInfoBean, BaseViewHolder> {

    public SignInIntroAdapter(Context context, int layoutRes, List<SignInDescInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignInDescInfoBean bean, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvContent = holder.findViewById(R.id.tv_content);
        // Both texts are set straight from the bean, and a null value leaves that TextView empty.
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
    }
}

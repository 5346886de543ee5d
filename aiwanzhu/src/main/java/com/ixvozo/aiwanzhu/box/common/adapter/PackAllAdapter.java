/*
 * Lists gift packs with game icon, title, content and a claim button whose look follows
 * package_get. The button is registered so that taps go to the item child click listener; the
 * adapter does not handle them itself.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.PackInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.List;

/**
 * 礼包列表adapter，领取按钮交给OnItemChildClickListener
 */
public class PackAllAdapter extends BaseAdapter<PackInfoBean, BaseViewHolder> {

    public PackAllAdapter(Context context, int layoutRes, List<PackInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PackInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvName = holder.findViewById(R.id.tv_name);
        TextView tvContent = holder.findViewById(R.id.tv_content);
        TextView tvReceiveBtn = holder.findViewById(R.id.tv_receive_btn);

        imgAppIcon.load(bean.getGame_icon());
        tvName.setText(bean.getTitle());
        tvContent.setText(bean.getContent());

        // package_get "0" 不可领取（灰色），与礼包详情页一致
        if ("0".equals(bean.getPackage_get())) {
            // The "0" case gets the grey background and 已领取. Any other value, null included, gets
            // the orange-yellow gradient and 领取.
            tvReceiveBtn.setBackgroundResource(R.drawable.shape_gray_999999_30);
            tvReceiveBtn.setText("已领取");
        } else {
            tvReceiveBtn.setBackgroundResource(R.drawable.shape_gradient_orange_yellow_30);
            tvReceiveBtn.setText("领取");
        }
        // The button is registered with the current position on every bind, whatever its state, so
        // the click handler must check package_get itself before acting.
        addChildClickViewIds(position, tvReceiveBtn);
    }
}

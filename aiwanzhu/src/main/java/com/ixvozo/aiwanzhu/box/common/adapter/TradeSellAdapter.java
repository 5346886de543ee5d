/*
 * Binds trade listings in the sell list: each row shows the game icon, name and sub-name, the
 * original total paid struck through, the asking price, the listing title and time, the first
 * screenshot, and an icon for the platform.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.TradeSellInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseViewHolder;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;
import com.ixvozo.aiwanzhu.box.views.common.RectImageView;

import java.util.List;

/**
 * 变现交易的adapter
 */
public class TradeSellAdapter extends BaseAdapter<TradeSellInfoBean, BaseViewHolder> {

    public TradeSellAdapter(Context context, int layoutRes, List<TradeSellInfoBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeSellInfoBean bean, int position) {
        GameIconView imgAppIcon = holder.findViewById(R.id.img_app_icon);
        TextView tvAppName = holder.findViewById(R.id.tv_app_name);
        TextView tvAppClass = holder.findViewById(R.id.tv_app_class);
        TextView tvTotalPay = holder.findViewById(R.id.tv_total_pay);
        TextView tvSellAmount = holder.findViewById(R.id.tv_sell_amount);
        RectImageView imgSellShot = holder.findViewById(R.id.img_sell_shot);
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvAddTime = holder.findViewById(R.id.tv_add_time);
        ImageView img_os = holder.findViewById(R.id.img_os);

        imgAppIcon.load(bean.getApp_icon());
        // Only the first image is shown, so every bean needs a non-empty image list or binding
        // fails with an index error.
        GlideImageLoadUtils.showImageViewAsBitmap(getContext(), 0, bean.getImages().get(0), imgSellShot);

        tvAppName.setText(bean.getApp_name());
        tvAppClass.setText("【" + bean.getSub_name() + "】");
        // Html.fromHtml turns the s tag into strike-through, so a total of 100 shows as a
        // crossed-out ￥100 beside the asking price.
        tvTotalPay.setText(Html.fromHtml("<s>￥" + bean.getTotal_pay() + "</s>"));
        tvSellAmount.setText("￥" + bean.getAmount());
        tvTitle.setText(bean.getTitle());
        tvAddTime.setText("上架时间：" + bean.getAdd_time());

        // Exact, case-sensitive match: "android" and "ios" get their own icons, and any other
        // value, such as "Android" or "h5", gets the H5 icon; a null os_type throws.
        if (bean.getOs_type().equals("android")) {
            img_os.setImageResource(R.mipmap.icon_os_android);
        } else if (bean.getOs_type().equals("ios")) {
            img_os.setImageResource(R.mipmap.icon_os_ios);
        } else {
            img_os.setImageResource(R.mipmap.icon_os_h5);
        }
    }
}

/*
 * Shows a bottom-anchored detail dialog for one exchangeable goods entry, filling in its image,
 * name, description, exchange limit, stock and star-coin price from the entity. The user's point
 * balance is compared with the parsed price to decide whether the shortfall reminder shows. The
 * cancel icon and the "not exchange" button only close the dialog, while the confirm button hands
 * the click to the caller's listener and then closes it.
 */
package com.zalsatro.skygames.common.dia;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.GoodsListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

public class IntegralExchangeGoodsDialog {

    /**
     * havePoint is the balance compared against the price, and sureExchangeListener runs only from
     * the confirm button.
     */
    public static void show(Context context, GoodsListBean.GoodsListEntity data, int havePoint, View.OnClickListener sureExchangeListener) {
        final AlertDialog dia = BaseDialog.createDialog(context, R.layout.dia_goods_detail, Gravity.BOTTOM);
        ImageView mImgCancel = dia.findViewById(R.id.img_cancel);
        ImageView mGoodsImg = dia.findViewById(R.id.goods_img);
        TextView mTvTitle = dia.findViewById(R.id.tv_title);
        TextView mTvExchangeBtn = dia.findViewById(R.id.tv_exchange_btn);
        TextView mTvRemind = dia.findViewById(R.id.tv_remind);
        TextView mTvDenomination = dia.findViewById(R.id.tv_denomination);
        TextView mTvNotExchangeBtn = dia.findViewById(R.id.tv_not_exchange_btn);
        TextView mTvSureBtn = dia.findViewById(R.id.tv_sure_btn);


        //  立即购买 确定弹窗的
        GlideImageLoadUtils.showImageView(context, 0, data.getIcon(), mGoodsImg);
        // An empty name leaves the title text untouched.
        if (!TextUtils.isEmpty(data.getName())) {
            mTvTitle.setText(data.getName());
        }

        String desc = data.getDesc();
        String specificationString;
        // The exchange-count and stock lines are always added; a non-empty description comes
        // first, followed by a line break, and otherwise those lines start the text directly.
        if (!TextUtils.isEmpty(desc)) {
            specificationString = desc +
                    "<br><font size=\"16\" color=\"#5D6A83\">兑换次数：</font>" +
                    "<font size=\"14\" color=\"#A2A5C3\">" + data.getLimit() + "</font>" +
                    "<br><font size=\"16\" color=\"#5D6A83\">库存：</font>" +
                    "<font size=\"14\" color=\"#A2A5C3\">" + data.getStock() + "</font>";

        } else {
            specificationString =
                    "<font size=\"16\" color=\"#5D6A83\">兑换次数：</font>" +
                    "<font size=\"14\" color=\"#A2A5C3\">" + data.getLimit() + "</font>" +
                    "<br><font size=\"16\" color=\"#5D6A83\">库存：</font>" +
                    "<font size=\"14\" color=\"#A2A5C3\">" + data.getStock() + "</font>";

        }
        mTvDenomination.setText(Html.fromHtml(specificationString));

        // Stays 0 for an empty price, so the check below hides the reminder whenever havePoint is
        // zero or more.
        int needPoint = 0;
        if (!TextUtils.isEmpty(data.getPrice())) {
            // The price string must hold a plain integer, or Integer.parseInt throws
            // NumberFormatException before any button is wired.
            needPoint = Integer.parseInt(data.getPrice());
            mTvExchangeBtn.setText(data.getPrice() + "星星币");
        } else {
            mTvExchangeBtn.setText("0星星币");
        }
        // Example: price "500" with havePoint 300 gives 300 < 500, so the reminder shows; with
        // havePoint 500 it is hidden.
        if (havePoint < needPoint) {
            mTvRemind.setVisibility(View.VISIBLE);
        } else {
            mTvRemind.setVisibility(View.GONE);
        }

        mImgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

        mTvNotExchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

        mTvSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so it runs while the dialog is still
                // showing.
                sureExchangeListener.onClick(v);
                dia.dismiss();

            }
        });
    }
}

/*
 * Shows the badge levels for one badge category. Each row gets "LV." plus the level, an
 * HTML-formatted description, and a grey or lit icon. The category comes from the type string
 * given to the constructor, which is parsed as an index into both icon arrays.
 */
package com.zalsatro.skygames.personalInfo.badge;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.BadgeListBean;

import java.util.List;

/**
 *徽章适配器
 */
public class BadgeAdapter extends BaseQuickAdapter<BadgeListBean.BadgeDataEntity.BadgeListEntity, BaseViewHolder> {

    private String type;

    public BadgeAdapter(@LayoutRes int layoutResId, @Nullable List<BadgeListBean.BadgeDataEntity.BadgeListEntity> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, BadgeListBean.BadgeDataEntity.BadgeListEntity item) {
        // Parallel arrays in the order 壕, 签, 社, 达; type must parse to 0–3, otherwise parseInt or
        // the array lookup throws.
        int[] greyIcons = new int[]{R.mipmap.icon_hao_1, R.mipmap.icon_qian_1,
                R.mipmap.icon_she_1, R.mipmap.icon_da_1};

        int[] brightIcons = new int[]{R.mipmap.icon_hao_3, R.mipmap.icon_qian_3,
                R.mipmap.icon_she_3, R.mipmap.icon_da_3};
        ImageView imgGrade = helper.getView(R.id.img_grade);

        if (!TextUtils.isEmpty(item.getLevel())) {
            // A level of "3", for example, is shown as "LV.3"; an empty level leaves the view
            // unchanged.
            helper.setText(R.id.tv_vip_grade, "LV." + item.getLevel());
        }

        if (!TextUtils.isEmpty(item.getDesc())) {//等级简介
            // Html.fromHtml renders markup tags in the description instead of showing them
            // literally.
            helper.setText(R.id.tv_price,Html.fromHtml(item.getDesc()));
        }

        if (!TextUtils.isEmpty(item.getLighten())) {//是否点亮
            // A lighten value of 0 or less shows the grey icon and anything above shows the bright
            // one, e.g. "0" is grey and "2" is lit; a non-numeric value throws
            // NumberFormatException.
            if (Integer.parseInt(item.getLighten()) <= 0) {
                imgGrade.setImageResource(greyIcons[Integer.parseInt(type)]);
            } else {//已点亮
                imgGrade.setImageResource(brightIcons[Integer.parseInt(type)]);
            }
        }
    }
}

/*
 * Fills the sign-in introduction list with a title and content for each DescListEntity, plus a
 * fixed icon chosen from the row's position. The icon index is the layout position minus one.
 */
package com.zalsatro.skygames.personalInfo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.SignInBean;
import com.zalsatro.skygames.utils.LogUtil;

import java.util.List;

/**
 * 签到界面的介绍列表
 */
public class SignInEveryDayIntroAdapter extends BaseQuickAdapter<SignInBean.SignInDataBean.DescListEntity, BaseViewHolder> {
    public SignInEveryDayIntroAdapter(@LayoutRes int layoutResId, @Nullable List<SignInBean.SignInDataBean.DescListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInBean.SignInDataBean.DescListEntity item) {
        ImageView img = helper.getView(R.id.img);
        // Layout position 1 maps to pos 0 and icon 1, and so on up to position 4, which maps to
        // pos 3 and icon 4; any other position sets no image.
        int pos = helper.getLayoutPosition() - 1;
        if (0 == pos) {
            img.setImageResource(R.mipmap.icon_sign_intro_1);
            LogUtil.e("Test", "11111111111111111");
        } else if (1 == pos) {
            img.setImageResource(R.mipmap.icon_sign_intro_2);
            LogUtil.e("Test", "22222222222222222");
        } else if (2 == pos) {
            img.setImageResource(R.mipmap.icon_sign_intro_3);
            LogUtil.e("Test", "3333333333333333333");
        } else if (3 == pos) {
            img.setImageResource(R.mipmap.icon_sign_intro_4);
            LogUtil.e("Test", "44444444444444444444");
        }
        // An empty title or content leaves that view unchanged.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, item.getContent());
        }
    }
}

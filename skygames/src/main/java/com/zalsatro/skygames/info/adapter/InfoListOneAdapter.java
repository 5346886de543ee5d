package com.zalsatro.skygames.info.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.InfoListBean;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.view.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 提醒 类型 消息列表
 */

public class InfoListOneAdapter extends BaseQuickAdapter<InfoListBean.InfoDataEntity.InfoListEntity, BaseViewHolder> {
    /**
     * May be null. Every callback checks it before use.
     */
    private delOnItemClickListener listener;

    public InfoListOneAdapter(@LayoutRes int layoutResId, @Nullable List<InfoListBean.InfoDataEntity.InfoListEntity> data, delOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoListBean.InfoDataEntity.InfoListEntity item) {

        CircleImageView icon = helper.getView(R.id.circle_img);
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        String status = item.getStatus();
        if (!TextUtils.isEmpty(status)) {
            // Status "0" means unread and shows the dot, "1" means read and hides it. An empty or
            // other status changes neither the icon nor the dot.
            if ("0".equals(status)) {
                // 未读
                icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_notice_unread));
                // 小红点 展示
                helper.setGone(R.id.small_red_point, true);
            } else if ("1".equals(status)) {
                // 已读
                icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_notice_read));
                // 小红点 隐藏
                helper.setGone(R.id.small_red_point, false);
            }
        }
        // 发布时间
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, item.getTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // 标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        // 内容
        if (!TextUtils.isEmpty(item.getDesc())) {
            helper.setText(R.id.tv_content, item.getDesc());
        } else {
            helper.setText(R.id.tv_content, "");
        }

        // Deletion needs a confirm in the dialog. Only the confirm callback calls deleteInfo, with
        // this row's id.
        helper.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDialog("删除消息", "是否删除该条消息？", mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.deleteInfo(item.getId());
                        }
                    }
                });
                // Runs right after the dialog is requested, not from its confirm callback. The
                // menu closes whether the user confirms or not.
                swipeMenuLayout.quickClose();
            }
        });

        // 单个item 设置点击事件
        helper.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.enterDetails(item.getId());
                }
            }
        });

    }

    /**
     * The host gets the raw id string of the item for both delete and open.
     */
    public interface delOnItemClickListener {
        // 删除消息
        void deleteInfo(String infoId);

        // 进入 消息详情页
        void enterDetails(String infoId);
    }


}

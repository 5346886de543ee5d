/*
 * Renders system-message rows and passes row actions back to the host through
 * delOnItemClickListener. The status string drives the read or unread icon and the red dot, and
 * time, title and content are filled in or cleared. Tapping the delete button opens a confirmation
 * dialog, and only the confirm button calls deleteInfo with the item id. Tapping the row body
 * calls enterDetails. Both paths skip the call when the listener is null.
 */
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
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 系统消息
 */

public class InfoListTwoAdapter extends BaseQuickAdapter<InfoListBean.InfoDataEntity.InfoListEntity, BaseViewHolder> {
    /**
     * Supplied by the host through the constructor and used only in the click handlers; it may be
     * null.
     */
    private delOnItemClickListener listener;

    public InfoListTwoAdapter(@LayoutRes int layoutResId, @Nullable List<InfoListBean.InfoDataEntity.InfoListEntity> data,delOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoListBean.InfoDataEntity.InfoListEntity item) {
        CircleImageView icon = helper.getView(R.id.circle_img);
        final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        // Only "0" (unread) and "1" (read) change the icon and dot, and BaseViewHolder.setGone's
        // flag means visible, so true shows the dot. An empty or other status leaves both as the
        // reused row last had them.
        String status = item.getStatus();
        if (!TextUtils.isEmpty(status)) {
            if ("0".equals(status)) {
                // 未读
                icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_system_unread));

                // 小红点 展示
                helper.setGone(R.id.small_red_point, true);
            } else if ("1".equals(status)) {
                // Debug log only; it does not affect the row.
                LogUtil.e("Test","进来，没有呢===");
                // 已读
                icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_system_read));
                // 小红点 隐藏
                helper.setGone(R.id.small_red_point, false);
            }
        }
        // 发布时间
        if (!TextUtils.isEmpty(item.getTime())) {
            // The else branches write an empty string so a reused row never shows the previous
            // item's text.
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

        // The handlers capture this bind's final item, so each row deletes or opens the message it
        // currently shows.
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
                // The swipe menu closes as soon as the dialog is shown, before the user confirms
                // or cancels.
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
     * Implemented by the hosting screen; both callbacks receive the message id as a string.
     */
    public interface delOnItemClickListener  {
        // 删除消息
        void deleteInfo(String infoId);
        // 进入 消息详情页
        void enterDetails(String infoId);
    }

}

/*
 * Shows a bottom-anchored dialog with the details of one rebate request: the game icon and name, a
 * result text, the server, the account, the role account and id, the recharge amount and time, and
 * a contact field. Status values "0" and "3" reveal an edit row. Its button forwards the click to
 * the caller and closes the dialog, while the close icon only dismisses.
 */
package com.zalsatro.skygames.common.dia;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.RebateListBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

public class IntegralRebateInfoDialog {

    public static void show(Context context, RebateListBean.RebateDataEntity.RebateListInfoEntity data, View.OnClickListener editOnClick) {
        final AlertDialog dia = BaseDialog.createDialog(context, R.layout.dia_rebate_detail, Gravity.BOTTOM);
        ImageView mRebateCancel = dia.findViewById(R.id.rebate_cancel);
        ImageView mGameImg = dia.findViewById(R.id.game_img);
        TextView mTvTitle = dia.findViewById(R.id.tv_title);
        TextView mTvStatus = dia.findViewById(R.id.tv_status);
        TextView mTvGameServer = dia.findViewById(R.id.tv_game_server);
        TextView mTvGameAccount = dia.findViewById(R.id.tv_game_account);
        TextView mTvGameRoleAccount = dia.findViewById(R.id.tv_game_role_account);
        TextView mTvGameRoleId = dia.findViewById(R.id.tv_game_role_id);
        TextView mTvGameRechargeAmount = dia.findViewById(R.id.tv_game_recharge_amount);
        TextView mTvGameRechargeTime = dia.findViewById(R.id.tv_game_recharge_time);
        TextView mTvGameWx = dia.findViewById(R.id.tv_game_wx);
        LinearLayout mLlEdit = dia.findViewById(R.id.ll_edit);
        TextView mTvEditBtn = dia.findViewById(R.id.tv_edit_btn);

        // Without an icon URL, the image view is removed from the layout instead of being left
        // blank.
        if (TextUtils.isEmpty(data.getGame_icon())) {
            mGameImg.setVisibility(View.GONE);
        } else {
            GlideImageLoadUtils.showImageView(context,0,data.getGame_icon(),mGameImg);
        }
        // The result row is hidden the same way when empty; otherwise it shows the text as given.
        if (TextUtils.isEmpty(data.getResult())) {
            mTvStatus.setVisibility(View.GONE);
        } else {
            mTvStatus.setText(data.getResult());
        }

        // These fields are set directly, so a null or empty value just gives an empty text view.
        mTvTitle.setText(data.getGame_name());
        mTvGameServer.setText(data.getGame_server());
        mTvGameAccount.setText(data.getGame_account());
        mTvGameRoleAccount.setText(data.getGame_role_account());
        mTvGameRoleId.setText(data.getGame_role_id());
        mTvGameRechargeAmount.setText(data.getGame_recharge_amount());
        mTvGameRechargeTime.setText(data.getGame_recharge_time());
        mTvGameWx.setText(data.getGame_wx());


        // editing is offered only for status "0" or "3"
        if (data.getStatus().equals("0") || data.getStatus().equals("3")) {
            mLlEdit.setVisibility(View.VISIBLE);
        }

        mRebateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        mTvEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改信息
                editOnClick.onClick(v);
                // Dismiss follows the callback, so the callback runs while the dialog is still
                // showing.
                dia.dismiss();
            }
        });
    }
}

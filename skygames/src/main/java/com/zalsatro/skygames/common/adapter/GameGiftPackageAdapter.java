/*
 * Renders gift packages as rows, each with a name, a remaining-count label and a progress bar, and
 * forwards taps on the receive button to a listener as the package id. Current and total counts
 * arrive as strings, default to "0" when empty, and drive both the label text and the bar.
 */
package com.zalsatro.skygames.common.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.GameDetailsBean;

import java.util.List;

public class GameGiftPackageAdapter extends BaseQuickAdapter<GameDetailsBean.DataBean.PkgListBean, BaseViewHolder> {

    private receiveAGiftOnItemClickListener listener;

    public GameGiftPackageAdapter(@LayoutRes int layoutResId, @Nullable List<GameDetailsBean.DataBean.PkgListBean> data,receiveAGiftOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameDetailsBean.DataBean.PkgListBean item) {
        ProgressBar progress = helper.getView(R.id.gift_progress);

        if(!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,item.getName());
        }

        // Empty counts fall back to "0" so the label and the parsing below always get a value; for
        // curr "3" and total "10" the label reads 剩余：3/10 and the bar is filled 3 of 10.
        String curr;
        String total;
        if(!TextUtils.isEmpty(item.getCurr())){
            curr=item.getCurr();
        }else {
            curr="0";
        }

        if(!TextUtils.isEmpty(item.getTotal())){
            total=item.getTotal();
        }else {
            total="0";
        }

        helper.setText(R.id.tv_progress,"剩余："+curr+"/"+total);

        // Both strings go through Integer.parseInt, so a count that is not a plain integer throws
        // NumberFormatException during binding.
        progress.setMax(Integer.parseInt(total));
        progress.setProgress(Integer.parseInt(curr));

        helper.setOnClickListener(R.id.tv_receive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap does nothing.
                if(listener!=null){
                    listener.receiveAGift(item.getPkg_id());
                }
            }
        });
    }

    public interface receiveAGiftOnItemClickListener{
        /**
         * 领取礼包
         * @param pkgId 礼包id
         */
        void receiveAGift(String pkgId);
    }

}

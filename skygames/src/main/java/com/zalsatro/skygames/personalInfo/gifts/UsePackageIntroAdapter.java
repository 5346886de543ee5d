/*
 * Renders a list of text lines as rows. Rows are numbered 1, 2, 3 by layout position when there
 * are two or more lines, and the number view is hidden when there is just one. A row whose text is
 * null or empty hides its content view.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;

import java.util.List;

public class UsePackageIntroAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Same list object given to the base adapter, kept so convert can check how many lines there
     * are.
     */
    private List<String> data;
    public UsePackageIntroAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // For a null or empty list the number view is left untouched. With three lines, the row at
        // layout position 1 shows "2".
        if(data!=null && data.size()>0){
            if(1==data.size()){
                helper.setGone(R.id.tv_num,false);
            }else {
                helper.setText(R.id.tv_num,""+(helper.getLayoutPosition()+1));
            }
        }
        if(!TextUtils.isEmpty(item)){
            helper.setGone(R.id.tv_content,true);
            helper.setText(R.id.tv_content,item);
        }else {
            helper.setGone(R.id.tv_content,false);
        }
    }
}

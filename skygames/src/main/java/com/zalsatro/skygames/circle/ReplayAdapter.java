/*
 * List adapter that takes String items but never reads them. The first row shows a fixed question,
 * and every other row shows a fixed coloured reply line. Tapping a row's text calls onReplay with
 * empty id, name and content.
 */
package com.zalsatro.skygames.circle;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;

import java.util.List;

public class ReplayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private replayOnItemClickListener listener;

    public ReplayAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, replayOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    //点击回复的回调接口
    public interface replayOnItemClickListener {
        void onReplay(View view, String id, String name, String content);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Layout position 0 is the first row in the RecyclerView layout.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_comment, "你知道那里吗？");
        } else {
            // Html.fromHtml renders the font tags, so the two names appear coloured around the
            // "回复" text.
            helper.setText(R.id.tv_comment, Html.fromHtml("<font color=#EB7D69>mina周</font>" + "\t" + "回复" + "\t" + "<font color=#EB7D69>kevin：</font>是的"));
        }



        helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Always passes empty strings, so the receiver gets no id, name or content for
                    // the tapped row.
                    listener.onReplay(v,"","","");
                }
            }
        });
    }
}

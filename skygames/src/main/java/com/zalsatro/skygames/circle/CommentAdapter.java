/*
 * Renders one post's comments as one styled text line each, and passes taps on a line to a
 * listener together with the post id given to the constructor. A user_pid of "0" is drawn as
 * "name：content". Any other value, empty included, is drawn as "name 回复 pname：content", with the
 * names colored through Html.fromHtml. CircleFragmentFragment is one implementer of the listener
 * and answers a tap by opening a reply popup.
 */
package com.zalsatro.skygames.circle;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CommentEntity;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {


    private OnItemCommentClickListener listener;
    /**
     * Every row uses the same post id, taken from the constructor.
     */
    private String postId = "";

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentEntity> data, OnItemCommentClickListener listener, String postId) {
        super(layoutResId, data);
        this.listener = listener;
        this.postId = postId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentEntity item) {
        String userPid = item.getUser_pid();
        if (!TextUtils.isEmpty(userPid)) {
            if ("0".equals(userPid)) {
                // Html.fromHtml turns the font tags into colored spans, so the names stand out
                // from the content.
                helper.setText(R.id.tv_comment, Html.fromHtml("<font color=#EB7D69>" + item.getUser_name() + "：</font>" + item.getContent()));
            } else {
                helper.setText(R.id.tv_comment, Html.fromHtml("<font color=#EB7D69>" + item.getUser_name() + "</font>\t回复\t<font color=#EB7D69>" + item.getUser_pname() + "：</font>" + item.getContent()));
            }
        } else {
            helper.setText(R.id.tv_comment, Html.fromHtml("<font color=#EB7D69>" + item.getUser_name() + "</font>\t回复\t<font color=#EB7D69>" + item.getUser_pname() + "：</font>" + item.getContent()));
        }

        helper.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps on a comment line do nothing.
                if (listener != null) {
                    listener.comment(view, item, postId);
                }
            }
        });

    }


    /**
     * 评论点击回调
     */
    public interface OnItemCommentClickListener {
        void comment(View view, CommentEntity item, String postId);
    }
}

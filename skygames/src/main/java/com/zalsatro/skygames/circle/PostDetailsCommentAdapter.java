/*
 * Binds each CommentEntity to a comment row showing avatar, name, time and content, and sets up
 * one action button. When user_pid is non-empty and not "0", the content gets a coloured reply-to
 * prefix. The button reads "删除" when the comment's user_id equals the logged-in user's id, and
 * "回复" otherwise. Both content taps and button taps go to the ReplyOnItemClickListener. The button
 * chooses between reply and delete from its current label, so the labels set during binding
 * control what a tap does.
 */
package com.zalsatro.skygames.circle;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CommentEntity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;

import java.util.List;

public class PostDetailsCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    /**
     * May be null; each click handler checks it before calling, so a null listener just makes taps
     * do nothing.
     */
    public ReplyOnItemClickListener listener;

    public PostDetailsCommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentEntity> data, ReplyOnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }


    //评论点击的回调接口
    public interface ReplyOnItemClickListener {
        //回复接口
        void reply(View view, CommentEntity commentEntity);
        //删除回复
        void deleteReply(String cid);//回复id
    }


    @Override
    protected void convert(BaseViewHolder helper, final CommentEntity item) {

        final ImageView view = helper.getView(R.id.head_img);
        final TextView tvReplayBtn = helper.getView(R.id.tv_replay_btn);//回复删除按钮

        // Loads the avatar as a circle, using the default head image as the placeholder for a
        // missing or failed URL.
        GlideImageLoadUtils.showImageViewToCircle(mContext, R.mipmap.icon_default_head_img, item.getUser_header(), view);//显示头像

        // An empty or null name falls back to the fixed "暂未设置" text, so recycled rows never keep a
        // previous user's name.
        if (!TextUtils.isEmpty(item.getUser_name())) {
            helper.setText(R.id.tv_name, item.getUser_name());//显示用户昵称
        } else {
            helper.setText(R.id.tv_name, "暂未设置");//显示用户昵称
        }
        // With an empty time the view keeps whatever text it had, which on a recycled row is the
        // time of an earlier comment.
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, item.getTime());//评论时间
        }
        // An empty user_pid or "0" means a top-level comment shown as plain content. Any other
        // value is a reply. For example, pname "A" with content "hi" shows a coloured "回复\tA："
        // followed by "hi".
        if (!TextUtils.isEmpty(item.getUser_pid())) {
            if ("0".equals(item.getUser_pid())) {//评论动态
                helper.setText(R.id.tv_content, item.getContent());//评论内容
            } else {
                //回复评论
                helper.setText(R.id.tv_content, Html.fromHtml("<font color=#EB7D69>回复" + "\t" + item.getUser_pname() + "：</font>" + item.getContent()));//评论内容
            }
        } else {
            helper.setText(R.id.tv_content, item.getContent());//评论内容
        }


        // With no user bean, uid stays "-1", so no real user id matches and every row shows the
        // reply button.
        MApplication application = MApplication.getInstance();
        String uid = "-1";
        if (application.getUserBean() == null) {
            uid = "-1";
        } else {
            uid = application.getUserBean().getId();
        }

        // Both branches set the drawable and the text, because a recycled row may still carry the
        // other state.
        if (item.getUser_id().equals(uid)) {
            tvReplayBtn.setCompoundDrawables(null, null, null, null);
            tvReplayBtn.setText("删除");
        } else {
            Drawable replay = mContext.getResources().getDrawable(R.mipmap.icon_huifu_bg);
            // setCompoundDrawables draws using the bounds already on the drawable, so the bounds
            // must be set to its minimum size first or the icon would not appear.
            replay.setBounds(0, 0, replay.getMinimumWidth(), replay.getMinimumHeight());
            tvReplayBtn.setCompoundDrawables(replay, null, null, null);
            tvReplayBtn.setText("回复");
        }

        // A tap on the content always means reply, even on the user's own comment.
        helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reply(v, item);
                }
            }
        });

        helper.setOnClickListener(R.id.tv_replay_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch below compares this label with "回复". The labels set at binding and
                // this comparison must stay identical, or a reply tap would turn into a delete.
                String replayName = tvReplayBtn.getText().toString();

                if (listener != null) {
                    if ("回复".equals(replayName)) {
                        listener.reply(v, item);
                    } else {
                        // Passes the comment's own id, not its parent id.
                        listener.deleteReply(item.getId());
                    }
                }
            }
        });

    }

}

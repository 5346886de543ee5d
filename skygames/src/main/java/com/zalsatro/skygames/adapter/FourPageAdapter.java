/*
 * Binds community posts to rows, covering the author header, avatar, rank badge, title, content,
 * image grid, nested comments, pinned layout and like, dislike and share counters. The action
 * buttons shown depend on the current user from MApplication. With no user bean, neither delete
 * nor follow is shown; the post's author sees delete; anyone else sees follow or unfollow. The
 * adapter handles no user action itself: each click is passed, with the post id, to a
 * CircleOnItemClickListener supplied by the host. Comment clicks go to the CommentAdapter
 * listener, which is given to every row's nested CommentAdapter. Tapping an image starts
 * PhotoViewActivity with the full image list and the tapped index.
 */
package com.zalsatro.skygames.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.bean.CommentEntity;
import com.zalsatro.skygames.bean.PostListBean;
import com.zalsatro.skygames.circle.CommentAdapter;
import com.zalsatro.skygames.circle.ImgAdapter;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.lookBigImage.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class FourPageAdapter extends BaseQuickAdapter<PostListBean.PostDataEntity.PostListEntity, BaseViewHolder> {

    /**
     * May be null; every click handler checks it before passing the click on.
     */
    private CircleOnItemClickListener itemListener;
    /**
     * Passed unchanged to the nested CommentAdapter created for each row.
     */
    private CommentAdapter.OnItemCommentClickListener commentListener;

    public FourPageAdapter(@LayoutRes int layoutResId, @Nullable List<PostListBean.PostDataEntity.PostListEntity> data, CommentAdapter.OnItemCommentClickListener commentListener, CircleOnItemClickListener itemListener) {
        super(layoutResId, data);
        this.commentListener = commentListener;
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostListBean.PostDataEntity.PostListEntity item) {

        TextView topView = helper.getView(R.id.tv_top_content);
        ImageView headImg = helper.getView(R.id.head_img);
        ImageView gradeImg = helper.getView(R.id.img_grade);
        TextView followBtn = helper.getView(R.id.tv_follow_btn);
        RecyclerView imgRecy = helper.getView(R.id.img_recy);
        RecyclerView commentRecy = helper.getView(R.id.comment_recy);
        CheckedTextView voteImg = helper.getView(R.id.che_vote);
        CheckedTextView notLikeImg = helper.getView(R.id.che_not_like);
        TextView tvShareBtn = helper.getView(R.id.tv_share);


        MApplication mApplication = MApplication.getInstance();

        // A null user bean becomes the sentinel "-1", which the branch below treats as logged out.
        String userId;
        if (mApplication.getUserBean() == null) {
            userId = "-1";
        } else {
            userId = mApplication.getUserBean().getId();
        }

        // An empty author id becomes "" so that postUserId.equals below never runs on null.
        String postUserId = "";
        if (!TextUtils.isEmpty(item.getUser_id())) {
            postUserId = item.getUser_id();
        }

        if (userId.equals("-1")) {
            helper.setVisible(R.id.tv_del_btn, false);
            followBtn.setVisibility(View.GONE);
        } else {
            if (postUserId.equals(userId)) {
                helper.setVisible(R.id.tv_del_btn, true);
                followBtn.setVisibility(View.GONE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_del_btn, false);
                // When is_fans is "0" the button shows "关注" with the follow background; when it is
                // "1" the button shows "取关" with the cancel-follow background. Any other value
                // leaves the label and background as they were last bound.
                if (!TextUtils.isEmpty(item.getIs_fans())) {
                    if ("0".equals(item.getIs_fans())) {
                        followBtn.setText("关注");
                        followBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_change_left_btn_bg));
                    } else if ("1".equals(item.getIs_fans())) {
                        followBtn.setText("取关");
                        followBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_cancel_follow_btn_bg));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(item.getUser_header())) {
            LogUtil.e("Test", "头像==" + item.getUser_header());
            GlideImageLoadUtils.showImageViewToCircle(mContext, 0, item.getUser_header(), headImg);
            headImg.setVisibility(View.VISIBLE);
        } else {
            headImg.setVisibility(View.GONE);
        }

        // user_dan must parse as an int. Values from 1 to 7 select gras[gra - 1], so "3" gives
        // gras[2], which is icon_dan_3. Zero or a negative value hides the badge. A value above 7
        // falls outside the array, and null or non-numeric text throws NumberFormatException.
        int[] gras = {R.mipmap.icon_dan_1, R.mipmap.icon_dan_2, R.mipmap.icon_dan_3, R.mipmap.icon_dan_4, R.mipmap.icon_dan_5, R.mipmap.icon_dan_6, R.mipmap.icon_dan_7};
        int gra = Integer.parseInt(item.getUser_dan());
        if (gra > 0) {
            gradeImg.setImageResource(gras[gra - 1]);
            gradeImg.setVisibility(View.VISIBLE);
        } else {
            gradeImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            topView.setText(item.getTitle());
        }

        if (!TextUtils.isEmpty(item.getUser_name())) {
            helper.setText(R.id.tv_name, item.getUser_name());
            helper.setVisible(R.id.tv_name, true);
        } else {
            helper.setVisible(R.id.tv_name, false);
        }

        // The && short-circuits, so parseInt runs only on a non-empty string. The coin count
        // appears only when it is above zero.
        if (!TextUtils.isEmpty(item.getCoin_meteor()) && Integer.parseInt(item.getCoin_meteor()) > 0) {
            helper.setText(R.id.tv_coin_meteor, item.getCoin_meteor());
            helper.setVisible(R.id.tv_coin_meteor, true);
        } else {
            helper.setVisible(R.id.tv_coin_meteor, false);
        }

        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, item.getTime());
        }

        // Content is set to "" when empty so that a reused row does not keep the previous post's
        // text.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            helper.setText(R.id.tv_content, "");
        }

        // The image grid is shown only when the post has at least one image, and a new grid
        // adapter is built on each bind.
        if (item.getImages() != null && item.getImages().size() > 0) {
            imgRecy.setVisibility(View.VISIBLE);
            setImgData(item.getImages(), imgRecy);
        } else {
            imgRecy.setVisibility(View.GONE);
        }

        // Comments are bound on every call and the list is passed as it is, null included. The
        // post id goes with it so that comment callbacks can tell which post they belong to.
        setCommentData(item.getComment_list(), commentRecy, item.getId());

        // For stick "0" the regular post layout is shown and the pinned layout is hidden; "1" does
        // the opposite. setGone(id, true) means visible. An empty or other value changes neither
        // layout.
        String topBtn = item.getStick();
        if (!TextUtils.isEmpty(topBtn)) {
            if ("0".equals(topBtn)) {
                helper.setGone(R.id.ll_top_layout, false);
                helper.setGone(R.id.common_post_layout, true);
            } else if ("1".equals(topBtn)) {
                helper.setGone(R.id.ll_top_layout, true);
                helper.setGone(R.id.common_post_layout, false);
            }
        }

        // Missing like, dislike and share counts are each shown as "0".
        if (!TextUtils.isEmpty(item.getGood_count())) {
            voteImg.setText(item.getGood_count());
        } else {
            voteImg.setText("0");
        }

        if (!TextUtils.isEmpty(item.getBad_count())) {
            notLikeImg.setText(item.getBad_count());
        } else {
            notLikeImg.setText("0");
        }

        if (!TextUtils.isEmpty(item.getShare_count())) {
            tvShareBtn.setText(item.getShare_count());
        } else {
            tvShareBtn.setText("0");
        }

        // Evaluate "-1" clears both toggles, "0" checks only dislike and "1" checks only like, so
        // the two are never both checked after one of these codes.
        String evaluate = item.getEvaluate();
        if (!TextUtils.isEmpty(evaluate)) {
            if ("-1".equals(evaluate)) {
                voteImg.setChecked(false);
                notLikeImg.setChecked(false);
            } else if ("0".equals(evaluate)) {
                voteImg.setChecked(false);
                notLikeImg.setChecked(true);
            } else if ("1".equals(evaluate)) {
                voteImg.setChecked(true);
                notLikeImg.setChecked(false);
            }
        }

        // The listeners capture the final item and are reassigned on each bind, so a tap reports
        // the post bound to the row at that moment.
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The current is_fans value goes with the user id so that the host can choose
                    // between follow and unfollow.
                    itemListener.follow(item.getIs_fans(), item.getUser_id());
                }
            }
        });

        voteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.vote(item.getId());
                }
            }
        });

        notLikeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.notLike(item.getId());
                }
            }
        });


        helper.setOnClickListener(R.id.ll_comment_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.commentPost(v, item.getId());
                }
            }
        });

        helper.setOnClickListener(R.id.tv_del_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.deletePost(item.getId());
                }
            }
        });

        helper.setOnClickListener(R.id.ll_share_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The share URL ends in the post id followed by ".html", and the post content
                    // is passed as both the title and the description.
                    itemListener.shareContent("http://app.shareblog.example/Blog/index/blog_id/" + item.getId() + ".html", item.getContent(), item.getContent());
                }
            }
        });

    }

    /**
     * Three-column grid. The clicked position is an index into list, and it is passed together
     * with that list to open the viewer.
     */
    private void setImgData(final List<String> list, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_img, list);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                statPhotoViewActivity(position, list);
            }
        });
    }

    /**
     * Each row gets a vertical list of its comments, and the shared commentListener and the post
     * id go to every CommentAdapter.
     */
    private void setCommentData(List<CommentEntity> list, RecyclerView recyclerView, String id) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_comment, list, commentListener, id);
        recyclerView.setAdapter(commentAdapter);
    }

    //启动图片详情界面
    private void statPhotoViewActivity(int position, List<String> strings) {
        // The strings are copied into an ArrayList because Bundle.putStringArrayList accepts only
        // that type.
        ArrayList<String> images = new ArrayList<>();
        images.addAll(strings);
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", images);
        intent.putExtras(bundle);
        // currentPosition tells the viewer which image in imgList to open first.
        intent.putExtra("currentPosition", position);
        mContext.startActivity(intent);
    }

    /**
     * Implemented by the host screen. Each postId is the post's id string from getId.
     */
    public interface CircleOnItemClickListener {
        void vote(String postId);

        void notLike(String postId);

        void commentPost(View v, String postId);

        void deletePost(String postId);

        void follow(String isFans, String userId);

        void shareContent(String urlText, String titleText, String descriptionText);
    }
}

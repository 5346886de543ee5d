/*
 * Shows one post's details screen: the author header, the post's images in a three-column grid,
 * and a paged comment list with pull-to-refresh, all fed by POST requests through HttpUtils. The
 * post id comes from the launching intent. initData loads the details, and setPostDetailsData
 * fills the header views and replaces both the image list and the comment list. Every successful
 * comment, reply, comment deletion or follow change reloads the whole details. Load-more and
 * refresh fetch comment pages through getAllCommentListData, using the shared page counter.
 * setContentView inflates the header whose views initUI and initEvent use, so it has to run first.
 */
package com.zalsatro.skygames.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.AllCommentListBean;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.CommentEntity;
import com.zalsatro.skygames.bean.PostDetailsBean;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.lookBigImage.PhotoViewActivity;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *
 * 贴子详情界面
 */

public class PostDetailsActivity extends BaseActivity implements PostDetailsCommentAdapter.ReplyOnItemClickListener, XRecyclerView.LoadingListener {

    /**
     * Filled by the view binder from R.id.comment_recy; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.comment_recy)
    MyRecyclerView commentRecy;

    private TextView tvReplayBtn,tvDelte;//回复；删除
    private ImageView headImg,imgGrade;//头像；等级图标
    private TextView tvCommentNum,tvName;//总评论数目；昵称
    private TextView tvCoinMeter,tvTime;//流星；时间
    private TextView tvFollowBtn,tvContent;//关注；内容

    private RecyclerView imgRecy;//图片列表RecyclerView


    private PostDetailsCommentAdapter commentAdapter;
    private List<CommentEntity> commentList = new ArrayList<>();

    private ImgAdapter imgAdapter;
    private List<String>imgList = new ArrayList<>();

    /**
     * Set from the intent in initUI and sent as blog_id in every request this screen makes.
     */
    private String postId = "";//post_id
    /**
     * Author id taken from the details response; it is compared with the logged-in user's id to
     * decide whether to show the delete button, and it is sent as user_target when following.
     */
    private String userId = "";
    private String isFollow = "";//is_fans 0:关注 1:取关 -1:隐藏按钮

    private View headView;
    /**
     * Comment page number shared by refresh, load-more and the paging callback; it goes back to 1
     * whenever the details or a refresh reload the first page.
     */
    private int page = 1;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_post_details);

        // Inflated with no parent so that initUI can add it to the comment adapter as a header
        // row; every header view is looked up in it, not in the activity layout.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_post_details_head, null);
        tvReplayBtn = headView.findViewById(R.id.tv_replay);
        tvDelte = headView.findViewById(R.id.tv_del_btn);
        headImg = headView.findViewById(R.id.head_img);
        imgGrade = headView.findViewById(R.id.img_grade);
        tvCommentNum = headView.findViewById(R.id.tv_comment_num);
        tvName = headView.findViewById(R.id.tv_name);
        tvCoinMeter = headView.findViewById(R.id.tv_coin_meteor);
        tvTime = headView.findViewById(R.id.tv_time);
        tvFollowBtn = headView.findViewById(R.id.tv_follow_btn);
        tvContent = headView.findViewById(R.id.tv_content);
        imgRecy = headView.findViewById(R.id.img_recy);

    }



    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("详情");


        // The intent must carry extras with "postId"; getExtras returns null when there are none,
        // and this call would then throw.
        postId = getIntent().getExtras().getString("postId");

        commentRecy.setPullRefreshEnabled(true);
        commentRecy.setLoadingMoreEnabled(true);
        commentRecy.setLoadingListener(this);
        commentAdapter=new PostDetailsCommentAdapter(R.layout.item_post_details_comment, commentList, this);
        commentRecy.setAdapter(commentAdapter);
        // The post header becomes the first row of the comment list, so it scrolls together with
        // the comments.
        commentAdapter.addHeaderView(headView);


        imgRecy.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new ImgAdapter(R.layout.item_img, imgList);
        imgRecy.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole image list and the tapped index, so the viewer opens on that
                // image.
                statPhotoViewActivity(position,imgList);
            }
        });
    }

    @Override
    protected void initData() {
        getDetailsData();

    }

    @Override
    protected void initEvent() {
        tvReplayBtn.setOnClickListener(new View.OnClickListener() {//回复按钮
            @Override
            public void onClick(View v) {
                // Commenting requires a logged-in user; otherwise only a toast is shown.
                if (!MApplication.getInstance().getUserIsLogin()) {
                    ToastMessage("请登录之后再进行操作！");
                } else {
                    showCommentPop(v);
                }
            }
        });

        tvFollowBtn.setOnClickListener(new View.OnClickListener() {//关注；取消关注
            @Override
            public void onClick(View v) {
                String url = "";
                String name = "";
                // is_fans "0" makes the tap follow the author and "1" makes it unfollow; the
                // success toast and a details reload then refresh the button label.
                if ("0".equals(isFollow)) {
                    url = "Blog/userFansAdd";//关注
                    name = "关注";
                } else if ("1".equals(isFollow)){
                    url = "Blog/userFansDel";//取消关注
                    name = "取消关注";
                }
                Map<String, String> map = new HashMap<>();
                map.put("user_target", userId);
                clickIsFollow(map, url,name);
            }
        });
        tvDelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post is deleted only after the dialog's confirm button is pressed.
                DialogUtils.showDialog("删除","是否删除该动态？",getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,String>map = new HashMap<>();
                        map.put("blog_id",postId);
                        deletePost(map);
                    }
                });

            }
        });
    }

    @Override
    public void reply(View view, CommentEntity entity) {
        // Same login check as the header reply button; the popup is prefilled for the tapped
        // comment's author.
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            showReplyPop(view,entity);
        }

    }

    @Override
    public void deleteReply(final String replayId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            // replayId comes from the comment adapter; the delete request is sent only on confirm,
            // and a success reloads the details.
            DialogUtils.showDialog("删除", "是否删除该条数据？", this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("comment_id", replayId);
                    deleteReplayOrComment(map);
                }
            });
        }

    }



    @Override
    public void onRefresh() {
        // Refresh always starts again from page 1, and the paging callback then clears the list
        // before adding the rows.
        page = 1;
        getAllCommentListData();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request; the error path in getAllCommentListData lowers
        // it again. For example, a failed page 3 returns the counter to 2, so the next load-more
        // asks for page 3 again.
        page++;
        getAllCommentListData();
    }


    /**
     * 查看大图
     *
     * @param position 点击的图片位置
     * @param mList 图片列表
     */
    private void statPhotoViewActivity(int position, List<String> mList) {
        // Copied into an ArrayList because Bundle.putStringArrayList takes that type.
        ArrayList<String> data = new ArrayList<>();
        data.addAll(mList);
        Intent intent = new Intent(this, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList", data);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", position);
        startActivity(intent);
    }



    /**
     * 评论pop
     */
    private void showCommentPop(View view) {
        final PopupWindow pop = BaseDialog.createPopupWindow(view, R.layout.pop_comment, getActivity(),false);
        View contentView = pop.getContentView();
        final EditText edContent=contentView.findViewById(R.id.ed_content);
        TextView sendView=contentView.findViewById(R.id.tv_send_btn);

        // The same pop_comment layout serves both comments and replies; only the hint and user_pid
        // differ.
        edContent.setHint("评论");

        KeywordsUtils.openKeybord(edContent, getActivity());

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content=edContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请先输入内容", Toast.LENGTH_SHORT).show();
                }else {
                    Map<String,String >map=new HashMap<>();
                    map.put("blog_id",postId);
                    // Sent empty here, while showReplyPop fills it with the replied-to comment's
                    // user id.
                    map.put("user_pid","");
                    map.put("content",content);
                    startReplayPost(map,"评论");
                    // The keyboard closes and the popup is dismissed as soon as the request
                    // starts, without waiting for its result.
                    KeywordsUtils.closeKeybord(edContent, getActivity());
                    pop.dismiss();
                }

            }
        });

    }

    /**
     * 回复pop
     */
    private void showReplyPop(View view,final CommentEntity entity) {
        final PopupWindow pop = BaseDialog.createPopupWindow(view, R.layout.pop_comment, getActivity(),false);
        View contentView = pop.getContentView();
        final EditText edContent=contentView.findViewById(R.id.ed_content);
        TextView sendView=contentView.findViewById(R.id.tv_send_btn);

        // The hint names the user being replied to, for example "回复" followed by the comment
        // author's user_name.
        edContent.setHint("回复" + entity.getUser_name());

        KeywordsUtils.openKeybord(edContent, getActivity());

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content=edContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请先输入内容", Toast.LENGTH_SHORT).show();
                }else {
                    Map<String,String >map=new HashMap<>();
                    map.put("blog_id",postId);
                    // The replied-to comment's user id tells the server which comment author this
                    // reply targets.
                    map.put("user_pid",entity.getUser_id());
                    map.put("content",content);
                    startReplayPost(map,"回复");
                    KeywordsUtils.closeKeybord(edContent, getActivity());
                    pop.dismiss();
                }

            }
        });

    }

    /**
     * 帖子详情
     */
    private void getDetailsData() {
        Map<String, String> map = new HashMap<>();
        map.put("blog_id", postId);
        // Also reached after every successful comment, reply, deletion or follow change, so the
        // header, images and first comment page are all rebuilt each time.
        HttpUtils.getInstance().post(map, "Blog/getBlogDataOther", new AllCallback<PostDetailsBean>(PostDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(PostDetailsBean baseBean) {
                if (baseBean!=null) {
                    // Only code 200 with non-null data updates the screen; any other code shows
                    // the server's message.
                    if (200==baseBean.getCode()) {
                        if (baseBean.getData()!=null) {
                            setPostDetailsData(baseBean.getData());
                        }

                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                }else {
                    ToastMessage("获取数据失败，请稍后重试");
                }

            }
        });
    }

    //设置帖子详情数据
    private void setPostDetailsData(PostDetailsBean.DataEntity dataEntity) {
        MApplication mApplication=MApplication.getInstance();
        String id="";
        // A logged-out user gets the id "-1", which also hides the follow button further down.
        if (mApplication.getUserBean()==null) {
            id="-1";
        }else {
            id=mApplication.getUserBean().getId();
        }

        // userId keeps its previous value when the response has an empty user id.
        if (!TextUtils.isEmpty(dataEntity.getBlog_data().getUser_id())) {
            userId=dataEntity.getBlog_data().getUser_id();
        }

        // The delete button shows only when the post's author is the logged-in user.
        if (userId.equals(id)){
            tvDelte.setVisibility(View.VISIBLE);
        }else {
            tvDelte.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataEntity.getBlog_data().getUser_header())) {//头像
            headImg.setVisibility(View.VISIBLE);
            GlideImageLoadUtils.showImageViewToCircle(this, 0,dataEntity.getBlog_data().getUser_header(), headImg);
        }else {
            headImg.setVisibility(View.GONE);
        }

        // 等级图标：user_dan 从1开始，与数组元素依次对应
        int dan = Integer.parseInt(dataEntity.getBlog_data().getUser_dan());//等级图标
        if (dan > 0) {
            int[] vipImgArray = new int[]{R.mipmap.icon_dan_1, R.mipmap.icon_dan_2, R.mipmap.icon_dan_3, R.mipmap.icon_dan_4,
                    R.mipmap.icon_dan_5, R.mipmap.icon_dan_6, R.mipmap.icon_dan_7};
            imgGrade.setImageResource(vipImgArray[dan - 1]);
        } else {
            imgGrade.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(dataEntity.getBlog_data().getUser_name())) {//名字
            tvName.setText(dataEntity.getBlog_data().getUser_name());
        }

        if (!TextUtils.isEmpty(dataEntity.getBlog_data().getCoin_meteor())) {//流星数量
            // A zero meteor count leaves the view in whatever visibility the layout gives it.
            if (Integer.parseInt(dataEntity.getBlog_data().getCoin_meteor())>0) {
                tvCoinMeter.setVisibility(View.VISIBLE);
                tvCoinMeter.setText(dataEntity.getBlog_data().getCoin_meteor());
            }
        }

        if (!TextUtils.isEmpty(dataEntity.getBlog_data().getTime())) {//时间
            tvTime.setText(dataEntity.getBlog_data().getTime());
        }

        if (!TextUtils.isEmpty(dataEntity.getIs_fans())) {//是否关注 0 关注  1取关
            isFollow=dataEntity.getIs_fans();
            // Logged-out viewers do not get a follow button, whatever is_fans says.
            if ("-1".equals(id)){
                tvFollowBtn.setVisibility(View.GONE);
            }else {
                // The label and background show the action a tap will take: follow when "0",
                // unfollow when "1".
                if ("0".equals(dataEntity.getIs_fans())) {
                    tvFollowBtn.setText("关注");
                    tvFollowBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_change_left_btn_bg));
                }else if ("1".equals(dataEntity.getIs_fans())){
                    tvFollowBtn.setText("取关");
                    tvFollowBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel_follow_btn_bg));
                }else if ("-1".equals(dataEntity.getIs_fans())){
                    tvFollowBtn.setVisibility(View.GONE);
                }
            }

        }else {
            tvFollowBtn.setVisibility(View.GONE);
        }



        if (!TextUtils.isEmpty(dataEntity.getBlog_data().getContent())) {//内容
            tvContent.setText(dataEntity.getBlog_data().getContent());
        }

        // The list is cleared in both branches, so a reload with no images empties the grid.
        if (dataEntity.getBlog_data().getImages() != null && dataEntity.getBlog_data().getImages().size()>0) {
            imgList.clear();
            imgList.addAll(dataEntity.getBlog_data().getImages());
        }else {
            imgList.clear();
        }
        // The grid adapter holds the same imgList instance, so changing the list and notifying is
        // enough; no new adapter is needed.
        imgAdapter.notifyDataSetChanged();

        // Page goes back to 1 because the details response carries the first comment page, which
        // replaces the comment list below.
        page = 1;
        if (dataEntity.getComment_list().getInfo() != null && dataEntity.getComment_list().getInfo().size()>0) {
            commentList.clear();
            commentList.addAll(dataEntity.getComment_list().getInfo());
        }else {
            commentList.clear();
        }
        commentAdapter.notifyDataSetChanged();

        // The total comes from the server as text and is shown as is, so it can differ from the
        // number of rows loaded.
        if (!TextUtils.isEmpty(dataEntity.getComment_list().getTotal())) {//全部评论数目
            tvCommentNum.setText("全部评论（"+ dataEntity.getComment_list().getTotal() +"）");
        } else {
            tvCommentNum.setText("全部评论（0）");
        }

    }

    /**
     * 评论、回复
     */
    private void startReplayPost(Map<String,String>map,final String type) {
        // Comments and replies both post to this endpoint; on success the full details reload so
        // the new entry and the new count appear.
        HttpUtils.getInstance().post(map, "Blog/userBlogCommentAdd", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean!=null) {
                    if (200==baseBean.getCode()) {
                        getDetailsData();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                }else {
                    // type is "评论" or "回复", so the failure toast names the action the user tried.
                    ToastMessage(type + "失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 关注；取消关注
     */
    private void clickIsFollow(Map<String, String> map, String url, final String name) {
        // The url is chosen by the follow button from isFollow; on success the server's message is
        // shown and the details reload.
        HttpUtils.getInstance().post(map, url, new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean!=null) {
                    if (200==baseBean.getCode()) {
                        ToastMessage(baseBean.getMessage());
                        getDetailsData();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                }else {
                    ToastMessage(name + "失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 删除回复和评论
     */
    private void deleteReplayOrComment(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Blog/userBlogCommentDel", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean!=null) {
                    if (200==baseBean.getCode()) {
                        // A successful deletion reloads the details, so the list and the total
                        // count both drop the removed entry.
                        getDetailsData();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                }else {
                    ToastMessage("删除失败，请稍后重试");
                }

            }
        });
    }


    private void getAllCommentListData() {
        Map<String, String> map = new HashMap<>();
        map.put("blog_id", postId);
        // The page counter is sent as a decimal string, for example "2" for the second page.
        map.put("page_curr", page +"");
        HttpUtils.getInstance().post(map, "Blog/getBlogCommentListMore", new AllCallback<AllCommentListBean>(AllCommentListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both loading indicators are stopped whether a refresh or a load-more started
                // this request.
                commentRecy.loadMoreComplete();
                commentRecy.refreshComplete();
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(AllCommentListBean baseBean) {
                commentRecy.loadMoreComplete();
                commentRecy.refreshComplete();
                if (baseBean!=null) {
                    if (200==baseBean.getCode()) {
                        if (baseBean.getData()!=null) {
                            // Page 1 means a refresh, so the current rows are cleared before the
                            // new ones are added.
                            if (page == 1) {
                                commentList.clear();
                            }
                            // Example: with page_total 2, a request for page 3 only shows a toast
                            // and adds nothing. Page 1 always adds its rows, even when the server
                            // reports zero pages.
                            if (page > baseBean.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                            } else {
                                commentList.addAll(baseBean.getData().getInfo());
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                }else {
                    ToastMessage("获取数据失败，请稍后重试");
                }

            }
        });
    }

    private void deletePost(Map<String,String>map) {
        // Sends only blog_id, which the delete button's confirm handler builds from postId.
        HttpUtils.getInstance().post(map, "Blog/userBlogDel", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean!=null) {
                    if (200==baseBean.getCode()) {
                        ToastMessage(baseBean.getMessage());
                        // A successful deletion shows the server's message and closes the screen.
                        finish();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                }else {
                    ToastMessage("删除失败，请稍后重试");
                }

            }
        });
    }



    @Override
    protected void startFunction() {

    }
}

/*
 * Shows a paged, pull-to-refresh list of posts fetched from one of four server feeds, and handles
 * the per-post actions the adapters report back: follow, upvote, downvote, comment, reply, delete
 * and share. Every action except share first checks login, then posts to the server through
 * HttpUtils, and on a 200 code resets page to 1 and reloads the list. The page counter and the
 * list field are shared by all callbacks. getPostListData compares a captured request page against
 * page to drop stale load-more replies and to undo a failed page increment. position starts at 0,
 * so setType has to be called before the first load to show another feed.
 */
package com.zalsatro.skygames.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.adapter.FourPageAdapter;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.CommentEntity;
import com.zalsatro.skygames.bean.PostListBean;
import com.zalsatro.skygames.utils.DialogUtils;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CircleFragmentFragment extends BaseFragment implements XRecyclerView.LoadingListener, CommentAdapter.OnItemCommentClickListener, FourPageAdapter.CircleOnItemClickListener {

    @BindView(R.id.recy)
    MyRecyclerView recy;


    /**
     * Backing list shared with the adapter by reference: page 1 replaces its contents and later
     * pages append, and the adapter is notified after each change.
     */
    private List<PostListBean.PostDataEntity.PostListEntity> list = new ArrayList<>();


    private FourPageAdapter adapter;
    /**
     * One-based page number of the latest request. onRefresh and every successful action reset it
     * to 1, onLoadMore raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Feed index stored by setType; getPostListData maps 0 to 3 onto the all, hot, fans and
     * my-post list endpoints.
     */
    private int position;


    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_circlr_list);
    }

    @Override
    protected void initUI() {
        // Both gestures are enabled and report to this fragment, whose onRefresh and onLoadMore
        // both end in getPostListData.
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        // The fragment is passed as both listener types it implements, so taps on post buttons and
        // on comment lines come back to the methods below.
        adapter = new FourPageAdapter(R.layout.item_home_four_list, list, this, this);

        recy.setAdapter(adapter);
        // The adapter shows this view in place of rows while the list is empty, with a "no data
        // yet" message and icon.
        EmptyPageView pageView = new EmptyPageView(getActivity());
        pageView.setMsg("暂时没有数据哦~");
        pageView.setIcon(R.mipmap.img_no_data);
        adapter.setEmptyView(pageView);
    }

    @Override
    protected void initData() {
        getPostListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // 列表带有刷新头，位置需减一
                bundle.putString("postId", list.get(position - 1).getId());
                // The detail screen receives only the post id, under the key "postId".
                myStartActivity(PostDetailsActivity.class, bundle);
            }
        });


    }

    @Override
    protected void startFunction() {

    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes a successful reply clear the list before adding rows, so a
        // refresh replaces the rows instead of appending to them.
        page = 1;
        getPostListData();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request. If the request fails, getPostListData's onError
        // lowers it again, so the next load-more asks for the same page.
        page++;
        getPostListData();
    }


    public void setType(int position) {
        // Only stores the index and does not load anything. After the first load, a new index
        // shows up only through updatePostData or a refresh.
        this.position = position;

    }


    public void updatePostData() {
        // Same effect as a pull-to-refresh, for callers outside the list gestures.
        this.page = 1;
        getPostListData();
    }

    /**
     * 评论
     *
     * @param view  点击的view
     * @param bean  评论的实体类
     * @param posId 帖子的id
     */
    @Override
    public void comment(final View view, CommentEntity bean, String posId) {
        // 需要判断是否登录在做操作
        if (!MApplication.getInstance().getUserIsLogin()) {
            // Without login only a toast ("please log in first") appears and nothing is sent; the
            // other actions use the same gate.
            ToastMessage("请登录之后再进行操作！");
        } else {
            // The tapped comment entity is passed on so the reply can name its author and carry
            // that user's id.
            showReplayPop(view, bean, posId);
        }
    }


    /**
     * 用户关注
     *
     * @param type     "0":用户关注/"1":取消关注
     * @param targetId 被关注的用户id
     */
    @Override
    public void follow(String type, String targetId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            String url = "";
            // type "0" selects the add-follow endpoint and "1" the remove-follow endpoint; the
            // target user's id is the only parameter.
            if ("0".equals(type)) {
                url = "Blog/userFansAdd";
            } else if ("1".equals(type)) {
                url = "Blog/userFansDel";
            }
            Map<String, String> map = new HashMap<>();
            map.put("user_target", targetId);
            // clickIsFollow reloads the whole feed from page 1 on success instead of changing one
            // row.
            clickIsFollow(map, url);
        }
    }

    /**
     * 帖子点赞
     *
     * @param postId 帖子的id
     */
    @Override
    public void vote(String postId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("blog_id", postId);
            // evaluate "1" marks an upvote; notLike sends "0" to the same endpoint through
            // voteOrNotLikePost.
            map.put("evaluate", "1");
            voteOrNotLikePost(map);
        }
    }

    /**
     * 点踩
     *
     * @param postId 帖子的id
     */
    @Override
    public void notLike(String postId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("blog_id", postId);
            map.put("evaluate", "0");
            voteOrNotLikePost(map);
        }
    }

    /**
     * 评论（评论帖子）
     *
     * @param view   点击的view
     * @param postId 帖子的id
     */
    @Override
    public void commentPost(View view, String postId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            // The popup is attached to the tapped view, and its send button posts a top-level
            // comment on this post.
            showCommentPop(view, postId);
        }
    }

    /**
     * 删除帖子
     *
     * @param postId 帖子的id
     */
    @Override
    public void deletePost(final String postId) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            ToastMessage("请登录之后再进行操作！");
        } else {
            // The delete request is sent only from the confirm click of the dialog; closing the
            // dialog sends nothing.
            DialogUtils.showDialog("删除", "是否删除该动态？", getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("blog_id", postId);
                    // This calls the private Map overload further down, not this method, so it
                    // does not recurse.
                    deletePost(map);
                }
            });

        }
    }


    /**
     * 分享
     *
     * @param share_url   分享链接
     * @param share_title 标题
     * @param share_intro 描述
     */
    @Override
    public void shareContent(String share_url, String share_title, String share_intro) {
        // Builds a web-link share that uses the app logo as a local thumbnail. Share is the only
        // action here that needs no login.
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setDescription(share_intro);//描述
        web.setThumb(new UMImage(getActivity(), R.mipmap.ic_logo));//本地缩略图

        // The share panel lists only QQ, QZone, WeChat and WeChat Moments, and reports every
        // outcome to umShareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Each callback only logs the platform and the outcome (start, success, failure, cancel); the
     * screen does not change.
     */
    UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("==============","开始分享="+platform);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e("==============","分享成功="+platform);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.e("==============","分享失败="+platform);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.e("==============","你已取消分享="+platform);
        }
    };

    /**
     * 弹出评论框
     *
     * @param view  弹框依附的view
     * @param comId 帖子id
     */
    private void showCommentPop(View view, final String comId) {
        // The comment and reply popups share this layout. The keyboard opens at once on the text
        // field.
        PopupWindow commentPop = BaseDialog.createPopupWindow(view, R.layout.pop_comment, getActivity(), false);
        View item = commentPop.getContentView();
        final EditText editText = item.findViewById(R.id.ed_content);
        TextView sendButton = item.findViewById(R.id.tv_send_btn);
        editText.setHint("评论");
        KeywordsUtils.openKeybord(editText, getActivity());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = editText.getText().toString();
                // Empty input only shows a toast, and the popup stays open so the user can type.
                if (TextUtils.isEmpty(commentContent)) {
                    Toast.makeText(getActivity(), "请先输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("blog_id", comId);
                    // An empty user_pid makes this a comment on the post itself rather than a
                    // reply to a user.
                    map.put("user_pid", "");
                    map.put("content", commentContent);
                    startReplayPost(map);
                    // The keyboard closes and the popup is dismissed as soon as the request is
                    // sent, without waiting for the server's answer.
                    KeywordsUtils.closeKeybord(editText, getActivity());
                    commentPop.dismiss();
                }
            }
        });

    }

    /**
     * 回复评论
     *
     * @param view   弹框依附的view
     * @param bean   被回复人的基本信息
     * @param postId 帖子id
     */
    private void showReplayPop(View view, final CommentEntity bean, final String postId) {
        PopupWindow replayPop = BaseDialog.createPopupWindow(view, R.layout.pop_comment, getActivity(), false);
        View item = replayPop.getContentView();
        final EditText editText = item.findViewById(R.id.ed_content);
        TextView sendButton = item.findViewById(R.id.tv_send_btn);
        // The hint reads "reply" followed by the replied-to user's name.
        editText.setHint("回复" + bean.getUser_name());
        KeywordsUtils.openKeybord(editText, getActivity());

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = editText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    Toast.makeText(getActivity(), "请先输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("blog_id", postId);
                    // user_pid carries the replied-to user's id, which separates a reply from a
                    // top-level comment sent with an empty value.
                    map.put("user_pid", bean.getUser_id());
                    map.put("content", commentContent);
                    startReplayPost(map);
                    KeywordsUtils.closeKeybord(editText, getActivity());
                    replayPop.dismiss();
                }
            }
        });

    }


    /**
     * 获取帖子列表
     */
    public void getPostListData() {
        String url = "";
        // position picks the feed endpoint; each feed is paged the same way.
        if (position == 0) {
            url = "Blog/getBlogAllList";
        } else if (1 == position) {
            url = "Blog/getBlogHotList";
        } else if (2 == position) {
            url = "Blog/getBlogFansList";
        } else if (3 == position) {
            url = "Blog/getBlogMyList";
        }
        // page is copied because it can change before the reply arrives. The callbacks compare
        // this copy with the current page to tell whether the reply is still wanted.
        final int requestPage = page;
        Map<String, String> map = new HashMap<>();
        // The server takes the page number as a string.
        map.put("page_curr", requestPage + "");
        HttpUtils.getInstance().post(map, url, new AllCallback<PostListBean>(PostListBean.class) {

            @Override
            public void onError(Call call, Exception e) {
                // Both the refresh header and the load-more footer are stopped on every outcome,
                // since either gesture may have started this request.
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Only a failed load-more that is still the latest request is undone. For example,
                // page 3 fails while page is still 3, so page drops to 2 and the next load-more
                // asks for 3 again. A failed page 1 changes nothing.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(PostListBean postListBean) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                // A load-more reply that has been overtaken is dropped. For example, a load-more
                // asks for page 3, then a refresh sets page to 1, so the late page-3 reply sees 1
                // != 3 and is ignored. Page 1 replies always pass this check.
                if (requestPage > 1 && page != requestPage) {
                    return;
                }
                if (postListBean != null) {
                    if (200 == postListBean.getCode()) {
                        if (postListBean.getData() != null) {
                            // Page 1 clears the list before adding its rows. A later page that is
                            // past page_total shows "no more data" and adds nothing.
                            if (requestPage == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            } else if (requestPage > postListBean.getData().getPage_total() && requestPage > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            List<PostListBean.PostDataEntity.PostListEntity> tempList = postListBean.getData().getInfo();
                            // Each page's posts are added after the existing rows, so the list
                            // keeps server page order.
                            list.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A code other than 200 shows a retry toast and logs the server's message;
                        // a null reply gets its own toast.
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test", postListBean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }


    /**
     * 点击关注
     */
    private void clickIsFollow(Map<String, String> map, String url) {
        HttpUtils.getInstance().post(map, url, new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null) {
                    // On success the feed reloads from page 1; on any other code the server's own
                    // message is shown.
                    if (200 == baseBean.getCode()) {
                        page = 1;
                        getPostListData();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 帖子点赞/点踩
     */
    private void voteOrNotLikePost(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Blog/blogSetEvaluate", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null) {
                    // Same handling as follow: success reloads from page 1, otherwise the server's
                    // message is shown.
                    if (200 == baseBean.getCode()) {
                        page = 1;
                        getPostListData();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 帖子评论/回复
     */
    private void startReplayPost(Map<String, String> mapParam) {
        HttpUtils.getInstance().post(mapParam, "Blog/userBlogCommentAdd", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null) {
                    // A new comment or reply appears only through the full reload from page 1.
                    if (200 == baseBean.getCode()) {
                        page = 1;
                        getPostListData();
                    } else {
                        ToastMessage(baseBean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 帖子删除
     */
    private void deletePost(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Blog/userBlogDel", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                dismissWaitingDialog();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // The waiting dialog is dismissed on both outcomes.
                dismissWaitingDialog();
                if (baseBean != null) {
                    if (200 == baseBean.getCode()) {
                        page = 1;
                        getPostListData();
                    }
                    // Unlike the other actions, the server's message is shown after success as
                    // well as after a non-200 code.
                    ToastMessage(baseBean.getMessage());
                } else {
                    ToastMessage("删除失败，请稍后重试");
                }
            }
        });
    }

}

/*
 * Shows a list of followed users (request type "1") with pull-to-refresh and load-more, and lets
 * each row follow or unfollow. getMyFollowList posts page_curr and type to Personal/myFansList. On
 * a page-1 reply it replaces the list, and on later pages it appends, then notifies the adapter.
 * Refresh, updateData and a successful toggle reset page to 1 and reload, while load-more raises
 * page first. The adapter routes button taps to clickFollowBtn, which picks an endpoint and sends
 * it through clickIsFollow.
 */
package com.zalsatro.skygames.personalInfo.followsAndFans.fragment;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.MyFollowListBean;
import com.zalsatro.skygames.personalInfo.followsAndFans.adapter.MyFollowListAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description:我的关注
 */
public class MyFollowListFragment extends BaseFragment implements XRecyclerView.LoadingListener
                                                                , MyFollowListAdapter.followOnClickListener {
    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * Built in initUI around list, so list must exist before the first request returns.
     */
    private MyFollowListAdapter adapter;
    /**
     * Edited in place by the request callbacks; notifyDataSetChanged then redraws the adapter
     * built from it.
     */
    private List<MyFollowListBean.DataEntity.MyFollowListEntity> list = new ArrayList<>();
    /**
     * 1-based page sent as page_curr; onLoadMore raises it and onError lowers it back after a
     * failed load-more.
     */
    private int page =1;
    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);
    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new MyFollowListAdapter(R.layout.item_follow,list,this);
        EmptyPageView view = new EmptyPageView(getActivity());
        view.setMsg("暂时没有数据哦~");
        view.setIcon(R.mipmap.img_no_data);
        // Displayed whenever the adapter has no rows to show.
        adapter.setEmptyView(view);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getMyFollowList();
    }

    @Override
    protected void initEvent() {
    }


    @Override
    protected void startFunction() {

    }

    /**
     * Lets the hosting screen reload from page 1 without a pull gesture.
     */
    public void updateData() {
        LogUtil.e("Test","刷新关注列表");
        page =1;
        getMyFollowList();
    }
    @Override
    public void onRefresh() {
        page =1;
        getMyFollowList();
    }

    @Override
    public void onLoadMore() {
        // Raised before requesting so the next page is asked for; a failed request lowers it in
        // onError.
        page++;
        getMyFollowList();
    }


    @Override
    public void clickFollowBtn(String id, String isFans) {
        String url="";
        // Example: isFans "1" (already followed) posts to Blog/userFansDel; "0" posts to
        // Blog/userFansAdd; other values keep url empty.
        if ("0".equals(isFans)){//0是关注1是取关
            url="Blog/userFansAdd";
        }else if ("1".equals(isFans)){
            url="Blog/userFansDel" ;
        }
        Map<String, String> map = new HashMap<>();
        // The tapped row's id goes in user_target.
        map.put("user_target",id);//用户ID
        clickIsFollow(map,url);
    }

    private void getMyFollowList() {
        Map<String,String> map=new HashMap<>();
        map.put("page_curr",page+"");
        // Same endpoint as the fans list; only type differs.
        map.put("type","1");// type	string	2我的粉丝  1 我的关注
        HttpUtils.getInstance().post(map, "Personal/myFansList", new AllCallback<MyFollowListBean>(MyFollowListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Example: if the request for page 3 fails, page drops back to 2 so the next
                // load-more retries 3; page never goes below 1.
                if (page>1){
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(MyFollowListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200==response.getCode()) {
                        if (response.getData() != null){
                            // Clearing waits for a successful page-1 reply, so a failed refresh
                            // leaves the old rows on screen.
                            if (page==1){
                                list.clear();
                            }
                            // Example: with page_total 2, a load-more for page 3 toasts no more
                            // data and appends nothing; the page > 1 guard keeps an empty first
                            // page from taking this path.
                            if (page > response.getData().getPage_total() && page>1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }

        });
    }


    private void clickIsFollow(Map<String,String> map, String url) {
        // The list is touched only on a successful reply, which reloads from page 1 so every row's
        // button reflects the updated is_fans.
        HttpUtils.getInstance().post(map, url, new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(BaseBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200==response.getCode()) {
                        ToastMessage(response.getMessage());
                        page = 1;
                        getMyFollowList();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }

        });
    }

}

/*
 * Shows a pull-to-refresh, load-more list of messages fetched page by page from
 * Personal/userMessageList, and lets the user open or delete an item. initData loads page 1.
 * onRefresh, onLoadMore, a successful delete and a return from the details screen each set page
 * and call getInfoList. getInfoList answers each request against the page it asked for: page 1
 * clears the list and later pages append to it, then the adapter is notified. The list object is
 * shared with the adapter, so it is always changed in place.
 */
package com.zalsatro.skygames.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.InfoListBean;
import com.zalsatro.skygames.info.activity.InfoDetailsActivity;
import com.zalsatro.skygames.info.adapter.InfoListTwoAdapter;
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
 * 消息中心 消息列表
 */

public class InfoListTwoFragment extends BaseFragment implements XRecyclerView.LoadingListener,InfoListTwoAdapter.delOnItemClickListener {
    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * The adapter keeps this same instance, so it must be cleared and filled in place. Assigning a
     * new list would leave the adapter showing the old rows.
     */
    private List<InfoListBean.InfoDataEntity.InfoListEntity> list = new ArrayList<>();
    private InfoListTwoAdapter adapter;
    /**
     * Next page to request, starting at 1. onLoadMore increments it before the request, and a
     * failed load-more rolls it back.
     */
    private int page=1;
    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);
    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter=new InfoListTwoAdapter(R.layout.item_info_two,list,this);
        EmptyPageView emptyView=new EmptyPageView(getActivity());
        emptyView.setMsg("暂时没有数据哦~");
        emptyView.setIcon(R.mipmap.img_no_data);
        adapter.setEmptyView(emptyView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initData() {
        getInfoList();
    }

    @Override
    protected void initEvent() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The clicked position is reduced by one before indexing the list, so position 1
                // maps to list index 0.
                bundle.putString("messageId",list.get(position-1).getId());
                myStartActivity(InfoDetailsActivity.class,bundle);
                LogUtil.e("Test","进来没有啊");
            }
        });
    }

    @Override
    public void onRefresh() {

        page = 1;
        getInfoList();
    }

    @Override
    public void onLoadMore() {
        page++;
        getInfoList();
    }

    @Override
    public void deleteInfo(String messageId) {
        delete(messageId);
    }

    @Override
    public void enterDetails(String messageId) {
        Intent intent=new Intent(getActivity(),InfoDetailsActivity.class);
        intent.putExtra("messageId",messageId);
        // The details screen is started for a result. onActivityResult reloads from page 1 when it
        // comes back with result code 101.
        startActivityForResult(intent,101);
    }

    private void getInfoList() {
        // Copies the page so each callback knows which page it answers, even if page changes
        // before the response arrives.
        final int reqPage=page;
        Map<String,String> map=new HashMap<>();
        map.put("page_curr",reqPage+"");
        map.put("type","2");
        // The same request serves both refresh and load more. The requested page decides whether the
        // result replaces or extends the list.
        HttpUtils.getInstance().post(map, "Personal/userMessageList", new AllCallback<InfoListBean>(InfoListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both spinners are stopped, because this callback cannot tell whether a refresh
                // or a load-more started it.
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Undoes the load-more increment only if no other request has moved page since. A
                // failed page 3 sets page back to 2, while a failed page 1 leaves it at 1.
                if(reqPage>1 && page==reqPage){
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(InfoListBean bean) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if(bean!=null){
                    if(200==bean.getCode()){
                        if(bean.getData()!=null){
                            if(reqPage==1){
                                list.clear();
                            }
                            // Asking past the last page appends nothing: with page_total 2, a
                            // request for page 3 only shows a toast. Page 1 always appends, even
                            // when page_total is 0.
                            if(reqPage > bean.getData().getPage_total() && reqPage>1) {
                                ToastMessage("没有更多数据");
                            }else{
                                list.addAll(bean.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        ToastMessage(bean.getMessage());
                    }
                }else{
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除
     * @param messageId
     */
    private void delete(String messageId) {
        Map<String,String> map=new HashMap<>();
        map.put("message_id",messageId);
        HttpUtils.getInstance().post(map, "Personal/userMessageDel", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if(bean!=null){
                    if(200==bean.getCode()){
                        ToastMessage(bean.getMessage());
                        // Reloads from page 1 so the removed message disappears and paging
                        // restarts.
                        page=1;
                        getInfoList();
                    }else{
                        ToastMessage(bean.getMessage());
                    }
                }else{
                    ToastMessage("删除失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(101==resultCode){
            page=1;
            getInfoList();
        }
    }
}

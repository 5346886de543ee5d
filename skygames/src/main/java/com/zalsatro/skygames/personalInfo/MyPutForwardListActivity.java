/*
 * Shows the user's withdrawal records in a pull-to-refresh, load-more list and offers a title-bar
 * button that opens the withdrawal application screen. onRefresh and onLoadMore only set page and
 * call getMyPutForwardListData. That method posts page_curr to Personal/myWithdrawLogList and, on
 * success, replaces or extends list. The adapter holds this same list, so the callback changes it
 * in place and then notifies the adapter.
 */
package com.zalsatro.skygames.personalInfo;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.PutForwardListBean;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.personalInfo.adapter.MyPutForwardListAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyPutForwardListActivity extends BaseActivity implements XRecyclerView.LoadingListener{

    @BindView(R.id.recy)
    MyRecyclerView recy;

    private MyPutForwardListAdapter adapter;
    /**
     * Shared with the adapter and changed only in the request callback.
     */
    private List<PutForwardListBean.PutForwardDataEntity.PutForwardListInfoEntity> list = new ArrayList<>();
    /**
     * 1-based page number of the most recent request.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_my_put_forward);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("我的提现");
        setTitleRightImg(R.mipmap.icon_put_forward_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PutForwardApplicationActivity.class);
                intent.putExtra("fromPage", "积分提现");
                // Passes the balance from the application's user bean as starCoinNum; 101 is the
                // request code.
                intent.putExtra("starCoinNum",MApplication.getInstance().getUserBean().getCoin_star());
                startActivityForResult(intent,101);
            }
        });
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new MyPutForwardListAdapter(R.layout.item_my_put_forward,list);
        EmptyPageView emptyPageView = new EmptyPageView(this);
        emptyPageView.setIcon(R.mipmap.img_no_data);
        emptyPageView.setMsg("暂时没有数据哦");
        // BaseQuickAdapter shows this view while the list has no rows.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getMyPutForwardListData();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and the callback then clears list before adding.
        page = 1;
        getMyPutForwardListData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; onError steps it back.
        page += 1;
        getMyPutForwardListData();
    }

    @Override
    protected void startFunction() {

    }

    /**
     * 获取我的提现列表数据
     */
    private void getMyPutForwardListData(){
        Map<String, String> params = new HashMap<>();
        params.put("page_curr", page + "");
        HttpUtils.getInstance().post(params, "Personal/myWithdrawLogList", new AllCallback<PutForwardListBean>(PutForwardListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                //回调异常
                if (page > 1) {
                    // Undoes the load-more step so the next attempt asks for the same page: a
                    // failed page 3 leaves page at 2, and the next load-more retries 3. Page 1
                    // never drops below 1.
                    page -= 1;
                }
                // Both indicators are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(PutForwardListBean response) {
                //回调成功返回的数据
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // Clearing happens before the page check, so a first-page reply always
                            // replaces the old rows.
                            if (page == 1) {
                                list.clear();
                            }
                            // A page past page_total, for example page 5 with page_total 4, adds
                            // nothing and only shows a toast. Page 1 is exempt, so an empty first
                            // page still reaches addAll.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves list unchanged.
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

}

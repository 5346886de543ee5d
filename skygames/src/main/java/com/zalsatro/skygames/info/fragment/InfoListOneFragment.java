/*
 * Shows the reminder message list (request type "1") in a recycler with pull-to-refresh and
 * load-more. A single page counter is shared by refresh, load-more, delete and the return from the
 * details screen. Each getInfoList call copies it, so the response and error handling know which
 * page they belong to. A page 1 response replaces the list, and later pages are appended while
 * they are within page_total. The network callbacks use recy and adapter, which initUI assigns.
 */
package com.zalsatro.skygames.info.fragment;

import android.content.Intent;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.InfoListBean;
import com.zalsatro.skygames.info.activity.InfoDetailsActivity;
import com.zalsatro.skygames.info.adapter.InfoListOneAdapter;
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
 * 提醒
 */

public class InfoListOneFragment extends BaseFragment implements XRecyclerView.LoadingListener, InfoListOneAdapter.delOnItemClickListener {

    private InfoListOneAdapter adapter;
    /**
     * Shared with the adapter; it is changed in place and then notifyDataSetChanged is called, so
     * it is never replaced.
     */
    private List<InfoListBean.InfoDataEntity.InfoListEntity> list = new ArrayList<>();

    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * Pages start at 1, and a value of 1 makes the next response replace the list.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);
    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
       // Passing this makes the fragment receive the adapter's delete and details callbacks.
       adapter = new InfoListOneAdapter(R.layout.item_info_one, list, this);

        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("暂时没有数据哦~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        // The adapter shows this view while list is empty, for example after a first page that
        // returns no messages.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initData() {
        getInfoList();
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that its response clears the old rows.
        page = 1;
        getInfoList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and rolled back if the request fails. Past
        // page_total, the next load-more asks for a still higher page.
        page++;
        getInfoList();
    }

    @Override
    public void deleteInfo(String infoId) {
        delete(infoId);
    }

    @Override
    public void enterDetails(String infoId) {
        Intent intent = new Intent(getActivity(), InfoDetailsActivity.class);
        intent.putExtra("messageId",infoId);
        // Request code 101 is sent, but onActivityResult checks only the result code.
        startActivityForResult(intent, 101);
    }

    // 提醒消息列表
    private void getInfoList() {
        // Copy of the page at send time. Example: load-more raises page to 3 and the request
        // fails; page is still 3, so it returns to 2. If a refresh has already set page to 1, page
        // differs from reqPage and no rollback happens.
        final int reqPage = page;
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", reqPage + "");
        // Fixed at "1" for this list, alongside the page number sent as a decimal string.
        map.put("type", "1");
        HttpUtils.getInstance().post(map, "Personal/userMessageList", new AllCallback<InfoListBean>(InfoListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (reqPage > 1 && page == reqPage) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(InfoListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // Clearing happens only once a page 1 response arrives, so a failed
                            // refresh keeps the rows already shown.
                            if (reqPage == 1) {
                                list.clear();
                            }
                            // Example: page_total is 3 and reqPage is 4, so nothing is appended
                            // and the toast is shown. A page 1 response is always appended, even
                            // when page_total is 0.
                            if (reqPage <= response.getData().getPage_total() || reqPage == 1) {
                                list.addAll(response.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            } else
                                ToastMessage("没有更多数据");
                        }
                    } else {
                        // For a code other than 200, the server's message is shown and the list is
                        // left unchanged.
                        ToastMessage(response.getMessage());
                    }


                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 删除消息
     */
    private void delete(final String infoId) {
        Map<String, String> map = new HashMap<>();
        map.put("message_id", infoId);
        HttpUtils.getInstance().post(map, "Personal/userMessageDel", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        ToastMessage(response.getMessage());
                        // After a successful delete, the list reloads from page 1, so only the
                        // first page is shown again, even if more pages had been loaded.
                        page = 1;
                        getInfoList();
                    } else {
                        ToastMessage(response.getMessage());
                    }


                } else {
                    ToastMessage("删除失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen signals a change with result code 101, and the list then reloads from
        // page 1.
        if (101 == resultCode) {
          page = 1;
            getInfoList();
            LogUtil.e("Test","进来没有呢==");
        }
    }
}

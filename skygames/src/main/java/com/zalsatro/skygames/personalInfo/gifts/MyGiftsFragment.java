/*
 * Shows the user's own gifts in a pull-to-refresh, load-more list. Every load goes through
 * getHandGamesGiftsListData, which posts the current page number to "Game/giftMyList". On page 1
 * it replaces the list contents; on later pages it appends. Refresh, the host's getMyGiftsContent
 * and the first load all start at page 1; load-more advances page. Row clicks open the gift's
 * details, and the copy button puts the gift code on the clipboard.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.MyGiftsListBean;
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
 * 我的礼包Fragment
 */
public class MyGiftsFragment extends BaseFragment implements XRecyclerView.LoadingListener, MyGiftsAdapter.getGiftsOnClickListener {

    @BindView(R.id.recy)
    MyRecyclerView recy;
    private List<MyGiftsListBean.DataEntity.MyGiftsListEntity> list = new ArrayList<>();
    private MyGiftsAdapter adapter;
    /**
     * Page to request next, starting at 1. Shared by refresh, load-more and the request callbacks,
     * which may lower it on failure.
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
        // The fragment itself is the copy listener, so copyCode below handles every row's copy
        // button.
        adapter = new MyGiftsAdapter(R.layout.item_my_gifts, list, this);


        EmptyPageView emptyView = new EmptyPageView(getActivity());
        emptyView.setIcon(R.mipmap.img_no_data);
        emptyView.setMsg("暂时没有数据哦");
        adapter.setEmptyView(emptyView);
        recy.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The first load uses whatever page holds, which is 1 on a fresh fragment.
        getHandGamesGiftsListData();
    }

    @Override
    protected void initEvent() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GiftPackageDetailsActivity.class);
                // One is subtracted from the clicked position before indexing list; the details
                // screen is started for result with request code 101.
                intent.putExtra("giftPackageId", list.get(position - 1).getPackage_id());
                startActivityForResult(intent, 101);
            }
        });
    }


    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        getHandGamesGiftsListData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request, so the response handler sees page > 1 and appends
        // instead of clearing.
        page++;
        getHandGamesGiftsListData();
    }

    @Override
    public void copyCode(String code) {

        //获取剪贴板管理器
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("Label", code);
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(clipData);
        ToastMessage("复制到粘贴板成功");
    }

    //刷新
    public void getMyGiftsContent() {
        // Called by MyGiftBagActivity when this tab is selected, so switching to the tab reloads
        // from the start.
        page = 1;
        getHandGamesGiftsListData();
    }

    /**
     * 网络请求 获取我的礼包数据
     */
    private void getHandGamesGiftsListData() {

        Map<String, String> map = new HashMap<>();
        // The page is sent as its decimal string, for example page 2 becomes "2".
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Game/giftMyList", new AllCallback<MyGiftsListBean>(MyGiftsListBean.class) {
            @Override
            public void onError(Call call, Exception e) {

                // recy is checked because the callback can arrive after the view binding has been
                // cleared. Both the load-more and refresh spinners are stopped whichever one
                // started the request.
                if (recy != null) {
                    recy.loadMoreComplete();
                    recy.refreshComplete();
                }
                // Rolls back a failed load-more so the next one asks for the same page again. For
                // example, a failed page 3 leaves page at 2, and the next load-more requests 3
                // again.
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(MyGiftsListBean response) {

                if (recy != null) {
                    recy.loadMoreComplete();
                    recy.refreshComplete();
                }
                // Spinners are already stopped above, so an early return here leaves the list
                // usable.
                if (response == null) {
                    ToastMessage("获取数据失败，请稍后重试");
                    return;
                }
                if (200 == response.getCode()) {
                    if (response.getData() == null) {
                        return;
                    }
                    // The list is cleared only on page 1, before the page-total check, so a
                    // refresh always drops the old rows.
                    if (page == 1) {
                        list.clear();
                    }
                    // Past the last page, for example page 3 when page_total is 2, shows the
                    // no-more-data toast and appends nothing. Page 1 is never rejected by this
                    // check.
                    if (page > response.getData().getPage_total() && page > 1) {
                        ToastMessage("没有更多数据");
                        return;
                    }
                    // Rows are appended to the same list the adapter was built with, so
                    // notifyDataSetChanged is enough to show them.
                    list.addAll(response.getData().getInfo());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastMessage(response.getMessage());
                }
            }
        });
    }

}

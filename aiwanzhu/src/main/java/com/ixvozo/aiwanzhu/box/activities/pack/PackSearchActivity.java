/*
 * Shows gift packs that match a keyword in a paged pull-to-refresh list, and lets the user claim a
 * pack from a row. The keyword comes in the launching intent, fills the search box and drives the
 * first query. The keyboard search action and the search icon both reset to page 1 and query
 * again. Refresh, load-more and a successful claim all go through getPackSearchListData, which
 * posts content and page and merges the result into the list the adapter shows. A sequence counter
 * lets only the newest request's response change that list.
 */
package com.ixvozo.aiwanzhu.box.activities.pack;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.download.MyDownloadActivity;
import com.ixvozo.aiwanzhu.box.bean.PackInfoBean;
import com.ixvozo.aiwanzhu.box.bean.PackPageListBean;
import com.ixvozo.aiwanzhu.box.bean.PackReceiveBean;
import com.ixvozo.aiwanzhu.box.common.adapter.PackAllAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.KeywordsUtils;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 礼包搜索界面
 */

public class PackSearchActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.et_pack_search)
    EditText etPackSearch;
    @BindView(R.id.rv_content)
    MXRecyclerView rvContent;
    private PackAllAdapter adapter;
    /**
     * Backing list shared with the adapter. Row clicks index straight into it, so it must match
     * what the adapter was last notified of.
     */
    private List<PackInfoBean> list = new ArrayList<>();

    /**
     * 1-based page sent as page_curr. Load-more raises it before the request, and a failed latest
     * request rolls it back.
     */
    private int page = 1;
    /**
     * Keyword sent as pack_name. It starts from the intent and is replaced on each search action.
     */
    private String content = "";
    /**
     * Raised once per list request, so each callback can tell whether a newer request has been
     * issued since.
     */
    private int requestSeq = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_pack_search);
    }

    @Override
    protected void initUI() {
        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // check.
        content = getIntent().getExtras().getString("searchContent");
        etPackSearch.setText(content);
        // Puts the cursor after the prefilled keyword.
        etPackSearch.setSelection(etPackSearch.length());

        EmptyDataView emptyDataView = new EmptyDataView(getActivity());
        emptyDataView.setIcon(R.mipmap.img_no_data);
        emptyDataView.setMsg("暂时没有数据哦");
        adapter = new PackAllAdapter(this, R.layout.item_pack_all, list);
        adapter.addEmptyView(emptyDataView);
        rvContent.setAdapter(adapter);
        rvContent.setLoadingListener(this);
        rvContent.setLoadingMoreEnabled(true);
        rvContent.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getPackSearchListData();
    }

    @Override
    protected void initEvent() {
        etPackSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only editor action id 3 starts a search and consumes the event. Other actions return
            // false, so their default handling still runs.
            if (actionId == 3) {
                content = etPackSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastMessage("请输入查询关键字");
                } else {
                    // A new keyword restarts at page 1, so the response clears the old results
                    // instead of appending to them.
                    page = 1;
                    getPackSearchListData();
                    KeywordsUtils.closeKeyboard(etPackSearch, this);
                }
                return true;
            }
            return false;
        });
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(getActivity(), PackDetailActivity.class);
            intent.putExtra("giftPackageId", list.get(position).getId());
            // Opens the pack's detail with its id under giftPackageId, using request code 101.
            startActivityForResult(intent, 101);
        });
        adapter.setOnItemChildClickListener((view, position) -> {
            PackInfoBean bean = list.get(position);
            // A claim is posted only when package_get is anything other than "0".
            if (!bean.getPackage_get().equals("0")) {
                Map<String, String> params = new HashMap<>();
                params.put("packid", bean.getId());
                packReceive(params);
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.ll_back, R.id.img_search, R.id.ll_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_search:
                // This path sends the text untrimmed, so a keyword made only of spaces is not
                // caught by the empty check.
                content = etPackSearch.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastMessage("请输入搜索关键字");
                } else {
                    page = 1;
                    getPackSearchListData();
                    KeywordsUtils.closeKeyboard(etPackSearch, this);
                }
                break;
            case R.id.ll_download:
                myStartActivity(MyDownloadActivity.class);
                break;
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        getPackSearchListData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        page++;
        getPackSearchListData();
    }

    /**
     * 礼包搜索
     */
    private void getPackSearchListData() {
        Map<String, String> params = new HashMap<>();
        params.put("pack_name", content);
        params.put("page_curr", page + "");
        // seq identifies this request and reqPage the page it asked for. Both are captured because
        // page and requestSeq may change before the callback runs.
        final int seq = ++requestSeq;
        final int reqPage = page;
        HttpUtils.getInstance().post(params, "Game/giftSearch", new AllCallback<PackPageListBean>(PackPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // The spinners stop on any failure, even for a request that has since been
                // superseded.
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
                // Only the latest request rolls its page back. If loading page 3 fails, page
                // returns to 2, so the next load-more asks for 3 again. A failure on page 1 leaves
                // page at 1.
                if (seq == requestSeq && reqPage > 1) {
                    page = reqPage - 1;
                }
            }

            @Override
            public void onResponse(PackPageListBean response) {
                // A response from an older request is dropped entirely, so a slow earlier search
                // cannot overwrite newer results.
                if (seq != requestSeq) {
                    return;
                }
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                list.clear();
                            }
                            // A later page beyond page_total only shows a toast and adds nothing.
                            // For example, page 4 with page_total 3 adds no rows.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 礼包领取
     */
    private void packReceive(Map<String, String> params) {
        HttpUtils.getInstance().post(params, "Game/giftGet", new AllCallback<PackReceiveBean>(PackReceiveBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("领取礼包失败，请稍后重试");
            }

            @Override
            public void onResponse(PackReceiveBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        ToastMessage(response.getMessage());
                        // After a successful claim the list reloads from page 1, so the row's
                        // claim state follows the server.
                        page = 1;
                        getPackSearchListData();
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }

}

/*
 * Paged game search results for a keyword, taken from the "content" extra or the search box.
 * getSearchListData posts the keyword with the current page to Game/gameSearchList.
 * Pull-to-refresh and new searches reset page to 1 and load-more increments it; replies for page 1
 * replace the list, later pages append. requestSeq tags every request so only the reply to the
 * latest one updates the list. Back paths finish with result code 101, which SearchActivity uses
 * to reload its history.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.CollectionInfoBean;
import com.ixvozo.aiwanzhu.box.bean.CollectionPageListBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchResultAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.CacheUtils;
import com.ixvozo.aiwanzhu.box.common.utils.KeywordsUtils;
import com.ixvozo.aiwanzhu.box.views.common.EmptyDataView;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rv_content)
    MXRecyclerView rvContent;
    private CacheUtils cacheUtils;
    /**
     * Backing list of the adapter, changed only in place.
     */
    private List<CollectionInfoBean> list = new ArrayList<>();
    private SearchResultAdapter adapter;

    /**
     * Keyword sent as app_name; set from the Intent and replaced by each non-empty search typed in
     * the box.
     */
    private String content = "";

    /**
     * 1-based page to request; onError moves it back when a later page fails.
     */
    private int page = 1;
    /**
     * Incremented for every request; a reply whose captured number differs belongs to a superseded
     * request.
     */
    private int requestSeq = 0;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_search_result);
    }

    @Override
    protected void initUI() {
        cacheUtils = new CacheUtils(this);
        // Without extras, content stays empty and initData still searches with that empty keyword.
        if (getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("content");
            edSearch.setText(content);
            // Puts the cursor at the end of the prefilled keyword.
            edSearch.setSelection(edSearch.length());
        }

        EmptyDataView emptyDataView = new EmptyDataView(getActivity());
        emptyDataView.setMsg("没有找到您要搜索的游戏~");
        emptyDataView.setIcon(R.mipmap.img_no_data);

        adapter = new SearchResultAdapter(this, R.layout.item_search_result, list);
        adapter.addEmptyView(emptyDataView);
        rvContent.setAdapter(adapter);
        // This activity is the LoadingListener, so a pull calls onRefresh and reaching the end
        // calls onLoadMore.
        rvContent.setLoadingListener(this);
        rvContent.setLoadingMoreEnabled(true);
        rvContent.setPullRefreshEnabled(true);
    }

    @Override
    protected void initData() {
        getSearchListData();
    }

    @Override
    protected void initEvent() {
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                content = edSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastMessage("请输入查询关键字！");
                } else {
                    cacheUtils.del(content);
                    cacheUtils.add(content);
                    // A new keyword starts again from page 1, so its reply replaces the old
                    // results.
                    page = 1;
                    getSearchListData();
                    KeywordsUtils.closeKeyboard(edSearch, this);
                }
                return true;
            }
            return false;
        });

    }

    @Override
    protected void startFunction() {
        // A tap records the game name in history, then opens GameDetailsActivity for type 1 or
        // H5GameDetailsActivity for type 2. Other types do nothing, and an empty id only shows a
        // toast.
        adapter.setOnItemClickListener(position -> {
            cacheUtils.del(list.get(position).getName());
            cacheUtils.add(list.get(position).getName());
            int kindType = list.get(position).getType();
            String gameId = list.get(position).getId();
            if (!TextUtils.isEmpty(gameId)) {
                if (kindType == 1) {
                    Intent intent = new Intent(this, GameDetailsActivity.class);
                    intent.putExtra("gameId", gameId);
                    startActivityForResult(intent, 101);
                } else if (kindType == 2) {
                    Intent intent = new Intent(this, H5GameDetailsActivity.class);
                    intent.putExtra("gameId", gameId);
                    startActivityForResult(intent, 101);
                }
            } else {
                ToastMessage("没有更多数据！");
            }

        });
    }


    @OnClick({R.id.lin_back, R.id.lin_my_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                // Result 101 makes SearchActivity reload its history, which searches here may have
                // changed.
                setResult(101);
                finish();
                break;
            case R.id.lin_my_search:
                content = edSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastMessage("请输入查询关键字！");
                } else {
                    cacheUtils.del(content);
                    cacheUtils.add(content);
                    page = 1;
                    getSearchListData();
                    KeywordsUtils.closeKeyboard(edSearch, this);
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getSearchListData();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; onError steps page back if this request fails.
        page++;
        getSearchListData();
    }

    /**
     * 搜索结果中的游戏列表
     */
    private void getSearchListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page_curr", page + "");
        map.put("app_name", content);
        // Captured per request: seq identifies this call among overlapping ones, and reqPage
        // records the page it asked for, because page may change before the reply arrives.
        final int seq = ++requestSeq;
        final int reqPage = page;
        HttpUtils.getInstance().post(map, "Game/gameSearchList", new AllCallback<CollectionPageListBean>(CollectionPageListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Only the latest request undoes its increment. For example, load-more moves page
                // from 2 to 3, the call fails, and page returns to 2, so the next load-more asks
                // for 3 again. A page-1 failure needs no rollback.
                if (seq == requestSeq && reqPage > 1) {
                    page = reqPage - 1;
                }
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
            }

            @Override
            public void onResponse(CollectionPageListBean bean) {
                // Replies from older requests are dropped; for example, if a refresh (seq 5) is
                // sent while load-more seq 4 is pending, seq 4's reply is ignored.
                if (seq != requestSeq) {
                    return;
                }
                // Both indicators stop on every reply to the latest request, because either a
                // refresh or a load-more may be running.
                rvContent.loadMoreComplete();
                rvContent.refreshComplete();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            // page still equals reqPage here: every change to page is followed by
                            // a new request, so while this request is the latest, page has not
                            // moved.
                            if (page == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Past the last page nothing is appended; for example, with page_total
                            // 3 a load-more for page 4 returns here and page stays at 4.
                            if (page > bean.getData().getPage_total()) {
                                return;
                            }
                            list.addAll(bean.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result 101 like the back button, and the superclass still
        // receives the event afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows game search results for a keyword in a pull-to-refresh list, paged from the server, with
 * an empty-state view. The keyword comes from the launch extras or from the search box, through
 * the keyboard search action or the search button. Each new search passes the keyword to
 * CacheUtils, resets page to 1 and calls getSearchListData, which posts the shared content and
 * page fields and fills the shared list. Refresh reloads page 1, load-more asks for the next page,
 * and tapping a result opens a native or H5 details screen chosen by the result's type. The back
 * button and the hardware back key both set result code 101 before finishing.
 */
package com.zalsatro.skygames.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.CollectionListBean;
import com.zalsatro.skygames.bean.CollectionListEntity;
import com.zalsatro.skygames.common.adapter.SearchResultAdapter;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.db.CacheUtils;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 搜索
 */

public class SearchResultActivity extends BaseActivity implements XRecyclerView.LoadingListener, SearchResultAdapter.onItemClickListener {

    @BindView(R.id.ed_search)
    EditText edSearch;

    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * Backing list shared with the adapter; getSearchListData clears it and appends to it in
     * place, then notifies the adapter.
     */
    private List<CollectionListEntity> list = new ArrayList<>();

    private SearchResultAdapter adapter;

    /**
     * Current keyword, sent as game_name; it stays empty when the screen starts without extras, so
     * the first request then searches with an empty name.
     */
    private String content = "";

    private CacheUtils cacheUtils;

    /**
     * One-based page to request next: reset to 1 for new searches and refreshes, raised by
     * load-more, and stepped back when a later-page request fails.
     */
    private int page = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_search_result);
    }

    @Override
    protected void initUI() {
        cacheUtils = new CacheUtils(SearchResultActivity.this);
        // When extras exist, the keyword is placed in the box with the cursor at its end so the
        // user can edit and resend it.
        if (getIntent().getExtras()!=null){
            content  = getIntent().getExtras().getString("content");
            edSearch.setText(content);
            edSearch.setSelection(edSearch.length());
        }
        //刷新
        recy.setPullRefreshEnabled(true);
        //加载
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(SearchResultActivity.this);
        adapter = new SearchResultAdapter(R.layout.item_search_result,list,this);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("没有找到您要搜索的游戏~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        // The adapter shows this view while list has no items, e.g. after a page-1 response with
        // no matches.
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getSearchListData();
    }

    @Override
    protected void initEvent() {
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the default behaviour runs.
                if (actionId== EditorInfo.IME_ACTION_SEARCH) {
                    content = edSearch.getText().toString().trim();
                    // Because the text is trimmed first, a blank or spaces-only entry only shows a
                    // prompt and sends no request.
                    if (TextUtils.isEmpty(content)){
                        ToastMessage("请输入查询关键字");
                    }else{
                        // Removes and then re-adds the keyword through CacheUtils; the same pair
                        // of calls runs for the search button and for every tapped result.
                        cacheUtils.del(content);
                        cacheUtils.add(content);
                        // A new keyword restarts paging, so the page-1 response replaces the list
                        // instead of appending to it.
                        page = 1;
                        getSearchListData();
                        KeywordsUtils.closeKeybord(edSearch,SearchResultActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        // Empty placeholder; if startFunction runs after this, its setOnItemClickListener call
        // replaces this listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void startFunction() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position minus one indexes list, so position 1 maps to list entry 0.
                cacheUtils.del(list.get(position-1).getName());
                cacheUtils.add(list.get(position-1).getName());
                String type = list.get(position-1).getType();
                String id = list.get(position-1).getId();
                // Both an id and a type are required, and a missing one shows a toast. Type "1"
                // opens the native details screen and "2" the H5 one, both with request code 101;
                // any other type does nothing.
                if (!TextUtils.isEmpty(id)){
                    if (!TextUtils.isEmpty(type)){
                        if ("1".equals(type)) {
                            Intent intent1 = new Intent(SearchResultActivity.this, GameDetailsActivity.class);
                            intent1.putExtra("gameId", id);
                            startActivityForResult(intent1, 101);
                        } else if("2".equals(type)){
                            Intent intent1 = new Intent(SearchResultActivity.this, H5GameDetailsActivity.class);
                            intent1.putExtra("gameId", id);
                            startActivityForResult(intent1,101);
                        }
                    }else{
                        ToastMessage("没有更多数据");
                    }
                }else{
                    ToastMessage("没有更多数据");
                }
            }
        });
    }


    @OnClick({R.id.lin_back, R.id.lin_my_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                // Result code 101 is set both here and on the hardware back key.
                setResult(101);
                finish();
                break;
            case R.id.lin_my_search:
                content = edSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastMessage("请输入查询关键字");
                }else{
                    cacheUtils.del(content);
                    cacheUtils.add(content);
                    page = 1;
                    getSearchListData();
                    KeywordsUtils.closeKeybord(edSearch,SearchResultActivity.this);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current keyword from the first page; the page-1 response
        // clears list before adding.
        page = 1;
        getSearchListData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading. If the request fails, onError steps page back so
        // the same page is asked for again: page 2 becomes 3, fails and returns to 2, and the next
        // load-more asks for 3 again.
        page++;
        getSearchListData();
    }

    /**
     * 获取搜索结果
     */
    private void getSearchListData() {
        // game_type is always sent as "0", and page is sent as its decimal string.
        Map<String, String> requestMaps = new HashMap<>();
        requestMaps.put("page_curr", page + "");
        requestMaps.put("game_type", "0");
        requestMaps.put("game_name", content);

        HttpUtils.getInstance().post(requestMaps, "Game/gameSearchList",
                new AllCallback<CollectionListBean>(CollectionListBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both loading indicators are stopped on every outcome, since the call may
                        // come from either a refresh or a load-more.
                        recy.loadMoreComplete();
                        recy.refreshComplete();
                        // Page 1 is never lowered, so page stays at least 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "e==" + e);
                    }

                    @Override
                    public void onResponse(CollectionListBean collectionListEntity) {
                        recy.loadMoreComplete();
                        recy.refreshComplete();
                        if (collectionListEntity != null) {
                            if (200==collectionListEntity.getCode()) {
                                if (collectionListEntity.getData()!=null){
                                    // Page 1 clears old results, so a new search or refresh starts
                                    // from an empty list.
                                    if (page==1){
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    // A page past page_total adds nothing, e.g. a request for page
                                    // 4 when page_total is 3 returns here and leaves list
                                    // unchanged.
                                    if (page>collectionListEntity.getData().getPage_total())
                                        return;
                                    list.addAll(collectionListEntity.getData().getInfo());
                                    adapter.notifyDataSetChanged();
                                }
                            } else{
                                ToastMessage("数据获取失败，请稍后重试");
                                LogUtil.e("Test", collectionListEntity.getMessage());
                            }
                        } else {
                            ToastMessage("获取数据失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result 101 and finishes, then still passes the key on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startPlayGamesClick(String gameId,String name) {
        Map<String, String> requestMaps = new HashMap<>();
        requestMaps.put("game_id", gameId);
        getGameUrl(requestMaps,name);
    }

    private void getGameUrl(Map<String, String> requestMaps,final String name) {
        HttpUtils.getInstance().post(requestMaps, "Game/gameH5DoPlayed",
                new AllCallback<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "e==" + e);
                    }

                    @Override
                    public void onResponse(BaseDataBean baseBean) {
                        if (baseBean != null) {
                            if (200==baseBean.getCode()) {
                                // data must be a non-empty string; it is handed to BaseWebActivity
                                // as content, and an empty value only shows a toast.
                                if (!TextUtils.isEmpty(baseBean.getData())) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("content", baseBean.getData());
                                    bundle.putString("fromPage", name);
                                    myStartActivity(BaseWebActivity.class, bundle);
                                }else{
                                    ToastMessage("没有游戏内容");
                                }
                            } else{
                                ToastMessage("打开游戏失败，请稍后重试");
                                LogUtil.e("Test", baseBean.getMessage());
                            }
                        } else {
                            ToastMessage("打开游戏失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Download clicks from the adapter are accepted but do nothing on this screen.
     */
    @Override
    public void aboutGameDownloadClick(CollectionListEntity entity) {

    }
}

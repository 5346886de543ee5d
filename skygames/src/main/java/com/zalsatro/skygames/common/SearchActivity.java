/*
 * Search screen. It loads hot games and hot keywords from the server and shows the search history
 * held in CacheUtils. A keyword can come from the keyboard search action, the search button, a
 * history row or a keyword tag; each path calls del then add on the cache with that word and opens
 * SearchResultActivity with it as "content". A hot game instead opens GameDetailsActivity by its
 * id. historyList is rebuilt from cacheUtils.searchAll after the history is cleared or when a
 * started screen returns result code 101.
 */
package com.zalsatro.skygames.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalsatro.skygames.bean.ExchangeHotHandTourBean;
import com.zalsatro.skygames.bean.GameDetailsRandListEntity;
import com.zalsatro.skygames.bean.SearchBean;
import com.zalsatro.skygames.common.adapter.HistorySearchAdapter;
import com.zalsatro.skygames.common.adapter.HotSearchAdapter;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.db.CacheUtils;
import com.zalsatro.skygames.utils.sku.Attribute;
import com.zalsatro.skygames.utils.sku.FlowLayout;
import com.zalsatro.skygames.utils.sku.MySkuAdapter;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.hot_recy)
    RecyclerView hotRecy;
    private HotSearchAdapter hotAdapter;
    /**
     * The adapter is built over this same list object, so it is only cleared and refilled in place
     * and then followed by notifyDataSetChanged. Assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<GameDetailsRandListEntity> hotList = new ArrayList<>();
    @BindView(R.id.history_recy)
    RecyclerView historyRecy;
    private HistorySearchAdapter historyAdapter;
    private List<String> historyList = new ArrayList<>();
    private CacheUtils cacheUtils;
    @BindView(R.id.aty_search_tag1)
    TagFlowLayout tag;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_search);
    }

    @Override
    protected void initUI() {
        // initEvent uses cacheUtils, hotAdapter and historyAdapter without null checks, so this
        // setup has to run before it.
        cacheUtils = new CacheUtils(this);
        hotRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HotSearchAdapter(R.layout.item_hot_search, hotList);
        hotRecy.setAdapter(hotAdapter);
        // Each stored row is a map whose "name" entry is the keyword. A row without that key adds
        // null to the list.
        List<HashMap<String, String>> list = cacheUtils.searchAll();
        historyList.clear();
        for (HashMap<String, String> map : list) {
            historyList.add(map.get("name"));
        }
        historyRecy.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistorySearchAdapter(R.layout.item_history_search, historyList);
        historyRecy.setAdapter(historyAdapter);
    }

    /**
     * Reuses the same history list the adapter holds, so only a notify is needed after it is
     * refilled.
     */
    private void setHisData() {
        List<HashMap<String, String>> list = cacheUtils.searchAll();
        historyList.clear();
        for (HashMap<String, String> map : list) {
            historyList.add(map.get("name"));
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        getHistoryData();
    }

    @Override
    protected void initEvent() {
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action even when the box is empty. Other
                // editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastMessage("请输入查询关键字");
                    } else {
                        // del runs before add for the same word, here and on every other search
                        // path.
                        cacheUtils.del(content);
                        cacheUtils.add(content);
                        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        intent.putExtra("content", content);
                        // Request code 101 is passed, but onActivityResult checks only the result
                        // code.
                        startActivityForResult(intent, 101);
                        KeywordsUtils.closeKeybord(edSearch, SearchActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes historyList directly, which stays in step with the adapter
                // because both share the list.
                cacheUtils.del(historyList.get(position));
                cacheUtils.add(historyList.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("content", historyList.get(position));
                // This opens the results through myStartActivity rather than
                // startActivityForResult, so onActivityResult does not reload the history on
                // return from this path.
                myStartActivity(SearchResultActivity.class, bundle);
            }
        });

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The game's name goes into the search history even though the tap opens the
                // game's details, not a search.
                cacheUtils.del(hotList.get(position).getName());
                cacheUtils.add(hotList.get(position).getName());
                Intent intent = new Intent(SearchActivity.this, GameDetailsActivity.class);
                intent.putExtra("gameId", hotList.get(position).getId());
                startActivityForResult(intent, 101);
            }
        });
    }

    @OnClick({R.id.lin_back, R.id.lin_my_search, R.id.img_refresh, R.id.img_delete})
    public void onViewClicked(View view) {
        // All four ids reach here through the one listener set up by the view binder.
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.lin_my_search:
                String content = edSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastMessage("请输入查询关键字");
                } else {
                    cacheUtils.del(content);
                    cacheUtils.add(content);
                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra("content", content);
                    startActivityForResult(intent, 101);
                    KeywordsUtils.closeKeybord(edSearch, SearchActivity.this);
                }
                break;
            case R.id.img_refresh:
                exchangeHotGames();
                break;
            case R.id.img_delete:
                // Clearing the store alone would leave stale rows on screen, so setHisData
                // rebuilds the list from the now-empty cache.
                cacheUtils.clearAllData();
                setHisData();
                break;
        }
    }

    /**
     * Shows the server's hot keywords as tags in the flow layout. Tapping one searches that word
     * just as the search box does.
     */
    private void chooseNorms(final List<String> list) {
        Attribute attribute = new Attribute();
        List<String> aliasName = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            aliasName.add(list.get(i));
        }
        // The same list object is set as both the alias and the failure alias names.
        attribute.setAliasName(aliasName);
        attribute.setFailureAliasName(aliasName);

        final MySkuAdapter mAdapter = new MySkuAdapter(attribute, this);
        tag.setAdapter(mAdapter);
        tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The list is final so that the click listener reads the words that were shown. A
                // position maps straight to list, for example tag 2 searches list.get(2).
                cacheUtils.del(list.get(position));
                cacheUtils.add(list.get(position));
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("content", list.get(position));
                startActivityForResult(intent, 101);
                return false;
            }
        });
    }

    // Loads the hot games and hot search words shown on this screen
    private void getHistoryData() {
        // Passes null params, so the request carries no parameters. The response fills both the
        // hot-game row and the keyword tags through setData.
        HttpUtils.getInstance().post(null, "Game/gameSearch", new AllCallback<SearchBean>(SearchBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(SearchBean bean) {
                if (null != bean) {
                    // Only code 200 with non-null data reaches setData. Any other code shows a
                    // toast and logs the server message.
                    if (200 == bean.getCode()) {
                        if (null != bean.getData()) {
                            SearchActivity.this.setData(bean.getData());
                        } else {
                            ToastMessage("没有游戏内容");
                        }
                    } else {
                        ToastMessage("打开游戏失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("打开游戏失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Runs on the response callback and rebuilds hotList and the tag layout from the same reply.
     */
    private void setData(SearchBean.DataBean bean) {
        hotList.clear();
        // A null or empty game list skips notifyDataSetChanged.
        if (null != bean.getGame_list() && bean.getGame_list().size() > 0) {
            hotList.addAll(bean.getGame_list());
            hotAdapter.notifyDataSetChanged();
        }
        // The tags are only replaced when words arrive. An empty word list keeps whatever tags
        // were shown before.
        if (null != bean.getWord_list() && bean.getWord_list().size() > 0) {
            chooseNorms(bean.getWord_list());
        }
    }

    private void exchangeHotGames() {
        Map<String, String> params = new HashMap<>();
        // The refresh request always sends game_id "0".
        params.put("game_id", "0");
        HttpUtils.getInstance().post(params, "Game/getGameInfoRandList", new AllCallback<ExchangeHotHandTourBean>(ExchangeHotHandTourBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(ExchangeHotHandTourBean bean) {
                if (null != bean) {
                    if (200 == bean.getCode()) {
                        // The old games are dropped as soon as the code is 200, so a reply with
                        // no data leaves the row empty.
                        hotList.clear();
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            hotList.addAll(bean.getData());
                        }
                        hotAdapter.notifyDataSetChanged();
                    } else {
                        ToastMessage("出错啦，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("出错啦，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started from here that finishes with result code 101 reloads the history,
        // whatever request code it was started with.
        if (101 == resultCode) {
            setHisData();
        }
    }

    @Override
    protected void startFunction() {

    }
}

/*
 * Search landing screen that shows hot games in a four-column grid, keyword tags in a
 * TagFlowLayout and the locally cached search history. initData fetches the hot games and tags
 * from Game/gameSearch, and the refresh icon replaces the hot games with a list from
 * Game/getGameInfoRandList. A search from typing, history or tags deletes and re-adds the keyword
 * in CacheUtils, then opens SearchResultActivity, or LuckSkinRotateActivity for two special
 * keywords. A hot-game tap opens GameDetailsActivity instead. initEvent uses the adapters created
 * in initUI. When a child screen returns result code 101, the history list is reloaded from the
 * cache.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.mine.LuckSkinRotateActivity;
import com.ixvozo.aiwanzhu.box.bean.GameDetailsRandInfoBean;
import com.ixvozo.aiwanzhu.box.bean.GameExchangeRefreshBean;
import com.ixvozo.aiwanzhu.box.bean.GameSearchBean;
import com.ixvozo.aiwanzhu.box.bean.GameSearchDataBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchHistoryAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchHotAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.SearchTagAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.tag.Attribute;
import com.ixvozo.aiwanzhu.box.common.tag.TagFlowLayout;
import com.ixvozo.aiwanzhu.box.common.utils.CacheUtils;
import com.ixvozo.aiwanzhu.box.common.utils.KeywordsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    /**
     * Local store of past keywords; each record is a map whose "name" entry holds the keyword.
     */
    private CacheUtils cacheUtils;
    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Backing list of hotAdapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same list instance.
     */
    private List<GameDetailsRandInfoBean> hotList = new ArrayList<>();
    /**
     * Backing list of historyAdapter, rebuilt in place from the cache; assigning a new list here
     * would disconnect it from the adapter.
     */
    private List<String> historyList = new ArrayList<>();
    @BindView(R.id.aty_search_tag)
    TagFlowLayout tag;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_search);
    }

    @Override
    protected void initUI() {
        cacheUtils = new CacheUtils(this);
        hotAdapter = new SearchHotAdapter(this, R.layout.item_search_hot, hotList);
        rvHot.setAdapter(hotAdapter);
        // Four hot games per row.
        rvHot.setLayoutManager(new GridLayoutManager(this, 4));


        // Same loading steps as setHisData, but they run before historyAdapter exists, so no
        // notify is needed.
        historyList.clear();
        List<HashMap<String, String>> list = cacheUtils.searchAll();
        for (HashMap<String, String> map : list) {
            // Each cached record contributes its "name" value, in whatever order searchAll
            // returns.
            historyList.add(map.get("name"));
        }
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(this, R.layout.item_search_history, historyList);
        rvHistory.setAdapter(historyAdapter);
    }

    /**
     * Reloads history from the cache into the existing list and redraws it; called after clearing
     * the history and after a child screen returns 101.
     */
    private void setHisData() {
        historyList.clear();
        List<HashMap<String, String>> list = cacheUtils.searchAll();
        for (HashMap<String, String> map : list) {
            historyList.add(map.get("name"));
        }
        historyAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        // Only the hot games and tags come from the network; history was already read from the
        // cache in initUI.
        getHistoryData();

    }

    @Override
    protected void initEvent() {
        // Handles the keyboard's search action with the same three-way choice as the search button
        // in onViewClicked.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = edSearch.getText().toString().trim();
                // The input is trimmed, so whitespace-only text counts as empty and only shows a
                // prompt.
                if (TextUtils.isEmpty(keyword)) {
                    ToastMessage("请输入查询关键字！");
                } else if (keyword.equals("王者荣耀") || keyword.toUpperCase().equals("WZRY")) {
                    KeywordsUtils.closeKeyboard(edSearch, this);
                    startActivity(new Intent(this, LuckSkinRotateActivity.class));
                } else {
                    // del followed by add refreshes the keyword's cache entry before the results
                    // screen opens.
                    cacheUtils.del(keyword);
                    cacheUtils.add(keyword);
                    Intent intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("content", keyword);
                    // onActivityResult checks only the result code, so the history reloads when
                    // SearchResultActivity finishes with 101, which its back paths set.
                    startActivityForResult(intent, 101);
                    KeywordsUtils.closeKeyboard(edSearch, this);
                }
                // Returning true marks the search action as handled; any other editor action
                // returns false and gets default handling.
                return true;
            }
            return false;
        });
        historyAdapter.setOnItemClickListener(position -> {
            // Here the cache is updated before the special-keyword check, so the two special
            // keywords stay in history when tapped from it.
            cacheUtils.del(historyList.get(position));
            cacheUtils.add(historyList.get(position));
            if (historyList.get(position).equals("王者荣耀") || historyList.get(position).toUpperCase().equals("WZRY")) {
                KeywordsUtils.closeKeyboard(edSearch, this);
                Intent intent = new Intent(this, LuckSkinRotateActivity.class);
                intent.putExtra("content", historyList.get(position));
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("content", historyList.get(position));
                // Passes the tapped keyword as "content", the extra SearchResultActivity reads.
                myStartActivity(SearchResultActivity.class, bundle);
            }

        });
        hotAdapter.setOnItemClickListener(position -> {
            // A hot-game tap stores the game's name as a keyword but opens that game's details by
            // id rather than running a search.
            cacheUtils.del(hotList.get(position).getName());
            cacheUtils.add(hotList.get(position).getName());
            Intent intent = new Intent(this, GameDetailsActivity.class);
            intent.putExtra("gameId", hotList.get(position).getId());
            startActivityForResult(intent, 101);
        });
    }

    @Override
    protected void startFunction() {

    }

    /**
     * Click handler that SearchActivity_ViewBinding attaches to the back, search, refresh and
     * delete views.
     */
    @OnClick({R.id.lin_back, R.id.lin_my_search, R.id.img_refresh, R.id.img_delete})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.img_delete:
                // Wipes every cached keyword, then setHisData empties the visible list from the
                // now-empty cache.
                cacheUtils.clearAllData();
                setHisData();
                break;
            case R.id.img_refresh:
                //换一换热门游戏
                exchangeHotGames();
                break;
            case R.id.lin_my_search:
                // Search button: same rules as the keyboard action in initEvent, except the
                // special-keyword branch also passes the text as "content".
                String keyword = edSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastMessage("请输入查询关键字！");
                } else if (keyword.equals("王者荣耀") || keyword.toUpperCase().equals("WZRY")) {
                    KeywordsUtils.closeKeyboard(edSearch, this);
                    intent = new Intent(this, LuckSkinRotateActivity.class);
                    intent.putExtra("content", keyword);
                    startActivity(intent);
                } else {
                    cacheUtils.del(keyword);
                    cacheUtils.add(keyword);
                    intent = new Intent(this, SearchResultActivity.class);
                    intent.putExtra("content", keyword);
                    startActivityForResult(intent, 101);
                    KeywordsUtils.closeKeyboard(edSearch, this);
                }
                break;
        }
    }


    //游戏标签适配内容
    private void chooseNorms(List<String> data) {
        // Wraps the server's keyword list in an Attribute for SearchTagAdapter; the same copy
        // serves as both alias lists.
        Attribute attribute = new Attribute();
        List<String> aliasName = new ArrayList<>();
        // Copies data element by element; data itself is still read by the click listener below.
        for (int i = 0; i < data.size(); i++) {
            aliasName.add(data.get(i));
        }
        attribute.setAliasName(aliasName);
        attribute.setFailureAliasName(aliasName);

        SearchTagAdapter adapter = new SearchTagAdapter(attribute, this);
        tag.setAdapter(adapter);
        // A tag tap looks up the keyword at the tapped position in data, which has the same order
        // as the copy handed to the adapter.
        tag.setOnTagClickListener((view, position, parent) -> {
            cacheUtils.del(data.get(position));
            cacheUtils.add(data.get(position));
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("content", data.get(position));
            startActivityForResult(intent, 101);
            return false;
        });
    }

    //网络请求
    private void getHistoryData() {
        // Posts with no parameters. Failures are ignored, which leaves the grid and tags empty.
        HttpUtils.getInstance().post(null, "Game/gameSearch", new AllCallback<GameSearchBean>(GameSearchBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(GameSearchBean bean) {
                if (bean != null) {
                    // Only code 200 is used; any other code leaves the screen unchanged without a
                    // message.
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            SearchActivity.this.setData(bean.getData());
                        } else {
                            ToastMessage("没有游戏内容！");
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the hot grid and the tags from one response. hotAdapter is notified only when the game
     * list is non-empty, and the tags are rebuilt only when word_list is non-empty.
     */
    private void setData(GameSearchDataBean data) {
        hotList.clear();
        if (data.getGame_list() != null && data.getGame_list().size() > 0) {
            hotList.addAll(data.getGame_list());
            hotAdapter.notifyDataSetChanged();
        }

        if (data.getWord_list() != null && data.getWord_list().size() > 0) {
            chooseNorms(data.getWord_list());
        }
    }

    //换一换热门游戏
    private void exchangeHotGames() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", "0");
        HttpUtils.getInstance().post(map, "Game/getGameInfoRandList", new AllCallback<GameExchangeRefreshBean>(GameExchangeRefreshBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(GameExchangeRefreshBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // Unlike setData, the adapter is notified even when the new list is empty,
                        // so an empty reply clears the grid.
                        hotList.clear();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            hotList.addAll(bean.getData());
                        }
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to result code 101 from any child whatever the request code, because the child
        // may have changed the cached history.
        if (101 == resultCode) {
            setHisData();
        }
    }
}

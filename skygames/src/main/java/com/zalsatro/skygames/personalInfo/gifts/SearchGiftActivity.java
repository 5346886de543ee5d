/*
 * Searches gift packages by keyword and lists the results with pull-to-refresh and load more,
 * posting the keyword as package_name and a one-based page_curr to Game/giftSearch. The first
 * keyword comes from the launching intent. A new keyword is taken whenever the user searches from
 * the keyboard or the search icon, and that, like refresh or a successful claim, resets page to 1.
 * getHandGamesGiftsListData is the only fetch path. It remembers the page it asked for and ignores
 * replies that no longer match, then fills the list the adapter renders.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.content.Intent;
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
import com.zalsatro.skygames.bean.GiftsListBean;
import com.zalsatro.skygames.bean.ReceiveGiftPackageBean;
import com.zalsatro.skygames.common.myDownload.MyDownloadActivity;
import com.zalsatro.skygames.utils.KeywordsUtils;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchGiftActivity extends BaseActivity implements XRecyclerView.LoadingListener,MyHandGamesGiftsAdapter.getGiftsOnClickListener {

    @BindView(R.id.ed_search_content)
    EditText edContent;
    @BindView(R.id.recy)
    MyRecyclerView recy;

    private List<GiftsListBean.DataEntity.GiftsListEntity> list=new ArrayList<>();
    private MyHandGamesGiftsAdapter adapter;

    private int page=1;
    /**
     * The keyword last searched, which refresh and load more reuse. Editing the box without
     * searching does not change what later pages query.
     */
    private String content="";
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_search_gifts);
    }

    @Override
    protected void initUI() {
        // The launch intent must carry extras. Its searchContent value becomes both the first
        // query and the box text, with the cursor placed after it.
        content=getIntent().getExtras().getString("searchContent");
        edContent.setText(content);
        edContent.setSelection(edContent.length());
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        // Same adapter and row layout as the my-gifts list. This activity receives the adapter's
        // claim taps in getGifts.
        adapter=new MyHandGamesGiftsAdapter(R.layout.item_my_hand_games_gifts,list,this);
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setIcon(R.mipmap.img_no_data);
        emptyPageView.setMsg("暂时没有数据哦");
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getHandGamesGiftsListData();
    }

    @Override
    protected void initEvent() {
        edContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed. Other actions return false and
                // keep their default behaviour.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    content=edContent.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        ToastMessage("请输入查询关键字");
                    }else {
                        page=1;
                        getHandGamesGiftsListData();
                        KeywordsUtils.closeKeybord(edContent,SearchGiftActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void startFunction() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GiftPackageDetailsActivity.class);
                // The click position is shifted down by one before indexing list. The detail
                // screen gets that item's id under giftPackageId and is started with request code
                // 101.
                intent.putExtra("giftPackageId", list.get(position-1).getId());
                startActivityForResult(intent,101);
            }
        });
    }

    @OnClick({R.id.ll_back_layout, R.id.img_search, R.id.lin_my_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back_layout:
                finish();
                break;
            case R.id.img_search:
                // As on the keyboard action, the text is trimmed, so a keyword made only of spaces
                // counts as empty.
                content=edContent.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastMessage("请输入搜索关键字");
                }else {
                    page=1;
                    getHandGamesGiftsListData();
                    KeywordsUtils.closeKeybord(edContent,SearchGiftActivity.this);
                }
                break;
            case R.id.lin_my_download:
                myStartActivity(MyDownloadActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page=1;
        getHandGamesGiftsListData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. It is rolled back on error but not past the last page.
        page++;
        getHandGamesGiftsListData();
    }

    @Override
    public void getGifts(String giftId) {
        Map<String,String> params=new HashMap<>();
        params.put("game_package_id",giftId);
        receiveGiftPackage(params);
    }

    private void getHandGamesGiftsListData() {
        Map<String,String> params=new HashMap<>();
        params.put("package_name",content);
        params.put("page_curr",""+page);
        // Snapshot of the page this request asks for. The callbacks compare it with the live page
        // to see whether a newer search, refresh or load more has moved on. Example: load more
        // sets page to 3, then a pull-to-refresh sets it to 1 before the page-3 reply arrives.
        // That reply sees 3 != 1 and is dropped, so it cannot append onto the new page-1 list.
        final int requestPage=page;
        HttpUtils.getInstance().post(params, "Game/giftSearch", new AllCallback<GiftsListBean>(GiftsListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Rolls back only when this request is still the current one and not page 1, so a
                // stale failure cannot undo a newer page change.
                if(requestPage==page && page>1){
                    page--;
                }
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(GiftsListBean giftsListBean) {
                // A dropped reply returns before stopping the indicators, leaving them to the
                // callbacks of the request that matches.
                if(requestPage!=page){
                    return;
                }
                recy.loadMoreComplete();
                recy.refreshComplete();
                if(giftsListBean!=null){
                    if(200==giftsListBean.getCode()){
                        if(giftsListBean.getData()!=null){
                            // A first-page reply replaces the previous results, including those of
                            // an earlier keyword.
                            if(page==1){
                                list.clear();
                            }
                            // Example: with page_total 2, a load more to page 3 shows the toast
                            // and appends nothing. page stays 3, so the next load more asks for
                            // page 4.
                            if(page>giftsListBean.getData().getPage_total() && page>1){
                                ToastMessage("没有更多数据");
                            }else {
                                list.addAll(giftsListBean.getData().getInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        ToastMessage(giftsListBean.getMessage());
                    }
                }else {
                    ToastMessage("搜索失败，请稍后重试");
                }
            }
        });
    }

    private void receiveGiftPackage(Map<String, String> params) {
        HttpUtils.getInstance().post(params,"Game/giftGet", new AllCallback<ReceiveGiftPackageBean>(ReceiveGiftPackageBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(ReceiveGiftPackageBean receiveGiftPackageBean) {
                if(receiveGiftPackageBean!=null){
                    if(200==receiveGiftPackageBean.getCode()){
                        ToastMessage(receiveGiftPackageBean.getMessage());
                        // A successful claim shows the server message and reloads the current
                        // keyword from page 1.
                        page=1;
                        getHandGamesGiftsListData();
                    }else {
                        ToastMessage(receiveGiftPackageBean.getMessage());
                    }
                }else {
                    ToastMessage("领取礼包失败，请稍后重试");
                }
            }
        });
    }
}

/*
 * Shows the user's game gift packages in a pull-to-refresh, load-more list fed page by page from
 * the Game/giftAllList endpoint. Pull-to-refresh, a claim and a 101 result from the detail screen
 * all reset page to 1 and fetch again, while load more advances page. getHandGamesGiftsListData is
 * the single fetch path, and its callback either replaces or extends the shared list before
 * notifying the adapter. Claims reach getGifts from the adapter and are posted to Game/giftGet,
 * and a successful claim copies the returned code to the clipboard.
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
import com.zalsatro.skygames.bean.GiftsListBean;
import com.zalsatro.skygames.bean.ReceiveGiftPackageBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyHandGamesGiftsFragment extends BaseFragment implements XRecyclerView.LoadingListener,MyHandGamesGiftsAdapter.getGiftsOnClickListener {
    @BindView(R.id.recy)
    MyRecyclerView recy;

    /**
     * This list is handed to the adapter by reference, so it is only mutated in place with clear
     * and addAll and never reassigned, and notifyDataSetChanged is then enough to redraw.
     */
    private List<GiftsListBean.DataEntity.GiftsListEntity> list=new ArrayList<>();
    private MyHandGamesGiftsAdapter adapter;

    /**
     * One-based index of the page most recently requested, sent to the server as the string
     * page_curr.
     */
    private int page=1;
    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_refresh_list);
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initUI() {
        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        // The fragment registers itself as the claim listener, so claim taps in the rows arrive in
        // getGifts.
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GiftPackageDetailsActivity.class);
                // The click position is shifted down by one before indexing list, so the row
                // reported at position 1 opens list item 0. The detail screen gets that item's id
                // under giftPackageId and is started with request code 101.
                intent.putExtra("giftPackageId", list.get(position-1).getId());
                startActivityForResult(intent,101);
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        getHandGamesGiftsListData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. It is rolled back on error but not when the server reports no
        // more pages.
        page++;
        getHandGamesGiftsListData();
    }

    @Override
    public void getGifts(String giftId) {
        Map<String,String> params=new HashMap<>();
        params.put("game_package_id",giftId);
        receiveGiftPackage(params);
    }

    public void getMyHandGamesGiftsContent() {
        page=1;
        getHandGamesGiftsListData();
    }
    private void getHandGamesGiftsListData() {
        Map<String,String> params=new HashMap<>();
        params.put("page_curr",""+page);
        HttpUtils.getInstance().post(params, "Game/giftAllList", new AllCallback<GiftsListBean>(GiftsListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the load-more increment so the failed page is asked for again next time.
                // Page 1 is never decremented, so page never drops below 1.
                if(page>1){
                    page--;
                }
                // Both indicators are stopped because the request may have come from either
                // pull-to-refresh or load more.
                recy.loadMoreComplete();
                recy.refreshComplete();
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","e=="+e);
            }

            @Override
            public void onResponse(GiftsListBean giftsListBean) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if(giftsListBean!=null){
                    if(200==giftsListBean.getCode()){
                        if(giftsListBean.getData()!=null){
                            // A first-page reply replaces the list. For page 1 the end-of-data
                            // test below can never pass, so the list is always cleared and then
                            // refilled.
                            if(page==1){
                                list.clear();
                            }
                            // Example: with page_total 3, a load more that raised page to 4 lands
                            // here, since 4 > 3 and 4 > 1, so only the toast is shown and nothing
                            // is appended. With page_total 0 on page 1 the second test fails, so
                            // the reply's info is still added.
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
                    ToastMessage("获取数据失败，请稍后重试");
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
                        // A successful claim reloads from page 1. The reload starts before the
                        // activity check, so it still runs when getActivity() is null and only the
                        // clipboard step is skipped.
                        page=1;
                        getHandGamesGiftsListData();
                        if(getActivity()==null){
                            return;
                        }
                        // The code from the claim reply is placed on the system clipboard, and the
                        // toast adds a note that it was copied.
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label",receiveGiftPackageBean.getData().getCode() );
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastMessage(receiveGiftPackageBean.getMessage()+"，并已复制到粘贴板！");
                    }else {
                        ToastMessage(receiveGiftPackageBean.getMessage());
                    }
                }else {
                    ToastMessage("领取礼包失败，请稍后重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not the request code. Any result of 101 reloads the
        // list from page 1.
        if(101==resultCode){
            getMyHandGamesGiftsContent();
        }
    }
}

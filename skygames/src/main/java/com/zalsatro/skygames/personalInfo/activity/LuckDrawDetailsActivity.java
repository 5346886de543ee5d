/*
 * Lists the user's prize-draw records in a pull-to-refresh, load-more recycler backed by list.
 * page is the shared cursor: onRefresh resets it to 1 and onLoadMore advances it.
 * getLuckDrawDetailsListData posts page to Personal/meteorLotteryLog and merges the reply into
 * list, clearing it first when page is 1. The title-bar help icon opens a dialog whose text starts
 * as a local message and is replaced by the server message on each 200 reply. Tapping a record
 * whose status equals 联系客服 opens a chat with the service number read from shared preferences.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.base.BaseDialog;
import com.zalsatro.skygames.bean.LuckDrawListBean;
import com.zalsatro.skygames.personalInfo.adapter.LuckDrawDetailsAdapter;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.view.EmptyPageView;
import com.zalsatro.skygames.view.MyRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LuckDrawDetailsActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    @BindView(R.id.recy)
    MyRecyclerView recy;

    private LuckDrawDetailsAdapter adapter;
    private int page = 1;
    private ImageView imgTitleRight;
    private String helpContent;
    /**
     * Shared with the adapter: it is changed in place and followed by notifyDataSetChanged, so
     * assigning a new list here would disconnect it from the adapter.
     */
    private List<LuckDrawListBean.DataBean.InfoBean> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_luck_draw_details);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("中奖记录");

        // serviceQQ is read from shared preferences with a fallback; the item click handler reads
        // the same key again.
        helpContent = "抽中抵用券或实物奖品请联系客服（QQ："+ SharedPreferencesUtils.getParam("serviceQQ","1234567890")+"）领取奖励。";
        imgTitleRight = findViewById(R.id.img_title_right);
        imgTitleRight.setImageResource(R.mipmap.icon_help_and_intro_orange);

        recy.setPullRefreshEnabled(true);
        recy.setLoadingMoreEnabled(true);
        recy.setLoadingListener(this);
        adapter = new LuckDrawDetailsAdapter(R.layout.item_luck_draw_details, list);

        // The adapter shows this view while list has no items, for example before the first reply
        // arrives.
        EmptyPageView emptyPageView = new EmptyPageView(getActivity());
        emptyPageView.setMsg("暂时没有数据哦~");
        emptyPageView.setIcon(R.mipmap.img_no_data);
        adapter.setEmptyView(emptyPageView);
        recy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getLuckDrawDetailsListData();
    }

    @Override
    protected void initEvent() {
        imgTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // helpContent is read at tap time, so a tap after a 200 reply shows the server's
                // message rather than the initial text.
                showIntroDia(helpContent);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is reduced by one before indexing list. Only a record whose
                // status equals 联系客服 launches the chat; other records ignore the tap.
                if(list.get(position-1).getStatus().equals("联系客服")){
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin="+ SharedPreferencesUtils.getParam("serviceQQ","1234567890");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next reply clear list before adding, so a refresh replaces the
        // records rather than appending to them.
        page = 1;
        getLuckDrawDetailsListData();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request; the callbacks step it back on failure so that the
        // same page is requested again next time.
        page++;
        getLuckDrawDetailsListData();
    }

    //展示介绍的dialog
    private void showIntroDia(String content) {
        final AlertDialog dia = BaseDialog.createDialog(this, R.layout.dia_help_and_intro, Gravity.CENTER);
        final TextView tvContent = dia.findViewById(R.id.tv_content);
        final TextView tvBtn = dia.findViewById(R.id.tv_btn);
        // Html.fromHtml lets the help text carry markup, which matters once it holds the server
        // message.
        tvContent.setText(Html.fromHtml(content));
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    //中奖记录
    private void getLuckDrawDetailsListData() {
        // Without a logged-in user no request is made, but both loading indicators are still
        // stopped so a pull or load-more spinner does not stay visible.
        if (!MApplication.getInstance().getUserIsLogin()){
            recy.loadMoreComplete();
            recy.refreshComplete();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // page_curr is sent as a decimal string, e.g. page 3 becomes "3".
        map.put("page_curr", page + "");
        HttpUtils.getInstance().post(map, "Personal/meteorLotteryLog", new AllCallback<LuckDrawListBean>(LuckDrawListBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // Both indicators are stopped on every outcome, because either a refresh or a
                // load-more may have started this request.
                recy.loadMoreComplete();
                recy.refreshComplete();
                // Rolling back keeps page at the last loaded page. For example, a failed request
                // for page 3 leaves page at 2, and the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(LuckDrawListBean response) {
                recy.loadMoreComplete();
                recy.refreshComplete();
                if (response != null) {
                    if (200 == response.getCode()) {
                        // Any 200 reply replaces the help dialog text with the server message,
                        // even when data is null.
                        helpContent = response.getMessage();
                        if(response.getData()!=null) {
                            // Page 1 comes from a refresh or the first load, so its records
                            // replace the old ones.
                            if (page == 1) {
                                list.clear();
                            }

                            // A load-more past the server's page_total shows a toast and adds
                            // nothing. For example, with page_total 3 the reply for page 4 leaves
                            // list as it was. Page 1 always passes this check, even when
                            // page_total is 0.
                            if (page > response.getData().getPage_total() && page > 1) {
                                ToastMessage("没有更多数据");
                                return;
                            }
                            list.addAll(response.getData().getInfo());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastMessage("数据获取失败，请稍后重试");
                        LogUtil.e("Test",response.getMessage());
                    }
                } else {
                    // 返回值解析错误
                    ToastMessage("获取数据失败，请稍后重试");
                }

            }
        });
    }
}

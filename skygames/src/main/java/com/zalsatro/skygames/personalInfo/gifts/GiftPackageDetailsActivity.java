/*
 * Shows one gift package. The id from the starting intent is posted to Game/giftDetail, and
 * setData fills a header with the game icon, name, remaining count with progress bar, title, claim
 * time, content and usage steps, while related packages fill the main list below it.
 * setContentView inflates the header and finds its views, initUI attaches the two adapters,
 * initData starts the fetch and initEvent wires the clicks, so each step relies on objects an
 * earlier one created. Claiming posts to Game/giftGet, copies any returned code to the clipboard
 * and refetches the details to redraw the state.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.GiftPackageDetailsBean;
import com.zalsatro.skygames.bean.ReceiveGiftPackageBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.glide.GlideImageLoadUtils;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GiftPackageDetailsActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView recy;


    /**
     * Inflated without a parent and handed to packageAdapter as its header, so the header scrolls
     * with the related list instead of sitting in the activity layout.
     */
    private View headView;
    private RoundRectImageView gameImg;
    private TextView tvGameName;
    private TextView tvReceiveProgress;
    private ProgressBar progress;
    private TextView tvReceiveBtn;
    private TextView tvPackageName;
    private TextView tvReceiveTime;
    private TextView tvPackageContent;
    private LinearLayout llUseIntro;
    private RecyclerView useIntroRecy;
    private TextView tvAboutGift;
    /**
     * Both lists belong to this activity and are passed to their adapters, so setData changes them
     * in place and then notifies the adapter instead of building new lists.
     */
    private List<GiftPackageDetailsBean.DataBean.RelatedPackageListBean> packageList = new ArrayList<>();
    private GiftPackageDetailsAdapter packageAdapter;
    private UsePackageIntroAdapter introAdapter;
    private List<String> introList = new ArrayList<>();

    /**
     * Set from the details response and empty until one with a game id arrives, so opening the
     * game page before that sends an empty id.
     */
    private String gameId = "";
    private String packageId = "";
    /**
     * Holds the last package_get value from the server; "0" makes claim taps do nothing.
     */
    private String packageGet = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_gift_package);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_gift_package, null);
        gameImg = headView.findViewById(R.id.round_rect_img);
        tvGameName = headView.findViewById(R.id.tv_name);
        tvReceiveProgress = headView.findViewById(R.id.tv_progress);
        progress = headView.findViewById(R.id.progress);
        tvReceiveBtn = headView.findViewById(R.id.tv_receive_btn);
        tvPackageName = headView.findViewById(R.id.tv_package_title);
        tvReceiveTime = headView.findViewById(R.id.tv_receive_time);
        tvPackageContent = headView.findViewById(R.id.tv_package_content);
        llUseIntro = headView.findViewById(R.id.ll_use_intro);
        useIntroRecy = headView.findViewById(R.id.use_intro_recy);
        tvAboutGift = headView.findViewById(R.id.tv_about_gift);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("礼品详情");

        // The id under giftPackageId drives both requests; the related-package click uses the same
        // key to open this screen for another package.
        packageId = getIntent().getExtras().getString("giftPackageId");

        useIntroRecy.setLayoutManager(new LinearLayoutManager(this));
        introAdapter = new UsePackageIntroAdapter(R.layout.item_gift_package_use_intro, introList);
        useIntroRecy.setAdapter(introAdapter);

        recy.setLayoutManager(new LinearLayoutManager(this));
        packageAdapter = new GiftPackageDetailsAdapter(R.layout.item_about_gift_package, packageList);
        recy.setAdapter(packageAdapter);
        // Places headView above the related rows in recy.
        packageAdapter.setHeaderView(headView);
    }

    @Override
    protected void initData() {
        getGiftPackageDetailsData();
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initEvent() {

        tvReceiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users only get the login screen; no claim request is sent on this
                // tap.
                if (!MApplication.getInstance().getUserIsLogin()) { //没有登录跳转到登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // A package_get of "0" leaves the tap without effect; any other value,
                    // including the empty default before details load, sends a claim for
                    // packageId.
                    if ("0".equals(packageGet)) {
                        return;
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("game_package_id", packageId);
                        receiveGiftPackage(params);
                    }
                }
            }
        });

        packageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens another copy of this activity for the tapped related package, so details
                // screens can stack.
                bundle.putString("giftPackageId", packageList.get(position).getId());
                myStartActivity(GiftPackageDetailsActivity.class, bundle);
            }
        });
    }


    /**
     * Bound by the view binder to bottom_layout, this opens the game's detail page with the gameId
     * from the last details response.
     */
    @OnClick(R.id.bottom_layout)
    public void onViewClicked() {

        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        myStartActivity(GameDetailsActivity.class, bundle);
    }


    //获取游戏礼包详情
    private void getGiftPackageDetailsData() {
        // Called from initData and again after each successful claim, so the whole screen is
        // redrawn from fresh server data each time.
        Map<String, String> params = new HashMap<>();
        params.put("game_package_id", packageId);


        HttpUtils.getInstance().post((Map<String, String>) params, "Game/giftDetail", new AllCallback<GiftPackageDetailsBean>(GiftPackageDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(GiftPackageDetailsBean response) {
                if (response != null) {
                    // Only code 200 with a non-null data object reaches setData; other codes show
                    // the server message, and a null response shows a generic failure toast.
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {

                            setData(response.getData());


                        } else {
                            ToastMessage("没有礼包内容");
                        }

                    } else {

                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取礼包详情失败，请稍后重试");
                }

            }

        });
    }

    /**
     * Each field is applied only when non-empty. An empty icon, title, time or content hides its
     * view, while an empty game id or name keeps the previous value.
     */
    private void setData(GiftPackageDetailsBean.DataBean data) {
        if (!TextUtils.isEmpty(data.getGame_id())) {
            gameId = data.getGame_id();
        }
        if (!TextUtils.isEmpty(data.getGame_icon())) {
            GlideImageLoadUtils.showImageViewAsBitmap(this, 0, data.getGame_icon(), gameImg);
        } else {
            gameImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getName())) {
            tvGameName.setText(data.getName());
        }
        // Missing counts default to "0". For example, curr "3" and total "10" render as the
        // remaining label followed by 3/10 in colour, with a bar of max 10 filled to 3; with both
        // missing, the bar gets max 0.
        String curr = "0";
        String total = "0";
        if (!TextUtils.isEmpty(data.getCurr())) {
            curr = data.getCurr();
        }
        if (!TextUtils.isEmpty(data.getTotal())) {
            total = data.getTotal();
        }

        String removeStr = "剩余：" + "<font color='#FFBDC7'>" + curr + "/" + total + "</font>";

        tvReceiveProgress.setText(Html.fromHtml(removeStr));
        progress.setMax(Integer.parseInt(total));
        progress.setProgress(Integer.parseInt(curr));

        if (!TextUtils.isEmpty(data.getPackage_get())) {
            packageGet = data.getPackage_get();
            // Only "0" and "1" change the button background; other values keep the current one,
            // and an empty value leaves packageGet unchanged.
            if ("0".equals(packageGet)) {
                tvReceiveBtn.setBackgroundResource(R.drawable.circle_gray_bg);
            } else if ("1".equals(packageGet)) {
                tvReceiveBtn.setBackgroundResource(R.drawable.shape_change_left_btn_bg);
            }
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvPackageName.setText(data.getTitle());
        } else {
            tvPackageName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTime())) {
            String reveTime = "领取时间：" + "<font color='#D56245'>" + data.getTime() + "</font>";
            tvReceiveTime.setText(Html.fromHtml(reveTime));
        } else {
            tvReceiveTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            tvPackageContent.setText(data.getContent());
        } else {
            tvPackageContent.setVisibility(View.GONE);
        }

        // Both lists are cleared before refilling so that a refetch after claiming does not
        // duplicate rows.
        packageList.clear();
        introList.clear();

        // The usage section is shown only when the server sends at least one step.
        if (data.getDesc() != null && data.getDesc().size() > 0) {
            llUseIntro.setVisibility(View.VISIBLE);
            introList.addAll(data.getDesc());
            introAdapter.notifyDataSetChanged();
        } else {
            llUseIntro.setVisibility(View.GONE);
        }

        // The related-gifts heading follows the related list: it is visible with rows and hidden
        // without them.
        if (data.getRelated_package_list() != null && data.getRelated_package_list().size() > 0) {
            packageList.addAll(data.getRelated_package_list());
            packageAdapter.notifyDataSetChanged();
            tvAboutGift.setVisibility(View.VISIBLE);
        }else{
            tvAboutGift.setVisibility(View.GONE);
        }

    }

    //领取礼包
    private void receiveGiftPackage(Map<String, String> params) {
        // A 200 response always triggers a refetch; the clipboard copy and success toast happen
        // only when the response carries a code string.
        HttpUtils.getInstance().post((Map<String, String>) params, "Game/giftGet", new AllCallback<ReceiveGiftPackageBean>(ReceiveGiftPackageBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "e==" + e);
            }

            @Override
            public void onResponse(ReceiveGiftPackageBean response) {
                if (response != null && response.getCode() == 200) {

                    if (response.getData() != null && response.getData().getCode() != null) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", response.getData().getCode()));
                        ToastMessage(response.getMessage() + "，并已复制到粘贴板！");
                    }
                    getGiftPackageDetailsData();


                } else {
                    ToastMessage("领取礼包失败，请稍后重试");
                }
            }

        });

    }

    @Override
    protected void goBack() {
        // Result 101 is set on both exit paths, the title back action here and the hardware back
        // key below, so the caller receives it however the user leaves.
        setResult(101);
        super.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

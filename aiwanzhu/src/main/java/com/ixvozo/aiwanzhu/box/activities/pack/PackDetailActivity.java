/*
 * Shows one gift pack in a header above a list of related packs, and lets a logged-in user claim
 * the pack. getGiftPackageDetailsData posts the packid to Game/giftDetail, and setData fills the
 * header and replaces both lists. Claiming posts to Game/giftGet. On success it reloads the
 * details and copies the returned code to the clipboard. initUI needs the header widgets found in
 * setContentView, and initEvent needs tvReceiveBtn and packageAdapter from those earlier steps.
 * Both back paths set result 101.
 */
package com.ixvozo.aiwanzhu.box.activities.pack;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.PackDetailsBean;
import com.ixvozo.aiwanzhu.box.bean.PackDetailsDataBean;
import com.ixvozo.aiwanzhu.box.bean.PackDetailsRelatedInfoBean;
import com.ixvozo.aiwanzhu.box.bean.PackReceiveBean;
import com.ixvozo.aiwanzhu.box.common.adapter.PackAboutAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.PackUseIntroAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 礼包详情
 */
public class PackDetailActivity extends BaseActivity {

    /**
     * The outer list. Every detail widget lives in its adapter header, not in this layout.
     */
    @BindView(R.id.rv_pack_detail)
    RecyclerView rvPackDetail;
    private View headView;
    private GameIconView imgAppIcon;
    private TextView tvGameName, tvReceiveProgress, tvReceiveBtn, tvPackageName, tvReceiveTime;
    private TextView tvPackageContent, tvAboutGift;
    private RecyclerView rvIntro;
    private ProgressBar progress;//剩余进度条
    private LinearLayout llUseIntro;//使用说明

    /**
     * The same list instance is handed to introAdapter, so it is edited in place and then
     * notified.
     */
    private List<String> introList = new ArrayList<>(); //使用说明集合
    /**
     * Shared with packageAdapter. The item click reads it by position to open the tapped pack.
     */
    private List<PackDetailsRelatedInfoBean> packageList = new ArrayList<>();
    private PackUseIntroAdapter introAdapter; //使用说明适配器
    private PackAboutAdapter packageAdapter;

    /**
     * Stays empty until details supply a game id, so the bottom bar opens game details with an
     * empty id if tapped before then.
     */
    private String gameId = "";
    private String packageId = "";
    /**
     * "0" greys out the button and blocks the click, and "1" enables it. It stays empty until
     * details load, so a click before then still sends a request.
     */
    private String packageGet = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_pack_detail);

        // Inflated with no parent. initUI attaches it to the list as the adapter header, so the
        // header widgets found below scroll with the related packs.
        headView = LayoutInflater.from(this).inflate(R.layout.view_header_pack, null);
        imgAppIcon = headView.findViewById(R.id.img_app_icon);
        tvGameName = headView.findViewById(R.id.tv_name);
        tvReceiveProgress = headView.findViewById(R.id.tv_progress);
        progress = headView.findViewById(R.id.progress);
        tvReceiveBtn = headView.findViewById(R.id.tv_receive_btn);
        tvPackageName = headView.findViewById(R.id.tv_package_title);
        tvReceiveTime = headView.findViewById(R.id.tv_receive_time);
        tvPackageContent = headView.findViewById(R.id.tv_package_content);
        llUseIntro = headView.findViewById(R.id.ll_use_intro);
        rvIntro = headView.findViewById(R.id.rv_intro);
        tvAboutGift = headView.findViewById(R.id.tv_about_gift);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("礼包详情");
        // The caller must pass the "giftPackageId" extra.
        packageId = getIntent().getExtras().getString("giftPackageId");
        // The usage notes get their own nested vertical list inside the header.
        rvIntro.setLayoutManager(new LinearLayoutManager(this));
        introAdapter = new PackUseIntroAdapter(this, R.layout.item_pack_intro, introList);
        rvIntro.setAdapter(introAdapter);
        rvPackDetail.setLayoutManager(new LinearLayoutManager(this));
        packageAdapter = new PackAboutAdapter(this, R.layout.item_pack_about, packageList);
        // The header is added before the adapter is attached, so it shows as the first row of the
        // outer list.
        packageAdapter.addHeaderView(headView);
        rvPackDetail.setAdapter(packageAdapter);
    }

    @Override
    protected void initData() {
        getGiftPackageDetailsData();
    }

    @Override
    protected void initEvent() {
        tvReceiveBtn.setOnClickListener(v -> {
            // Logged-out users are sent to login and no claim is sent.
            if (!MApplication.getInstance().getUserIsLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            if (packageGet.equals("0")) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The claim uses the same packid as the details request.
            params.put("packid", packageId);
            receiveGiftPackage(params);
        });
        // A related pack opens another instance of this same screen.
        packageAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("giftPackageId", packageList.get(position).getId());
            myStartActivity(PackDetailActivity.class, bundle);
        });
    }

    @Override
    protected void goBack() {
        // Result code 101 tells the caller to refresh.
        setResult(101);
        // The result is set before super.goBack, so the caller receives 101.
        super.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key reports the same 101 as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(101);
            finish();
        }
        // The key event still goes to super after finish.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The bottom bar opens the game this pack belongs to, using gameId from the last details load.
     */
    @OnClick(R.id.bottom_layout)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        myStartActivity(GameDetailsActivity.class, bundle);
    }

    /**
     * 获取礼包详情
     */
    private void getGiftPackageDetailsData() {
        Map<String, String> params = new HashMap<>();
        params.put("packid", packageId);
        // Each call posts the same packid. It runs once from initData and again after each
        // successful claim.
        HttpUtils.getInstance().post(params, "Game/giftDetail", new AllCallback<PackDetailsBean>(PackDetailsBean.class) {
            @Override
            public void onResponse(PackDetailsBean packDetailsBean) {
                // A null response is ignored, and onError below shows nothing.
                if (packDetailsBean != null) {
                    // Only code 200 with data fills the screen. Other codes show the server
                    // message.
                    if (200 == packDetailsBean.getCode()) {
                        if (packDetailsBean.getData() != null) {
                            setData(packDetailsBean.getData());
                        } else {
                            ToastMessage("没有礼包内容");
                        }
                    } else {
                        ToastMessage(packDetailsBean.getMessage());
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    private void setData(PackDetailsDataBean data) {
        // The network callback can arrive after the screen is closed, and views must not be
        // touched then.
        if (isDestroyed()) {
            return;
        }

        // An empty game id keeps the previous value instead of clearing it.
        if (!TextUtils.isEmpty(data.getGame_id())) {
            gameId = data.getGame_id();
        }

        // The icon is loaded from its address when present. Otherwise it is hidden.
        if (!TextUtils.isEmpty(data.getGame_icon())) {
            imgAppIcon.load(data.getGame_icon());
        } else {
            imgAppIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getName())) {
            tvGameName.setText(data.getName());
        }

        // curr and total default to "0" when empty. Both must be integer strings, or parseInt
        // throws NumberFormatException. For example, curr "12" and total "50" give "12/50" and a
        // bar filled to 12 of 50.
        String curr = "0";
        if (!TextUtils.isEmpty(data.getCurr())) {
            curr = data.getCurr();
        }
        String total = "0";
        if (!TextUtils.isEmpty(data.getTotal())) {
            total = data.getTotal();
        }
        // Html.fromHtml turns the font tag into a colored span around the count.
        String s = "剩余：<font color='#FFBDC7'>" + curr + "/" + total + "</font>";
        tvReceiveProgress.setText(Html.fromHtml(s));
        progress.setMax(Integer.parseInt(total));
        progress.setProgress(Integer.parseInt(curr));

        // Values other than "0" and "1" are stored but leave the button background as it was.
        if (!TextUtils.isEmpty(data.getPackage_get())) {
            packageGet = data.getPackage_get();
            if (packageGet.equals("0")) {
                tvReceiveBtn.setBackgroundResource(R.drawable.shape_gray_999999_30);
            } else if (packageGet.equals("1")) {
                tvReceiveBtn.setBackgroundResource(R.drawable.shape_gradient_orange_yellow_30);
            }
        }

        // Empty fields hide their view instead of showing blank text.
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvPackageName.setText(data.getTitle());
        } else {
            tvPackageName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTime())) {
            // The time is colored the same way as the remaining count.
            s = "领取时间：<font color='#D56245'>" + data.getTime() + "</font>";
            tvReceiveTime.setText(Html.fromHtml(s));
        } else {
            tvReceiveTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            tvPackageContent.setText(data.getContent());
        } else {
            tvPackageContent.setVisibility(View.GONE);
        }

        // Both lists are cleared before refilling, because details are reloaded after each receive
        // and would otherwise add duplicates.
        packageList.clear();
        introList.clear();
        if (data.getDesc() != null && data.getDesc().size() > 0) {
            llUseIntro.setVisibility(View.VISIBLE);
            introList.addAll(data.getDesc());
            introAdapter.notifyDataSetChanged();
        } else {
            // The adapter is notified even when the list is empty, so rows from an earlier load
            // disappear.
            introAdapter.notifyDataSetChanged();
            llUseIntro.setVisibility(View.GONE);
        }

        // The "related" label is shown only when there are related packs to follow it.
        if (data.getRelated_package_list() != null && data.getRelated_package_list().size() > 0) {
            packageList.addAll(data.getRelated_package_list());
            packageAdapter.notifyDataSetChanged();
            tvAboutGift.setVisibility(View.VISIBLE);
        } else {
            packageAdapter.notifyDataSetChanged();
            tvAboutGift.setVisibility(View.GONE);
        }

    }

    private void receiveGiftPackage(Map<String, String> params) {
        HttpUtils.getInstance().post(params, "Game/giftGet", new AllCallback<PackReceiveBean>(PackReceiveBean.class) {
            @Override
            public void onResponse(PackReceiveBean response) {
                // A null response gets the same failure toast as a network error.
                if (response == null) {
                    ToastMessage("领取礼包失败，请稍后重试");
                } else if (response.getCode() == 200) {
                    // Reloads details so the remaining count and button state update. The returned
                    // code is copied to the clipboard, so getData() must be non-null on 200.
                    getGiftPackageDetailsData();
                    // The claimed code is copied as plain text so the user can paste it in the
                    // game.
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", response.getData().getCode());
                    cm.setPrimaryClip(mClipData);
                    // The server message gets a note that the code was copied.
                    ToastMessage(response.getMessage() + "，并已复制到粘贴板！");
                } else {
                    ToastMessage(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast. The button state and details stay
                // unchanged.
                ToastMessage("领取礼包失败，请稍后重试");
            }
        });
    }

    @Override
    protected void startFunction() {
    }

}

/*
 * Shows the user's savings card status and lets them claim a daily bonus. On each onResume it
 * posts to Personal/getVipCardList, and setMoneySavingInfo fills the screen from the reply. The
 * reply shows either a buy panel or a member panel with expiry, bonus total, renew link and claim
 * button, plus rules text and a card list in a RecyclerView. The claim button posts to
 * Personal/getVipDailyWelfare, and setDailyGetStatus then updates the stored data and views
 * locally without refetching. The data field holds the last loaded reply and is shared by the
 * click handler and both update methods.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.bean.MoneySavingCardBean;
import com.ixvozo.aiwanzhu.box.bean.MoneySavingDailyGetBean;
import com.ixvozo.aiwanzhu.box.bean.MoneySavingDataBean;
import com.ixvozo.aiwanzhu.box.bean.MoneySavingInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.MoneySavingAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;
import com.ixvozo.aiwanzhu.box.views.common.MScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoneySavingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.divide_line)
    View vLine;

    @BindView(R.id.sv_content)
    MScrollView svContent;

    @BindView(R.id.img_info_header)
    ImageView imgInfoHeader;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_validity)
    TextView tvInfoValidity;
    @BindView(R.id.tv_info_renew)
    TextView tvInfoRenew;
    @BindView(R.id.tv_info_extra_amount)
    TextView tvInfoExtraAmount;
    @BindView(R.id.tv_info_get_btn)
    TextView tvInfoGetBtn;
    @BindView(R.id.tv_info_record)
    TextView tvInfoRecord;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @BindView(R.id.tv_buy_btn)
    TextView tvBuyBtn;
    @BindView(R.id.tv_buy_title)
    TextView tvBuyTitle;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.tv_rule)
    TextView tvRule;

    private MoneySavingAdapter adapter;
    /**
     * Backing list handed to the adapter in initUI; setMoneySavingInfo replaces its contents in
     * place and then notifies the adapter.
     */
    private List<MoneySavingCardBean> list = new ArrayList<>();


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_money_saving);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        svContent.setOnScrollListener(new MScrollView.OnScrollListener() {
            @Override
            public void onScrolling(int py) {
                // The title bar switches style once the scroll passes 5. A py of 6 gives a white
                // bar with the dark back icon, black text and the divider. A py from 0 to 5 keeps
                // the transparent bar with white icon and text.
                if (py > 5) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    imgBack.setImageResource(R.mipmap.icon_title_back);
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                    tvLog.setTextColor(getResources().getColor(R.color.black));
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.app_transparent));
                    imgBack.setImageResource(R.mipmap.icon_title_back_white);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvLog.setTextColor(getResources().getColor(R.color.white));
                    vLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollend() {

            }
        });

        imgBack.setOnClickListener(view -> finish());

        tvLog.setOnClickListener(v -> myStartActivity(MoneySavingBuyLogActivity.class));

        tvInfoRenew.setOnClickListener(v -> myStartActivity(MoneySavingPayActivity.class));

        tvInfoRecord.setOnClickListener(v -> myStartActivity(MoneySavingGetLogActivity.class));

        tvInfoGetBtn.setOnClickListener(v -> {
            // Requests the bonus only while check_today is 0 or less; after a claim it becomes 1,
            // so further taps do nothing.
            if (data.getCheck_today() <= 0)
                getMoneySavingDailyWelfare();
        });

        tvBuyBtn.setOnClickListener(v -> myStartActivity(MoneySavingPayActivity.class));
    }

    @Override
    protected void initUI() {
        adapter = new MoneySavingAdapter(this, R.layout.item_money_saving_card, list);
        rvContent.setHasFixedSize(true);
        // The list scrolls along with the outer MScrollView rather than on its own, so the page
        // keeps one scroll position for the title bar.
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the pay screen or the log screens shows the
        // current status.
        getMoneySavingInfo();
    }

    @Override
    protected void startFunction() {

    }

    /**
     * Last reply from getVipCardList; null until the first response arrives, and replaced on each
     * reload.
     */
    private MoneySavingDataBean data;

    private void setMoneySavingInfo(MoneySavingDataBean mdata) {
        // The network reply can arrive after the activity has closed; returning here leaves a
        // destroyed activity's views untouched.
        if (isDestroyed()) return;

        data = mdata;

        // An end time of "0" shows the buy panel with the reply's tip. Any other value shows the
        // member panel with the stored user's avatar and nickname.
        if (data.getVip_endtime().equals("0")) {
            llInfo.setVisibility(View.GONE);
            llBuy.setVisibility(View.VISIBLE);
            tvBuyTitle.setText(data.getTip());
        } else {
            llInfo.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);
            LoginDataBean bean = MApplication.getInstance().getUserBean();
            GlideImageLoadUtils.showImageViewToCircle(this, 0, bean.getUser_logo(), imgInfoHeader);
            tvInfoName.setText(bean.getNick_name());
            tvInfoValidity.setText(data.getVip_endtime() + "到期");
            tvInfoExtraAmount.setText(String.valueOf(data.getWelfare()));

            // Seconds since the epoch, the unit vip_endtime_ts is compared in. 7776000 is 90 ×
            // 86400, so an expiry 100 days away hides the renew link and one 30 days away shows
            // it.
            long time = System.currentTimeMillis() / 1000;

            // Renewal is offered when fewer than 90 days remain
            if (Long.parseLong(mdata.getVip_endtime_ts()) - time < 7776000)
                tvInfoRenew.setVisibility(View.VISIBLE);
            else tvInfoRenew.setVisibility(View.GONE);

            // A check_today above 0 means today's bonus is taken: grey button and claimed label;
            // otherwise the gradient claim button is shown.
            if (data.getCheck_today() > 0) {
                tvInfoGetBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_666666_30));
                tvInfoGetBtn.setText("已领取");
            } else {
                tvInfoGetBtn.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange_yellow_30));
                tvInfoGetBtn.setText("立即领取");
            }
        }

        // Rules text and the card list are filled in both panel cases.
        tvRule.setText(data.getDesc());

        list.clear();
        list.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }


    /**
     * getGold is the amount the reply granted and is added to the stored welfare, so 120 plus 30
     * shows 150. Setting check_today to 1 makes the click guard block another request.
     */
    private void setDailyGetStatus(int getGold) {
        data.setCheck_today(1);
        data.setWelfare(data.getWelfare() + getGold);
        tvInfoGetBtn.setBackground(getResources().getDrawable(R.drawable.shape_gray_666666_30));
        tvInfoGetBtn.setText("已领取");
        tvInfoExtraAmount.setText(String.valueOf(data.getWelfare()));

    }

    private void getMoneySavingInfo() {
        HttpUtils.getInstance().post(null, "Personal/getVipCardList", new AllCallback<MoneySavingInfoBean>(MoneySavingInfoBean.class) {
            @Override
            public void onResponse(MoneySavingInfoBean response) {
                // A null reply or any code other than 200 leaves the screen as it was, and network
                // errors are ignored as well.
                if (response == null) return;
                if (response.getCode() == 200) {
                    setMoneySavingInfo(response.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    private void getMoneySavingDailyWelfare() {
        HttpUtils.getInstance().post(null, "Personal/getVipDailyWelfare", new AllCallback<MoneySavingDailyGetBean>(MoneySavingDailyGetBean.class) {
            @Override
            public void onResponse(MoneySavingDailyGetBean response) {
                if (response == null) return;
                // On any other code the reply's message is shown as a toast, and the button stays
                // claimable.
                if (200 == response.getCode()) {
                    setDailyGetStatus(response.getData());
                } else {
                    ToastMessage(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
}

/*
 * Shows the account screen: a RecyclerView whose header holds profile, wallet and shortcut views
 * and whose rows are fixed menu entries. initUI builds the rows and the header, and initData and
 * initEvent attach the click targets. Every onResume either sends a logged-out user to login or
 * fetches wallet and profile data with two POST requests. Their responses fill the header fields,
 * and the profile response is also saved through MApplication.saveUserBean.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.game.GameFeedbackActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.AboutUsActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ChangeInfoActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CollectionListActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CouponLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CurrencyLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ExchangeCoinActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.RechargeActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ServerOpenRemindActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SettingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SignInActivity;
import com.ixvozo.aiwanzhu.box.activities.pack.PackActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.RecoverySmurfActivity;
import com.ixvozo.aiwanzhu.box.activities.trade.TradeMainActivity;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.bean.MineItemBean;
import com.ixvozo.aiwanzhu.box.bean.UserCenterBean;
import com.ixvozo.aiwanzhu.box.bean.UserCenterDataBean;
import com.ixvozo.aiwanzhu.box.common.adapter.MineAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @类描述：我的
 */

public class MineFragment extends BaseFragment {
    @BindView(R.id.list_view)
    RecyclerView listView;

    private MineAdapter adapter;

    /**
     * Menu rows in display order. initEvent finds the clicked row by its title text, so a row's
     * title must match one of the branches there to do anything.
     */
    private List<MineItemBean> entity = new ArrayList<>();

    /**
     * These header views are looked up in the separately inflated header view, not bound with
     * BindView.
     */
    private LinearLayout llMyInfo, llMoney, llCoin, llMyRecharge, llMoneySaving, llRecovery, llMyGift, llExchange, llService;
    private RelativeLayout rlCouponLog, rlCouponNum;
    private TextView tvCouponNum;
    private TextView tvName, tvReal, tvMoney, tvCoin;
    private ImageView imgHead, imgSetting;

    public MineFragment() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_tabbar_mine);
    }

    @Override
    protected void initUI() {
        // Nested scrolling is off, so this list does not take part in a parent's nested scroll.
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only the first row carries a badge image, a subtitle and a colour; the other rows pass 0
        // and an empty string for those fields.
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_sign, "每日签到", R.mipmap.icon_mine_item_sign_bg, "赚取更多金币", getContext().getResources().getColor(R.color.app_red)));
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_log, "货币明细", 0, "", 0));
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_trade, "账号交易", 0, "", 0));
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_server, "开服提醒", 0, "", 0));
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_fav, "我的收藏", 0, "", 0));
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_feedback, "投诉反馈", 0, "", 0));
        entity.add(new MineItemBean(R.mipmap.icon_mine_item_about, "关于我们", 0, "", 0));

        // Inflated without a parent, so the layout_ attributes on the header's root are not
        // applied from this call.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_tab_mine_head, null);
        llMyInfo = headerView.findViewById(R.id.ll_my_info_layout);
        llMoney = headerView.findViewById(R.id.ll_star_coin_water_layout);
        llCoin = headerView.findViewById(R.id.ll_coin_layout);
        llMyRecharge = headerView.findViewById(R.id.ll_recharge_layout);
        llMoneySaving = headerView.findViewById(R.id.ll_money_saving_layout);
        rlCouponLog = headerView.findViewById(R.id.ll_coupon_layout);
        rlCouponNum = headerView.findViewById(R.id.rl_coupon_num);
        tvCouponNum = headerView.findViewById(R.id.tv_coupon_num);
        llRecovery = headerView.findViewById(R.id.lin_fun_1);
        llMyGift = headerView.findViewById(R.id.lin_fun_2);
        llExchange = headerView.findViewById(R.id.lin_fun_3);
        llService = headerView.findViewById(R.id.lin_fun_4);
        //头像
        imgHead = headerView.findViewById(R.id.img_head);
        //设置
        imgSetting = headerView.findViewById(R.id.img_setting);
        //用户名称
        tvName = headerView.findViewById(R.id.tv_name);
        //是否实名认证
        tvReal = headerView.findViewById(R.id.tv_real);
        //星币
        tvMoney = headerView.findViewById(R.id.tv_star_coin_num);
        //流星币
        tvCoin = headerView.findViewById(R.id.tv_meteor_coin_num);

        adapter = new MineAdapter(getContext(), R.layout.item_mine_item_list, entity);
        // The header sits above the entity rows in the same list.
        adapter.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so wallet and profile are fetched again each time the screen comes
        // back; for a logged-out user the login screen opens and no request is sent.
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else{
            getUserCountInfo();
            getUserInfo();
        }
    }

    @Override
    protected void initData() {
        imgSetting.setOnClickListener(v -> myStartActivity(SettingActivity.class));
        // Opened for a result with request code 101. onActivityResult only calls super, so changed
        // profile data shows through the refetch in the next onResume.
        llMyInfo.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), ChangeInfoActivity.class), 101));
        llMoney.setOnClickListener(v -> myStartActivity(CurrencyLogActivity.class));
        // The coin row and llExchange both open ExchangeCoinActivity.
        llCoin.setOnClickListener(v -> myStartActivity(ExchangeCoinActivity.class));
        llMyRecharge.setOnClickListener(v -> myStartActivity(RechargeActivity.class));
        llMoneySaving.setOnClickListener(v -> myStartActivity(MoneySavingActivity.class));
        rlCouponLog.setOnClickListener(v -> myStartActivity(CouponLogActivity.class));
        llRecovery.setOnClickListener(v -> myStartActivity(RecoverySmurfActivity.class));
        llMyGift.setOnClickListener(v -> myStartActivity(PackActivity.class));
        llExchange.setOnClickListener(v -> myStartActivity(ExchangeCoinActivity.class));

        llService.setOnClickListener(v -> {
            // The customer-service chat request is sent only when the installed app reports a
            // support level of at least the constant below; on a lower level the tap does nothing.
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            if (api.getWXAppSupportAPI() >= 0x2800073A) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID";
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                api.sendReq(req);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Rows are matched by title rather than by position, so reordering entity does not change
        // which screen a row opens.
        adapter.setOnItemClickListener(position -> {
            String title = entity.get(position).getTitle();
            if ("每日签到".equals(title)) {
                myStartActivity(SignInActivity.class);
            } else if ("货币明细".equals(title)) {
                myStartActivity(CurrencyLogActivity.class);
            } else if ("开服提醒".equals(title)) {
                myStartActivity(ServerOpenRemindActivity.class);
            } else if ("我的收藏".equals(title)) {
                myStartActivity(CollectionListActivity.class);
            } else if ("账号交易".equals(title)) {
                myStartActivity(TradeMainActivity.class);
            } else if ("小号回收".equals(title)) {
                myStartActivity(RecoverySmurfActivity.class);
            } else if ("投诉反馈".equals(title)) {
                // Feedback needs login; a logged-in user gets the feedback screen with gameId set
                // to an empty string.
                if (!MApplication.getInstance().getUserIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", "");
                    myStartActivity(GameFeedbackActivity.class, bundle);
                }
            } else if ("关于我们".equals(title)) {
                myStartActivity(AboutUsActivity.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void startFunction() {
    }

    /**
     * 获取用户钱包数据
     */
    private void getUserCountInfo() {
        // POSTs to Personal/userCenter. A 200 code with non-null data fills the wallet views, and
        // 200 with null data changes nothing. Any other code toasts the server message, a null
        // bean toasts a generic failure, and onError is empty, so network errors show nothing.
        HttpUtils.getInstance().post(null, "Personal/userCenter", new AllCallback<UserCenterBean>(UserCenterBean.class) {
            @Override
            public void onResponse(UserCenterBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {
                            setUserCountInfo(bean.getData());
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                    }
                } else {
                    ToastMessage("获取用户信息失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    //获取用户基本信息
    private void getUserInfo() {
        // Same handling as the wallet request, but for the profile: a 200 code with data fills and
        // saves the user info.
        HttpUtils.getInstance().post(null, "Personal/userDataOverview", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onResponse(LoginBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            setUserInfo(bean.getData());
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                    }
                } else {
                    ToastMessage("获取用户信息失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    private void setUserCountInfo(UserCenterDataBean bean) {
        // Empty and null amounts both show "0", so the fields never show blank text.
        tvMoney.setText(TextUtils.isEmpty(bean.getMoney()) ? "0" : bean.getMoney());
        tvCoin.setText(!TextUtils.isEmpty(bean.getCoin()) ? bean.getCoin() : "0");
        // The coupon badge shows only for a positive count; for example, 3 gives "3个红包", while
        // zero or a negative count hides the badge.
        if (bean.getCoupon_count() > 0) {
            rlCouponNum.setVisibility(View.VISIBLE);
            tvCouponNum.setText(bean.getCoupon_count() + "个红包");
        } else {
            rlCouponNum.setVisibility(View.GONE);
        }
    }

    //设置用户信息
    private void setUserInfo(LoginDataBean loginDataBean) {
        // getContext returns null once the fragment is detached, which a late response can reach;
        // the avatar load is then skipped, but the text fields below are still set.
        final Context context = getContext();
        if (context != null) {
            GlideImageLoadUtils.showImageViewToCircle(context, R.mipmap.icon_avatar_default, loginDataBean.getUser_logo(), imgHead);
        }
        // An empty or null nick name shows a placeholder text instead.
        if (!TextUtils.isEmpty(loginDataBean.getNick_name())) {
            tvName.setText(loginDataBean.getNick_name());
        } else {
            tvName.setText("暂未设置");
        }
        // Only the exact value "0" shows the unverified tag; any other value hides it. A null
        // value hides it too.
        if ("0".equals(loginDataBean.getIs_check_real())) {
            tvReal.setText("（未实名）");
            tvReal.setVisibility(View.VISIBLE);
        } else {
            tvReal.setVisibility(View.GONE);
        }
        // Each successful profile load overwrites the user bean saved in the application.
        MApplication.getInstance().saveUserBean(loginDataBean);
    }

}

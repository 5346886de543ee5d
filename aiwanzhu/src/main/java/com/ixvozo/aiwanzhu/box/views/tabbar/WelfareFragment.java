/*
 * Offers four welfare entries: sign-in, coin exchange, coupons and the money-saving card, each
 * behind a login check. One click handler serves all four buttons. A logged-out user goes to login
 * whichever button was tapped; otherwise the tapped view's id picks the screen.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.CouponLogActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.ExchangeCoinActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.MoneySavingActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SignInActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseFragment;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;

/**
 * @类描述：福利 - 签到、金币兑换、红包、省钱卡的入口（都需要登录）
 */
public class WelfareFragment extends BaseFragment {

    public WelfareFragment() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_tabbar_welfare);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.tv_sign_in, R.id.tv_exchange, R.id.tv_coupon, R.id.tv_money_saving})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so no entry opens while logged out.
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // A view id other than these four falls through, and nothing happens.
        switch (view.getId()) {
            case R.id.tv_sign_in:
                myStartActivity(SignInActivity.class);
                break;
            case R.id.tv_exchange:
                myStartActivity(ExchangeCoinActivity.class);
                break;
            case R.id.tv_coupon:
                myStartActivity(CouponLogActivity.class);
                break;
            case R.id.tv_money_saving:
                myStartActivity(MoneySavingActivity.class);
                break;
        }
    }
}

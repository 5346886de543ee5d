/*
 * Meteor center screen. It loads the meteor balance and today's and this month's earnings from
 * "Personal/meteorCenter", shows the balance as text and as an animated arc, and links to the
 * invite, lottery, gold-coin exchange and ledger screens. The exchange screen is opened for a
 * result, and a returned result code of 101 reloads the data.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.MeteorMainPageBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.view.CircleProgressView;

import okhttp3.Call;

/**
 * 流星花园界面
 */

public class MeteorGardenActivity extends BaseActivity {
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_today_earns)
    TextView tvTodayEarns;
    @BindView(R.id.tv_month_earns)
    TextView tvMonthEarns;
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_meteor_garden);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("流星花园");
        // The title-bar icon opens MeteorRunningWaterActivity.
        setTitleRightImg(R.mipmap.icon_gold_running_water, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到流星流水界面
                myStartActivity(MeteorRunningWaterActivity.class);
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // 获取流星花园数据
        getMeteorData();
    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.tv_invite_btn, R.id.tv_lottery_btn, R.id.tv_exchange_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_btn:
                 // Opens the invite screen with no extras.
                 myStartActivity(InviteActivity.class,null);
                break;
            case R.id.tv_lottery_btn:
                // 跳转到流星抽奖界面
                Bundle bundle = new Bundle();
                // 获取要进行展示的网址
                bundle.putString("content",MApplication.getInstance().getLuckDrawUrl());
                bundle.putString("fromPage","流星抽奖");
                myStartActivity(LuckDrawWebActivity.class,bundle);
                break;
            case R.id.tv_exchange_btn:
                Intent intent = new Intent(MeteorGardenActivity.this,ExchangeGoldCoinActivity.class);
                // Request code 101; onActivityResult below reloads on a result code of 101,
                // whatever the request code.
                startActivityForResult(intent,101);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is checked for null before destroy() is called on the arc.
        if (circleProgress != null) {
            circleProgress.destroy();
        }
    }

    private void getMeteorData() {
        // 获取流星花园界面数据
        HttpUtils.getInstance().post(null,"Personal/meteorCenter",new AllCallback<MeteorMainPageBean>(MeteorMainPageBean.class) {
            @Override
            public void onError(Call call, Exception exception) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+exception);
            }

            @Override
            public void onResponse(MeteorMainPageBean meteorMainPageBean) {
                // Same handling as the exchange screen: a null bean shows a generic toast, a
                // non-200 code shows the server's message, and 200 with null data does nothing.
                if (meteorMainPageBean != null){
                    if (200 == meteorMainPageBean.getCode()){
                        if (meteorMainPageBean.getData() != null){
                            setMeteorDataInfo(meteorMainPageBean.getData());
                        }
                    }else {
                        ToastMessage(meteorMainPageBean.getMessage());
                    }
                }else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Each empty field is shown as "0.00"; otherwise the server string is shown unchanged.
     */
    private void setMeteorDataInfo(MeteorMainPageBean.MeteorMainPageEntity data) {
        // 设置流星花园页面的数据信息
        if (!TextUtils.isEmpty(data.getCoin_meteor())){
            tvBalance.setText(data.getCoin_meteor());
            // 根据流星的数量判断圆弧进度
            int meteorBalance = Integer.parseInt(data.getCoin_meteor());
            int progress = 0;
            if (meteorBalance >= 0 && meteorBalance <= 100){
                progress = 20;
            }else if (100 < meteorBalance && meteorBalance <= 500){
                progress = 40;
            }else if (500 < meteorBalance && meteorBalance <= 1000){
                progress = 60;
            }else if (1000 < meteorBalance && meteorBalance <=10000){
                progress = 80;
            }else if (10000 < meteorBalance){
                progress = 90;
            }
            circleProgress.startAnimProgress(progress, 1200);
        }else {
            // With no balance, only the text changes; the arc is not animated.
            tvBalance.setText("0.00");
        }
        if (!TextUtils.isEmpty(data.getMeteor_today())){
            tvTodayEarns.setText(data.getMeteor_today());
        }else {
            tvTodayEarns.setText("0.00");
        }
        if (!TextUtils.isEmpty(data.getMeteor_month())){
            tvMonthEarns.setText(data.getMeteor_month());
        }else {
            tvMonthEarns.setText("0.00");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen opened for a result here that returns 101
        // also triggers a reload.
        if (101 == resultCode){
            // 重新刷新数据
            getMeteorData();
        }
    }
}

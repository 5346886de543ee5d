/*
 * Shows a customer-service screen whose one clickable view opens a WeChat customer-service chat
 * through the WeChat open SDK. BaseActivity's hooks set the layout and title, and ButterKnife
 * binds the click to onViewClicked.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;

/**
 * 类描述   : 客服中心界面
 */
public class ServiceCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_service_center);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("客服中心");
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

    @OnClick(R.id.tv_contact_wechat)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_contact_wechat){
            // A new API instance is created on each click with the configured app id.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

            // The chat request is sent only when the installed WeChat reports a support level at
            // least this threshold. Otherwise the click does nothing.
            boolean isPaySupported = api.getWXAppSupportAPI() >= 671090490;// 判断是否符合最低条件原则

            if(isPaySupported){
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID"; // 企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"; // 开启客服聊天界面的url
                api.sendReq(req);
            }
        }
    }
}

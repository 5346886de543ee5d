/*
 * Screen for exchanging 星星币 (the user's coins) for 流星 (meteors). initData fetches
 * "Personal/meteorExchange", and setData stores the coin limit (coinStar) and meteor limit
 * (meteorMax) and fills the labels. A click checks the typed amount against coinStar and posts it
 * to "Personal/meteorExchangeDo". On success, the screen clears the input and fetches again, so
 * the limits and labels show the new balance.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.MeteorExchangeBean;
import com.zalsatro.skygames.utils.LogUtil;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 流星兑换界面
 */

public class MeteorExchangeActivity extends BaseActivity {
    @BindView(R.id.tv_my_gold_coin)
    TextView tvMyCoin;
    @BindView(R.id.tv_can_exchange_coin)
    TextView tvCanExCoin;
    @BindView(R.id.tv_exchange_coin_intro)
    TextView tvExIntro;
    @BindView(R.id.ed_coin_num)
    EditText edCoinNum;
    /**
     * Parsed from meteor_max; 0 when the server sends none.
     */
    private int meteorMax;// 可兑换流星
    /**
     * Upper limit for the typed amount. It is 0 until the first response arrives, so before then
     * any amount above 0 is refused.
     */
    private int coinStar;// 可兑换星星币
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_metero_exchange);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("流星兑换");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // 获取流星兑换界面数据
        getMeteorExchangeData();
    }

    @Override
    protected void startFunction() {

    }

    @OnClick(R.id.tv_exchange_btn)
    public void onViewClicked() {
        // 兑换按钮
        String coinNum = edCoinNum.getText().toString();
        // An empty input only shows a hint toast; nothing is sent.
        if (TextUtils.isEmpty(coinNum)){
            ToastMessage("请输入要兑换的星星币数量");
        }else {
            // Compares as BigInteger so very long inputs compare correctly instead of overflowing
            // an int. With coinStar 300, "500" gives 1 and is refused, while "300" gives 0 and is
            // sent.
            if (new BigInteger(coinNum).compareTo(BigInteger.valueOf(coinStar)) > 0){
                ToastMessage("要兑换的星星币数量不能大于可兑换星星币数量");
            }else {
                // 可以进行兑换操作
                Map<String,String> params = new HashMap<>();
                // The amount is sent exactly as typed, as a string.
                params.put("exchange_num",coinNum);
                startExchange(params);
            }
        }
    }
    private void getMeteorExchangeData() {
        // 获取流星兑换界面数据
        HttpUtils.getInstance().post(null,"Personal/meteorExchange",new AllCallback<MeteorExchangeBean>(MeteorExchangeBean.class) {
            @Override
            public void onError(Call call, Exception exception) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+exception);
            }
            @Override
            public void onResponse(MeteorExchangeBean meteorExchangeBean) {
                // Three outcomes: a null bean shows a generic toast, a non-200 code shows the
                // server's message, and 200 with null data changes nothing.
                if (meteorExchangeBean != null){
                    if (200 == meteorExchangeBean.getCode()){
                        if (meteorExchangeBean.getData() != null){
                            MeteorExchangeActivity.this.setData(meteorExchangeBean.getData());
                        }
                    }else {
                        ToastMessage(meteorExchangeBean.getMessage());
                    }
                }else {
                    ToastMessage("兑换操作发生错误失败，请稍后重试！");
                }
            }
        });
    }

    /**
     * Empty fields show and store 0. For example, coin_star "1500" sets coinStar to 1500 and the
     * label to "我的星星币：1500".
     */
    private void setData(MeteorExchangeBean.MeteorExchangeEntity data) {
        // 设置页面数据显示
        if (!TextUtils.isEmpty(data.getCoin_star())){
            coinStar = Integer.parseInt(data.getCoin_star());
            tvMyCoin.setText("我的星星币：" + data.getCoin_star());
        }else {
            coinStar = 0;
            tvMyCoin.setText("我的星星币：0");
        }
        if (!TextUtils.isEmpty(data.getMeteor_max())){
            meteorMax = Integer.parseInt(data.getMeteor_max());
            tvCanExCoin.setText("可兑换流星：" + data.getMeteor_max());
        }else {
            meteorMax = 0;
            tvCanExCoin.setText("可兑换流星：0");
        }
        if (!TextUtils.isEmpty(data.getDesc())){
            tvExIntro.setText(data.getDesc());
        }else {
            // With no description, the intro text is hidden instead of left blank.
            tvExIntro.setVisibility(View.GONE);
        }
    }

    private void startExchange(Map<String, String> params) {
        // 兑换操作
        HttpUtils.getInstance().post(params,"Personal/meteorExchangeDo",new AllCallback<MeteorExchangeBean>(MeteorExchangeBean.class) {
            @Override
            public void onError(Call call, Exception exception) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+exception);
            }

            @Override
            public void onResponse(MeteorExchangeBean meteorExchangeBean) {
                if (meteorExchangeBean != null){
                    if (200 == meteorExchangeBean.getCode()){
                        // 兑换成功刷新页面数据
                        edCoinNum.setText("");
                        edCoinNum.setHint("请输入要兑换的星星币数量");
                        getMeteorExchangeData();

                    }
                    // The server message is shown on success as well as on failure codes.
                    ToastMessage(meteorExchangeBean.getMessage());
                }else {
                    ToastMessage("兑换操作发生错误失败，请稍后重试！");
                }
            }
        });
    }
}

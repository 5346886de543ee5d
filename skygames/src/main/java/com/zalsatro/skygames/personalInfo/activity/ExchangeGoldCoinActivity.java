/*
 * Lets the user exchange star coins for meteors. initData loads the balance from
 * Personal/meteorExchange, and setExchangeCoinData stores it in coinStar and meteorMax and shows
 * it. The button handler checks the typed amount against coinStar before posting it to
 * Personal/meteorExchangeDo, and a 200 reply loads the balance again so the figures refresh.
 * Leaving through the title back action or the back key sets result code 101 for the calling
 * screen.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.ExchangeCoinBean;
import com.zalsatro.skygames.utils.LogUtil;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ExchangeGoldCoinActivity extends BaseActivity {
    @BindView(R.id.tv_gold_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_can_exchange_num)
    TextView tvCanExNum;
    @BindView(R.id.ed_exchange_coin_num)
    EditText edCoinNum;
    @BindView(R.id.tv_exchange_introduce)
    TextView tvIntroduce;
    private int coinStar;//用户星星币总数量
    private int meteorMax;//可兑换的流星数量

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_exchange_gold_coin);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("流星兑换");
    }

    @Override
    protected void goBack() {
        // The result is set before finishing so the caller receives 101.
        setResult(101);
        super.finish();
        super.goBack();
    }

    // 返回键时回传结果码再关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result and finishes here. Every key event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult(101);
            ExchangeGoldCoinActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

    @Override
    protected void initData() {
        getMyCoinData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @OnClick(R.id.tv_exchange_btn)
    public void onViewClicked() {
        String coinNum = edCoinNum.getText().toString();
        // Empty input is rejected first, since new BigInteger throws on an empty string. Comparing
        // as BigInteger rather than int means digit strings beyond int range still compare. With
        // coinStar 100, input 150 compares greater and is refused, while 100 is allowed.
        if (TextUtils.isEmpty(coinNum)) {
            ToastMessage("请输入要兑换的星星币数量");
        } else if (new BigInteger(coinNum).compareTo(BigInteger.valueOf(coinStar)) > 0) {
            ToastMessage("要兑换的星星币数量不能大于可兑换星星币数量");
        } else {
            Map<String, String> map = new HashMap<>();
            // The raw text is sent unchanged, so input like "007" goes to the server as typed.
            map.put("exchange_num", coinNum);
            exchangeCoin(map);
        }
    }

    //兑换流星接口
    private void exchangeCoin(Map<String, String> map) {
        HttpUtils.getInstance().post(map, "Personal/meteorExchangeDo", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        // Only a success reloads the balance; the server's message is shown as a
                        // toast in both cases.
                        getMyCoinData();
                    }
                    ToastMessage(bean.getMessage());
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    //获取星星币及可兑换流星数据
    private void getMyCoinData() {
        HttpUtils.getInstance().post(null, "Personal/meteorExchange", new AllCallback<ExchangeCoinBean>(ExchangeCoinBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(ExchangeCoinBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {
                            setExchangeCoinData(bean.getData());
                        }
                    } else {
                        // For a non-200 balance reply, the server message is logged, not shown.
                        ToastMessage("获取数据失败，请稍后重试");
                        LogUtil.e("Test", bean.getMessage());
                    }
                } else {
                    ToastMessage("获取数据失败，请稍后重试");
                }
            }
        });
    }

    private void setExchangeCoinData(ExchangeCoinBean.ExchangeCoinEntity bean) {
        if (!TextUtils.isEmpty(bean.getCoin_star())) {
            // Integer.parseInt needs a plain integer string here; an empty or null value takes the
            // else branch and becomes 0.
            coinStar = Integer.parseInt(bean.getCoin_star());
            tvCoinNum.setText("我的星星币：" + bean.getCoin_star());
        } else {
            coinStar = 0;
            tvCoinNum.setText("我的星星币：" + "0");
        }
        if (!TextUtils.isEmpty(bean.getMeteor_max())) {
            meteorMax = Integer.parseInt(bean.getMeteor_max());
            tvCanExNum.setText("可兑换流星：" + bean.getMeteor_max());
        } else {
            meteorMax = 0;
            tvCanExNum.setText("可兑换流星：" + "0");
        }
        if (!TextUtils.isEmpty(bean.getDesc())) {
            tvIntroduce.setText(bean.getDesc());
        } else {
            // Shown when the server sends no description.
            tvIntroduce.setText("暂无兑换说明");
        }
    }
}

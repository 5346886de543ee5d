package com.ixvozo.aiwanzhu.box.activities.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.UserCenterBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 金币兑换：把金币兑换成猪猪币，显示两者的余额
 */
public class ExchangeCoinActivity extends BaseActivity {
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ed_amount)
    EditText edAmount;
    @BindView(R.id.tv_submit_btn)
    TextView tvSubmit;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_exchange_coin);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("金币兑换");
    }

    @Override
    protected void initData() {
        getUserCountInfo();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @OnClick(R.id.tv_submit_btn)
    public void onViewClicked(View view) {
        String coin = edAmount.getText().toString().trim();
        if (TextUtils.isEmpty(coin)) {
            ToastMessage("请输入兑换数量！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("coin", coin);
        tvSubmit.setClickable(false);
        HttpUtils.getInstance().post(map, "Personal/coinExchangeDo", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                tvSubmit.setClickable(true);
                ToastMessage("兑换失败，请稍后重试！");
            }

            @Override
            public void onResponse(BaseBean response) {
                tvSubmit.setClickable(true);
                if (response != null) {
                    ToastMessage(response.getMessage());
                    if (200 == response.getCode()) {
                        edAmount.setText("");
                        getUserCountInfo();
                    }
                } else {
                    ToastMessage("兑换失败，请稍后重试！");
                }
            }
        });
    }

    /**
     * 金币和猪猪币余额
     */
    private void getUserCountInfo() {
        HttpUtils.getInstance().post(null, "Personal/userCenter", new AllCallback<UserCenterBean>(UserCenterBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(UserCenterBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            tvCoin.setText(TextUtils.isEmpty(response.getData().getCoin()) ? "0" : response.getData().getCoin());
                            tvMoney.setText(TextUtils.isEmpty(response.getData().getMoney()) ? "0" : response.getData().getMoney());
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                }
            }
        });
    }
}

/*
 * A withdrawal form that shows an optional saved notice and a coin balance, lets the user pick one
 * of two payout types, checks three text fields and posts them to Personal/withdrawSubmit. The
 * balance string must be handed in through setStarCoinNum before initUI runs, because initUI
 * copies it into tvCoinNum only once. onViewClicked keeps payType in step with the two checked
 * views. The submit path disables the button until the request ends. On a 200 reply the static
 * listener, shared by every instance, receives the returned data.
 */
package com.zalsatro.skygames.mall.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PutForwardApplicationTwoFragment extends BaseFragment {

    @BindView(R.id.rl_notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_position_star_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.ed_price)
    EditText edPrice;
    @BindView(R.id.che_wechat_pay)
    CheckedTextView cheWechatPay;
    @BindView(R.id.che_alipay_pay)
    CheckedTextView cheAlipayPay;
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_submit_btn)
    TextView tvBtn;
    /**
     * Holds "1" or "2" once initUI or a payment-view click has run, and is sent as the type
     * parameter; before that it is empty.
     */
    private String payType = "";
    private String starCoinNum = "";
    /**
     * Static, so a single listener serves every instance of this fragment and outlives them; it is
     * set through updatestarCoinClickListener.
     */
    public static starCoinOnItemClickListener listener;
    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_put_forward_application_two);
    }

    @Override
    protected void initUI() {
        tvIntro.setSelected(true);
        String withdrawNotice = (String) SharedPreferencesUtils.getParam("withdrawNotice","");
        // An empty or missing saved notice hides the whole notice layout rather than showing blank
        // text.
        if (!TextUtils.isEmpty(withdrawNotice)) {
            tvNotice.setText(Html.fromHtml(withdrawNotice));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // cheWechatPay starts checked, which matches the default payType "1" set just below.
        cheWechatPay.setChecked(true);
        cheAlipayPay.setChecked(false);
        payType = "1";
        // This shows whatever setStarCoinNum stored before initUI ran. A later call to
        // setStarCoinNum changes only the field, not this text.
        tvCoinNum.setText(starCoinNum);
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

    @OnClick({R.id.che_wechat_pay, R.id.che_alipay_pay, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two payment views act as a radio pair: each click checks one view, unchecks the
            // other and sets payType.
            case R.id.che_wechat_pay:
                cheWechatPay.setChecked(true);
                cheAlipayPay.setChecked(false);
                payType = "1";
                break;
            case R.id.che_alipay_pay:
                cheAlipayPay.setChecked(true);
                cheWechatPay.setChecked(false);
                payType = "2";
                break;
            case R.id.tv_submit_btn:
                String price = edPrice.getText().toString();
                String account = edAccount.getText().toString();
                String name = edName.getText().toString();
                // Fields are checked in the order price, account, name, and only the first empty
                // one is reported. TextUtils.isEmpty lets text made only of spaces through.
                if (TextUtils.isEmpty(price)){
                    ToastMessage("请输入提现星星币数量！");
                    return;
                }
                if (TextUtils.isEmpty(account)){
                    ToastMessage("请输入提现账户！");
                    return;
                }
                if (TextUtils.isEmpty(name)){
                    ToastMessage("请输入姓名验证！");
                    return;
                }
                // The name field is sent under the key check.
                Map<String, String> params = new HashMap<>();
                params.put("amount", price);
                params.put("type", payType);
                params.put("account", account);
                params.put("check", name);
                submitPutForwardApplication(params);
                break;
        }
    }

    public void setStarCoinNum(String coinNum){
        starCoinNum = coinNum;
    }
    /**
     * 提交提现申请
     * @param params
     */
    private void submitPutForwardApplication(Map<String, String> params) {
        // Blocking the button stops a second submit while one is in flight; both callbacks turn it
        // back on.
        tvBtn.setClickable(false);
        HttpUtils.getInstance().post(params, "Personal/withdrawSubmit", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                tvBtn.setClickable(true);
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                tvBtn.setClickable(true);
                if (null != response) {
                    // Only code 200 clears the inputs and updates the balance text. The server
                    // message is shown for any non-null reply, whether it succeeded or not.
                    if (200 == response.getCode()) {
                        if(listener != null){
                            listener.updateStarCoin(response.getData());
                        }
                        edPrice.setText("");
                        edAccount.setText("");
                        edName.setText("");
                        // The same data string goes to the listener and to tvCoinNum.
                        tvCoinNum.setText(response.getData());
                    }
                    ToastMessage(response.getMessage());
                    LogUtil.e("Test", response.getMessage());
                } else {
                    ToastMessage("提交星星币提现申请失败，请稍后重试");
                }
            }
        });
    }

    public interface starCoinOnItemClickListener{
        void updateStarCoin(String coin);
    }
    /**
     * Replaces the static listener; passing null stops the updates.
     */
    public static void updatestarCoinClickListener(starCoinOnItemClickListener listeners){
        listener = listeners;
    }
}

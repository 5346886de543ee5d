/*
 * Runs the first step of password recovery: requesting an SMS code for a phone number, then
 * checking that code with the server. A get-code click validates the number, remembers it in phone
 * and posts a send-SMS request; a 200 reply starts a 60-second countdown on the button. A next
 * click re-validates the remembered number, requires a code and posts a check. On a 200 reply the
 * code and returned user id go to ForgetPwdTwoActivity and this screen closes.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ForgetPwdOneActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Set only when get-code is tapped, so next checks the number captured then, not what the
     * account box holds now. It starts empty, so tapping next before any request shows the
     * enter-phone prompt.
     */
    private String phone = "";

    private CountDownTimer countdownTimer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_forget_pwd_one);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("忘记密码");

        // 设置倒计时
        countdownTimer = new CountDownTimer(1000 * 60, 1000) {
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                tvGetCode.setText("重新获取验证码");
            }
        };
    }

    @Override
    protected void onDestroy() {
        // 取消倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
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

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                phone = etAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMessage("请输入手机号！");
                    return;
                }
                if (!ToolsUtil.isMobileNum(phone)) {
                    ToastMessage("请输入正确的手机号！");
                    return;
                }

                Map<String, String> maps = new HashMap<>();
                maps.put("mobile", phone);
                maps.put("type", "2");
                getPhoneCode(maps);
                break;

            case R.id.tv_next:
                // Checks run in order: phone present, phone well formed, code present; the first
                // failure shows a toast and stops.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMessage("请输入手机号！");
                    return;
                }
                if (!ToolsUtil.isMobileNum(phone)) {
                    ToastMessage("请输入正确的手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastMessage("请输入验证码！");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("verify", code);
                verifyPhoneCode(map);
                break;
        }
    }

    private void getPhoneCode(Map<String, String> maps) {
        HttpUtils.getInstance().postLogin(maps, "Personal/requestSendSMS", new AllCallback<BaseBean>(BaseBean.class) {

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // Only code 200 counts as success, and the countdown starts only then, so a
                    // failed request leaves the button label unchanged.
                    if (200 == response.getCode()) {
                        countdownTimer.start();
                        ToastMessage(response.getMessage());
                    } else {
                        ToastMessage("获取验证码失败，请稍候重试！");
                    }
                } else {
                    ToastMessage("获取验证码失败，请稍候重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("获取验证码失败，请稍候重试！");
            }
        });
    }

    private void verifyPhoneCode(Map<String, String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/retrieveCheckCode", new AllCallback<BaseDataBean>(BaseDataBean.class) {

            @Override
            public void onResponse(BaseDataBean data) {
                if (data != null) {
                    if (data.getCode() == 200) {
                        Bundle bundle = new Bundle();
                        // The code is read from the box again at reply time, so text edited while
                        // the request was in flight is what gets passed on.
                        bundle.putString("verify", etCode.getText().toString());
                        // The returned data travels as user_id, which ForgetPwdTwoActivity reads
                        // and sends as uid.
                        bundle.putString("user_id", data.getData());
                        myStartActivity(ForgetPwdTwoActivity.class, bundle);
                        // finish drops this step, so going back from step two skips it.
                        finish();
                    } else {
                        ToastMessage("验证验证码失败，请稍候重试！");
                    }
                } else {
                    ToastMessage("验证验证码失败，请稍候重试！");
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("验证验证码失败，请稍候重试！");
            }
        });

    }
}

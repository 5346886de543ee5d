/*
 * Runs the first step of password recovery. The user enters a phone number, requests an SMS code
 * from Personal/requestSendSMS, then submits the code to Personal/retrieveCheckCode. onViewClicked
 * validates the input and builds the request maps. getPhoneCode starts a 60-second countdown on
 * the code button only when the server answers 200. On success, verifyPhoneCode opens
 * ForgetPswTwoActivity with the code and the returned user id, then closes this screen. The phone
 * field shared by the two buttons is set only by the get-code tap.
 */
package com.zalsatro.skygames.login;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.Verify;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码
 */
public class ForgetPswOneActivity extends BaseActivity{
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code_btn)
    TextView tvGetCode;

    /**
     * Holds the phone number captured at the last get-code tap. The next button validates this
     * stored value, not the current text of edAccount, so it stays empty until a code has been
     * requested.
     */
    private String phone="";
    private CountDownTimer countdownTimer;
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_forget_psw_one);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("忘记密码");

        //倒计时
        countdownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }
            @Override
            public void onFinish() {
                tvGetCode.setText("重新获取验证码");
            }
        };
    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.tv_get_code_btn, R.id.tv_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_btn:
                phone = edAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMessage("请输入手机号");
                    return;
                }

                if (!Verify.isMobileNum(phone)) {
                    ToastMessage("请输入正确的手机号");
                    return;
                }

                Map<String,String> map=new HashMap<>();
                map.put("mobile",phone);
                map.put("type","1");
                getPhoneCode(map);
                break;
            case R.id.tv_next_btn:
                String code = edCode.getText().toString();
                // Checks the phone stored by the get-code branch, so tapping next before any code
                // request fails here with the enter-phone message.
                if (TextUtils.isEmpty(phone)) {
                    ToastMessage("请输入手机号");
                    return;
                }

                if (!Verify.isMobileNum(phone)) {
                    ToastMessage("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastMessage("请输入验证码");
                    return;
                }

                Map<String,String> map1=new HashMap<>();
                map1.put("mobile",phone);
                map1.put("verify",code);
                verifyPhoneCode(map1);
                break;
         }
    }

    /**
     * 获取验证码
     * @param map
     */
    private void getPhoneCode(Map<String,String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/requestSendSMS", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if(bean!=null){
                    if(200==bean.getCode()){
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button text unchanged.
                        countdownTimer.start();
                        ToastMessage(bean.getMessage());
                    }else{
                        ToastMessage("获取验证码失败，请稍后重试");
                        LogUtil.e("Test",bean.getMessage());
                    }
                }else{
                    ToastMessage("获取验证码失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 验证验证码
     * @param map
     */
    private void verifyPhoneCode(Map<String,String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/retrieveCheckCode", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(BaseDataBean bean) {
                if(bean!=null){
                    if(200==bean.getCode()){
                        Bundle bundle=new Bundle();
                        // The code is read again from the field when the response arrives, and is
                        // passed on with the user id taken from data. ForgetPswTwoActivity reads
                        // both keys from its extras.
                        bundle.putString("verify",edCode.getText().toString());
                        bundle.putString("user_id",bean.getData());
                        myStartActivity(ForgetPswTwoActivity.class,bundle);
                        // Closing this screen means that pressing back on the reset screen does
                        // not return to code entry.
                        finish();
                    }else{
                        ToastMessage("验证验证码失败，请稍后重试");
                        LogUtil.e("Test",bean.getMessage());
                    }
                }else{
                    ToastMessage("验证验证码失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to tvGetCode after the activity is gone. The
        // null check covers destruction before initUI has created the timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Registration screen. It requests an SMS code for a phone number, collects the code, password and
 * agreement consent, posts the registration, and on success logs straight in with the same number
 * and password. The phone field holds the number captured when a code was last requested.
 * Registration reuses that value rather than re-reading the account field, so a code must be
 * requested first. A 60-second CountDownTimer shows the remaining seconds on the code view once
 * the server accepts the SMS request, and onDestroy cancels it. Every request goes through
 * HttpUtils.postLogin with a callback that toasts either an error or the server message.
 */
package com.zalsatro.skygames.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.common.UrlDataActivity;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.utils.Verify;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册页面
 * 点击发送验证码 获取验证码  60s 可重发验证码
 * 输入手机号 和验证码   输入密码 点击用户协议按钮
 * 点击《用户协议》获取协议内容并跳转显示
 */
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code_btn)
    TextView tvGetCode;
    @BindView(R.id.ed_psw)
    EditText edPsw;
    @BindView(R.id.tv_get_user_agreement)
    CheckedTextView isCheAgreement;
    @BindView(R.id.tv_terms_of_service)
    TextView tvUserAgreement;
    /**
     * Built in initUI, so it is null until then; onDestroy checks for null before cancelling it.
     */
    private CountDownTimer countdownTimer;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_register);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("注册");

        // Runs for 60000 ms with 1000 ms ticks. onTick shows whole seconds by integer division, so
        // 45300 ms left shows "45s".
        countdownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millis) {

                tvGetCode.setText(millis / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The timer changes only the code view's text, here to the retry prompt; the view
                // stays clickable throughout.
                tvGetCode.setText("重新获取验证码");
            }
        };

        // Html.fromHtml renders the font tag, so the agreement title appears in its own colour
        // within the sentence.
        tvUserAgreement.setText(Html.fromHtml("我已经阅读并同意<font color='#eb4f4d'>《用户协议》</font>"));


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


    /**
     * Starts empty, so pressing register before any code request fails the empty-phone check.
     */
    private String phone = "";

    @OnClick({R.id.tv_get_code_btn, R.id.tv_get_user_agreement, R.id.tv_register_btn, R.id.tv_terms_of_service, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_get_code_btn:
                // Stored before validation, so an invalid entry replaces a previously valid
                // number, and a later register press then fails the mobile-number check.
                phone = edAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMessage("请输入手机号");
                    return;
                }
                if (!Verify.isMobileNum(phone)) {
                    ToastMessage("请输入正确的手机号");
                    return;
                }
                //验证手机号正确
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("type", "0");
                //获取验证码
                getPhoneCode(map);
                break;
            case R.id.tv_get_user_agreement:
                //协议  是否同意
                if (isCheAgreement.isChecked()) {
                    isCheAgreement.setChecked(false);
                } else {
                    isCheAgreement.setChecked(true);
                }
                break;
            case R.id.tv_register_btn:
                //注册
                String codeStr = edCode.getText().toString();
                String passwordStr = edPsw.getText().toString();
                // This is the number saved by the code request, not the current text of the
                // account field.
                if (TextUtils.isEmpty(phone)) {
                    ToastMessage("请输入手机号");
                    return;
                }
                if (!Verify.isMobileNum(phone)) {
                    ToastMessage("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastMessage("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(passwordStr)) {
                    ToastMessage("请输入密码");
                    return;
                }
                if (!isCheAgreement.isChecked()) {
                    ToastMessage("请同意用户协议");
                    return;
                }

                // Channel, pid and device token are fixed values on every registration from this
                // screen.
                Map<String, String> map1 = new HashMap<>();
                map1.put("mobile", phone);
                map1.put("code", codeStr);
                map1.put("passwd", passwordStr);
                map1.put("channel", "youcsky");
                map1.put("pid", "0");
                map1.put("device_token", "");
                registerAccount(map1);

                break;
            case R.id.tv_terms_of_service:
                //用户协议
                getUserAgreement();
                break;
            default:
                break;
        }

    }


    /**
     * 注册账号
     */
    private void registerAccount(Map<String, String> map) {

        HttpUtils.getInstance().postLogin(map, "Personal/register", new AllCallback<BaseBean>(BaseBean.class) {

            @Override
            public void onError(Call call, Exception e) {
                RegisterActivity.this.ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BaseBean beanData) {

                if (beanData != null) {
                    // Only code 200 triggers the follow-up login; the server message is toasted
                    // for every non-null reply either way.
                    if (200 == beanData.getCode()) {
                        //登录
                        startLogin();
                    }
                    RegisterActivity.this.ToastMessage(beanData.getMessage());
                    LogUtil.e("Test", beanData.getMessage());
                } else {
                    RegisterActivity.this.ToastMessage("注册账号失败，请稍后重试");
                }

            }
        });

    }


    /**
     * 登录
     */
    private void startLogin() {
        // Reads the password field again at login time, so the login uses whatever the field holds
        // when the registration reply arrives, along with the saved phone.
        final Map<String, String> map = new HashMap<>();
        String passwordStr = edPsw.getText().toString();
        map.put("mobile", phone);
        map.put("passwd", passwordStr);
        map.put("device_token", "");
        HttpUtils.getInstance().postLogin(map, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                RegisterActivity.this.ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(LoginBean beanData) {

                if (beanData != null) {
                    if (200 == beanData.getCode()) {
                        // Success needs code 200 and a data payload. Only then are the mobile and
                        // password written to shared preferences, the user data saved on the
                        // application, and MainActivity opened in place of this screen.
                        if (beanData.getData() != null) {

                            //账号
                            SharedPreferencesUtils.setParam("login_user_name", map.get("mobile"));
                            //密码
                            SharedPreferencesUtils.setParam("login_user_passwd", map.get("passwd"));

                            MApplication.getInstance().saveUserBean(beanData.getData());

                            myStartActivity(MainActivity.class);
                            finish();
                        }
                    }
                    RegisterActivity.this.ToastMessage(beanData.getMessage());
                } else {
                    RegisterActivity.this.ToastMessage("登录失败，请稍后重试");
                }

            }
        });

    }


    /**
     * 获取验证码
     */
    private void getPhoneCode(Map<String, String> map) {

        HttpUtils.getInstance().postLogin(map, "Personal/requestSendSMS", new AllCallback<BaseBean>(BaseBean.class) {

            @Override
            public void onError(Call call, Exception e) {
                RegisterActivity.this.ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BaseBean beanData) {

                if (beanData != null) {
                    // The countdown starts only once the server reports code 200, so a failed send
                    // leaves the code view's text unchanged.
                    if (200 == beanData.getCode()) {
                        countdownTimer.start();
                    }
                    RegisterActivity.this.ToastMessage(beanData.getMessage());
                    LogUtil.e("Test", beanData.getMessage());
                } else {
                    RegisterActivity.this.ToastMessage("获取验证码失败，请稍后重试");
                }

            }
        });

    }


    /**
     * 用户协议
     */
    private void getUserAgreement() {

        // Sent with a null parameter map because this call passes no fields.
        HttpUtils.getInstance().postLogin(null, "Personal/userAgreement", new AllCallback<BaseDataBean>(BaseDataBean.class) {

            @Override
            public void onError(Call call, Exception e) {
                RegisterActivity.this.ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(BaseDataBean beanData) {

                if (beanData != null) {
                    if (200 == beanData.getCode()) {
                        //用户协议
                        Bundle bundle = new Bundle();
                        // The agreement content and a page label are passed in a Bundle under the
                        // keys content and fromPage for UrlDataActivity to display.
                        bundle.putString("content", beanData.getData());
                        bundle.putString("fromPage", "用户协议");
                        myStartActivity(UrlDataActivity.class, bundle);
                    } else {
                        // Unlike the other callbacks, this one toasts the server message only when
                        // the code is not 200, because success opens the agreement page instead.
                        RegisterActivity.this.ToastMessage(beanData.getMessage());
                    }
                } else {
                    RegisterActivity.this.ToastMessage("获取用户协议失败，请稍后重试");
                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so onTick and onFinish do not update the code view after
        // the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}

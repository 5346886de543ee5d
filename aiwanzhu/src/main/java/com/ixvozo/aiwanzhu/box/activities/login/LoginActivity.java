/*
 * Runs a login screen with two manual modes, phone number plus SMS code and account plus password,
 * and on startup also opens a one-tap number authentication page through PhoneNumberAuthHelper.
 * The isPhone flag decides which input panel is visible and which request onViewClicked builds.
 * initUI sets up the panel and the code countdown before initAuthConfig launches the
 * authentication page. Every login path posts a form map through HttpUtils.postLogin; on a 200
 * code with data it stores the api token in SDKUtil, in SharedPreferences under "login_api_token"
 * and in the application user bean, then opens MainActivity and finishes. initData reads the first
 * pipe-separated field of that stored record back into the account box.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ExecutorManager;
import com.ixvozo.aiwanzhu.box.common.utils.LogUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SDKUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;
import com.ixvozo.aiwanzhu.box.views.common.MAuthUIConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity {
    /**
     * Container that onTokenFailed makes visible when one-tap login fails with a code other than
     * 700000; its starting visibility comes from the layout.
     */
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    @BindView(R.id.ll_login_account)
    LinearLayout llLoginAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.ll_login_tel)
    LinearLayout llLoginPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Besides being clickable, its text is overwritten by countdownTimer on each tick and reset
     * when the timer finishes.
     */
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;//获取验证码
    /**
     * Flipped by clicks on itself or on tv_read; only the phone-code login branch refuses to
     * continue while it is unchecked.
     */
    @BindView(R.id.ctv_agreement)
    CheckedTextView isCheAgreement;

    /**
     * Created once in initUI, started by getPhoneCode only on a 200 reply, and cancelled in
     * onDestroy.
     */
    private CountDownTimer countdownTimer;
    /**
     * Starts true, so the phone panel is shown first; only the tv_login_phone and tv_login_account
     * clicks change it.
     */
    private boolean isPhone = true;

    /**
     * These four hold the values read at the last click; the telLogin and accountLogin success
     * callbacks build the stored record from these fields, not from the request map.
     */
    private String account = "";
    private String passwd = "";
    private String phone = "";
    private String code = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_login);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleRightText("注册", view -> myStartActivity(RegisterActivity.class));
        if (isPhone) {
            setTitleText("手机登录");
            llLoginAccount.setVisibility(View.GONE);
            llLoginPhone.setVisibility(View.VISIBLE);
        } else {
            setTitleText("账号登录");
            llLoginAccount.setVisibility(View.VISIBLE);
            llLoginPhone.setVisibility(View.GONE);
        }
        // Counts down 60000 ms in 1000 ms steps; integer division shows whole seconds, so 59400 ms
        // left becomes "59s".
        countdownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("重新获取验证码");
            }

        };

        // Called after the panels and views are set up, because the token failure callback changes
        // llLogin.
        initAuthConfig();
    }

    @Override
    protected void initData() {
        String accountInfo = SDKUtil.accountGet();
        if (!TextUtils.isEmpty(accountInfo)){
            String[] split = accountInfo.split("\\|");
            String username = split[0];
            etAccount.setText(username);
            // Puts the cursor after the prefilled name.
            etAccount.setSelection(etAccount.getText().length());
        }
    }
    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {
        if (MApplication.getInstance().getUserIsLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_forget_pwd, R.id.tv_get_code, R.id.ctv_agreement, R.id.tv_read, R.id.tv_agree, R.id.tv_privacy, R.id.tv_login, R.id.tv_login_phone, R.id.tv_login_account})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_forget_pwd) {//忘记密码
            myStartActivity(ForgetPwdOneActivity.class);
        } else if (view.getId() == R.id.tv_get_code) {//获取验证码
            // Checks run in order (empty number, then format), and the SMS request is sent only
            // when both pass.
            phone = etPhone.getText().toString();
            if(TextUtils.isEmpty(phone)){
                ToastMessage("请输入手机号！");
            }else if(!ToolsUtil.isMobileNum(phone)){
                ToastMessage("请输入正确的手机号！");
            }else {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("type", "6");
                getPhoneCode(map);
            }
        } else if (view.getId() == R.id.ctv_agreement || view.getId() == R.id.tv_read) {
            // Both the checkbox and the tv_read text invert the current checked state.
            boolean isc = isCheAgreement.isChecked();
            isCheAgreement.setChecked(!isc);
        } else if (view.getId() == R.id.tv_agree) {//用户协议
            getUserAgreement();
        } else if (view.getId() == R.id.tv_privacy) {//隐私政策
            getUserPrivacy();
        } else if (view.getId() == R.id.tv_login) {
            // Phone checks run in order: empty number, number format, empty code, agreement. The
            // first failure shows its toast and nothing is sent.
            if (isPhone) {
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastMessage("请输入手机号！");
                }else if(!ToolsUtil.isMobileNum(phone)){
                    ToastMessage("请输入正确的手机号！");
                }else if(TextUtils.isEmpty(code)){
                    ToastMessage("请输入验证码！");
                }else if(!isCheAgreement.isChecked()){
                    ToastMessage("请同意用户协议和隐私政策！");
                }else {
                    // device_token is sent empty and params carries the result of
                    // ToolsUtil.getMobileInfo.
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", phone);
                    map.put("code", code);
                    map.put("reg_type", "4");
                    map.put("app_id", "9");
                    map.put("device_token", "");
                    map.put("params", ToolsUtil.getMobileInfo(this));
                    telLogin(map);
                }
            } else {
                // The account branch only checks that both fields are non-empty and does not check
                // the agreement box.
                account = etAccount.getText().toString();
                passwd = etPwd.getText().toString();
                if(TextUtils.isEmpty(account)){
                    ToastMessage("请输入账号！");
                }else if(TextUtils.isEmpty(passwd)){
                    ToastMessage("请输入密码！");
                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("username", account);
                    map.put("passwd", passwd);
                    map.put("device_token", "");
                    map.put("params", ToolsUtil.getMobileInfo(this));
                    accountLogin(map);
                }

            }
        } else if (view.getId() == R.id.tv_login_phone) {
            // The guard skips work when this mode is already active; the text typed in either
            // panel is kept.
            if (!isPhone) {
                isPhone = true;
                setTitleText("手机登录");
                llLoginAccount.setVisibility(View.GONE);
                llLoginPhone.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.tv_login_account) {
            if (isPhone) {
                isPhone = false;
                setTitleText("账号登录");
                llLoginAccount.setVisibility(View.VISIBLE);
                llLoginPhone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * progressDialog is created lazily by showLoadingDialog; the helper and listener are set up in
     * initAuthConfig.
     */
    private MAuthUIConfig authUIConfig;
    private ProgressDialog progressDialog;
    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private TokenResultListener tokenResultListener;

    //初始化SDK和一键登录配置
    private void initAuthConfig() {
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Hiding the dialog first closes the spinner whatever the result or any parse
                // error.
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 600001 is only logged; 600000 passes the SDK token as "code" to
                    // getPhoneAuth.
                    if ("600001".equals(tokenRet.getCode())) {//成功唤起授权页
                        LogUtil.e("LoginActivity", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {//获取token成功
                        LogUtil.e("LoginActivity", "获取token成功");
                        Map<String, String> map = new HashMap<>();
                        map.put("code", tokenRet.getToken());
                        map.put("reg_type", "4");
                        map.put("app_id", "9");
                        map.put("device_token", "");
                        map.put("params", ToolsUtil.getMobileInfo(LoginActivity.this));
                        getPhoneAuth(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // For 700000, the listener is detached and goBack is posted to the UI thread
                    // through ExecutorManager. For any other code, the manual login panel is shown
                    // and the SDK page is closed.
                    if ("700000".equals(tokenRet.getCode())) {
                        // Detaching the listener stops further SDK callbacks into this activity.
                        phoneNumberAuthHelper.setAuthListener(null);
                        ExecutorManager.run(()->{
                            runOnUiThread(()->goBack());
                        });
                    } else {
                        llLogin.setVisibility(View.VISIBLE);
                        phoneNumberAuthHelper.quitLoginPage();
                        phoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        // 开启SDK诊断日志
        phoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // 设置业务秘钥信息
        phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        // 检查当前网络环境是否支持认证
        phoneNumberAuthHelper.checkEnvAvailable(2);
        authUIConfig = new MAuthUIConfig(this, phoneNumberAuthHelper);
        //配置一键登录授权页面
        authUIConfig.configAuthPage();
        //唤起授权页面接口，5000 指获取登录token的超时时间，单位毫秒
        phoneNumberAuthHelper.getLoginToken(this, 5000);
        showLoadingDialog("正在唤起授权页");

    }

    //提示框
    public void showLoadingDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Posts to Personal/requestSendSMS. The countdown starts only on a 200 code, but the server
     * message is shown either way; a null body or a network error gives a fixed failure toast.
     */
    private void getPhoneCode(Map<String, String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/requestSendSMS", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        countdownTimer.start();
                    }
                    ToastMessage(response.getMessage());
                } else {
                    ToastMessage("获取验证码失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("获取验证码失败，请稍后重试！");
            }
        });
    }

    /**
     * Posts to Personal/loginBySms; on success the stored record joins the phone and code fields
     * with the api token.
     */
    private void telLogin(Map<String, String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/loginBySms", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onResponse(LoginBean bean) {
                if (bean != null) {
                    // Both a 200 code and non-null data are required; otherwise only the server
                    // message is shown. That message is also shown after a successful finish.
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        String apiToken = bean.getData().getApi_token();
                        SDKUtil.accountWrite(phone+"|"+code+"|"+apiToken);
                        SharedPreferencesUtil.setParam("login_api_token", apiToken);
                        MApplication.getInstance().saveUserBean(bean.getData());

                        myStartActivity(MainActivity.class);
                        finish();
                    }
                    ToastMessage(bean.getMessage());
                } else {
                    ToastMessage("登录失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("登录失败，请稍后重试！");
            }
        });
    }

    /**
     * Posts the SDK token to Personal/loginByMobile. With no typed name, the record takes
     * user_name from the response and the token from map "code". The SDK page is closed and its
     * listener detached before MainActivity opens.
     */
    private void getPhoneAuth(Map<String, String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/loginByMobile", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onResponse(LoginBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        String apiToken = bean.getData().getApi_token();
                        SDKUtil.accountWrite(bean.getData().getUser_name()+"|"+map.get("code")+"|"+apiToken);
                        SharedPreferencesUtil.setParam("login_api_token", apiToken);
                        MApplication.getInstance().saveUserBean(bean.getData());
                        phoneNumberAuthHelper.quitLoginPage();
                        phoneNumberAuthHelper.setAuthListener(null);
                        myStartActivity(MainActivity.class);
                        finish();
                    }
                    ToastMessage(bean.getMessage());
                } else {
                    ToastMessage("登录失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("登录失败，请稍后重试！");
            }
        });
    }

    /**
     * Posts to Personal/login; on success the record joins the account and passwd fields with the
     * api token, and initData later reads the first part back.
     */
    private void accountLogin(Map<String, String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onResponse(LoginBean bean) {
                if (bean != null) {
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        String apiToken = bean.getData().getApi_token();
                        SDKUtil.accountWrite(account+"|"+passwd+"|"+apiToken);
                        SharedPreferencesUtil.setParam("login_api_token", apiToken);
                        MApplication.getInstance().saveUserBean(bean.getData());

                        myStartActivity(MainActivity.class);
                        finish();
                    }
                    ToastMessage(bean.getMessage());
                } else {
                    ToastMessage("登录失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("登录失败，请稍后重试！");
            }
        });
    }

    /**
     * Sends no parameters. On 200 it opens WebDataActivity with the returned data under "content"
     * and the page title under "fromPage"; other codes show the server message.
     */
    private void getUserAgreement() {
        HttpUtils.getInstance().postLogin(null, "Personal/userAgreementYoucsky", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", response.getData());
                        bundle.putString("fromPage", "用户协议");
                        myStartActivity(WebDataActivity.class, bundle);
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取用户协议失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Same flow as getUserAgreement, against the privacy endpoint and with its own page title.
     */
    private void getUserPrivacy() {
        HttpUtils.getInstance().postLogin(null, "Personal/userPrivacyYoucsky", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content", response.getData());
                        bundle.putString("fromPage", "隐私政策");
                        myStartActivity(WebDataActivity.class, bundle);
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("获取用户协议失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}

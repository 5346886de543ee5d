/*
 * Drives phone-number sign-up: one click handler checks the input and posts to the server, first
 * for an SMS code and then for registration. When registration succeeds it logs in at once with
 * the same number and password. The phone and passwd fields carry values between these steps, so
 * the number sent at register and login time is the one captured when the code was requested, not
 * re-read from the field. A 60-second CountDownTimer built in initUI starts only after a
 * successful code request and is cancelled in onDestroy. The agreement and privacy links fetch
 * their text from the server and show it in WebDataActivity.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;
import com.ixvozo.aiwanzhu.box.common.AppManager;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SDKUtil;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.common.utils.ToolsUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ctv_agreement)
    CheckedTextView isCheAgreement;

    //记录时间的对象
    private CountDownTimer countdownTimer;
    /**
     * Set only in the get-code branch, so it stays empty until a code has been requested; both the
     * register and the follow-up login requests reuse it.
     */
    private String phone = "";
    /**
     * Read from the password field when register is tapped and kept so startLogin can send the
     * same password once registration succeeds.
     */
    private String passwd = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_register);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("注册");

        //创建发送验证码60秒倒计时对象
        countdownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the milliseconds remaining, so integer division yields whole seconds, e.g.
                // 59990 ms shows "59s".
                tvGetCode.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Replaces the last seconds label with the request-again prompt.
                tvGetCode.setText("重新获取验证码");
            }
        };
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

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from calling onTick on tvGetCode after the activity is gone;
        // the null check covers destruction before initUI ran.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.ctv_agreement, R.id.tv_read, R.id.tv_agree, R.id.tv_privacy, R.id.tv_register_btn})
    public void onViewClicked(View view) {
        // One handler serves all six bound views and branches on the view id.
        if (view.getId() == R.id.tv_get_code) {
            //获取验证码
            phone = etAccount.getText().toString();
            // The empty check comes first so the user gets a distinct prompt before the format
            // check.
            if (TextUtils.isEmpty(phone)) {
                ToastMessage("请输入手机号！");
                return;
            }
            if (!ToolsUtil.isMobileNum(phone)) {
                ToastMessage("请输入正确的手机号！");
                return;
            }
            Map<String, String> pramas = new HashMap<>();
            pramas.put("mobile", phone);
            pramas.put("type", "1");
            getPhoneCode(pramas);
        } else if (view.getId() == R.id.ctv_agreement || view.getId() == R.id.tv_read) {
            //点击已阅读
            boolean isChe = isCheAgreement.isChecked();
            // CheckedTextView does not toggle itself on click, so the state is flipped by hand;
            // tapping the tv_read label toggles the same box.
            isCheAgreement.setChecked(!isChe);
        } else if (view.getId() == R.id.tv_agree) {
            //查看用户协议
            getUserAgreement();
        } else if (view.getId() == R.id.tv_privacy) {
            //查看隐私政策
            getUserPrivacy();
        } else if (view.getId() == R.id.tv_register_btn) {
            //点击注册按钮
            String code = etCode.getText().toString();
            passwd = etPwd.getText().toString();
            // Checks run in order code, password, agreement; only the first failure is shown and
            // nothing is sent. The phone number is not checked here; it is whatever was stored at
            // get-code time, or empty if no code was requested.
            if (TextUtils.isEmpty(code)) {
                ToastMessage("请输入验证码！");
            } else if (TextUtils.isEmpty(passwd)) {
                ToastMessage("请输入密码！");
            } else if (!isCheAgreement.isChecked()) {
                ToastMessage("请同意用户协议和隐私政策！");
            } else {
                Map<String, String> pramas = new HashMap<>();
                pramas.put("mobile", phone);
                pramas.put("code", code);
                pramas.put("passwd", passwd);
                pramas.put("reg_type", "4");
                pramas.put("edition_id", "0");
                pramas.put("platform_id", "0");
                pramas.put("app_id", "9");
                pramas.put("device_token", "");
                pramas.put("params", ToolsUtil.getMobileInfo(this));
                //注册
                registerAccount(pramas);
            }
        }
    }

    /**
     * Posts to Personal/register and, on code 200, chains straight into startLogin. The server
     * message is shown as a toast on success and on rejection alike, so on success it appears
     * while the login request is in flight. A null bean or a transport error shows the fixed
     * failure text.
     */
    private void registerAccount(Map<String, String> maps) {
        HttpUtils.getInstance().postLogin(maps, "Personal/register", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        //成功，接着登录
                        startLogin();
                    }
                    ToastMessage(bean.getMessage());
                } else {
                    ToastMessage("注册账号失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("注册账号失败，请稍后重试！");
            }
        });

    }

    /**
     * 注册成功之后，接着登录
     */
    private void startLogin() {
        // Logs in with the number and password just registered. On success it stores the
        // credentials and token, saves the user for the whole app, finishes LoginActivity and this
        // screen, and opens MainActivity.
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("passwd", passwd);
        params.put("device_token", "");
        params.put("params", ToolsUtil.getMobileInfo(this));
        HttpUtils.getInstance().postLogin(params, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onResponse(LoginBean bean) {
                if (bean != null) {
                    // Requires both code 200 and non-null data, because the token is read from
                    // getData(); a 200 without data only shows the toast.
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        //成功
                        //全局存储用户信息
                        MApplication myAppcation = MApplication.getInstance();
                        String api_token = bean.getData().getApi_token();
                        //保存账号密码到本地
                        SDKUtil.accountWrite(phone + "|" + passwd + "|" + api_token);
                        //保存token
                        SharedPreferencesUtil.setParam("login_api_token", api_token);
                        //存储全局的
                        myAppcation.saveUserBean(bean.getData());
                        //关闭登录页面，进入主界面
                        AppManager.getInstance().finishActivity(LoginActivity.class);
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
     * Requests the SMS code. The countdown starts only on code 200, so a rejected or failed
     * request leaves the label as it was.
     */
    private void getPhoneCode(Map<String, String> pramas) {
        HttpUtils.getInstance().postLogin(pramas, "Personal/requestSendSMS", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        //验证码获取成功,开始倒计时
                        countdownTimer.start();
                    }
                    ToastMessage(bean.getMessage());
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
     * Fetches the user agreement text and passes it to WebDataActivity as "content", with
     * "fromPage" as the page title. A non-200 reply shows the server message instead.
     */
    private void getUserAgreement() {
        HttpUtils.getInstance().postLogin(null, "Personal/userAgreementYoucsky", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        Bundle args = new Bundle();
                        args.putString("content", bean.getData());
                        args.putString("fromPage", "用户协议");
                        myStartActivity(WebDataActivity.class, args);
                    } else {
                        ToastMessage(bean.getMessage());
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
     * 获取用户隐私协议
     */
    private void getUserPrivacy() {
        // Same flow as getUserAgreement, but against the privacy endpoint and with the
        // privacy-policy title.
        HttpUtils.getInstance().postLogin(null, "Personal/userPrivacyYoucsky", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean bean) {
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        Bundle args = new Bundle();
                        args.putString("content", bean.getData());
                        args.putString("fromPage", "隐私政策");
                        myStartActivity(WebDataActivity.class, args);
                    } else {
                        ToastMessage(bean.getMessage());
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

/*
 * Login screen that checks the account and password fields, posts them to the login endpoint and,
 * on success, stores the credentials and user data before closing with result code 101.
 * ButterKnife's binder fills edAccount and edPsw and sends every click on the clear,
 * forgot-password and login views to onViewClicked, which dispatches on the view id. startLogin
 * runs the request through HttpUtils, and its callback toasts the server message for any non-null
 * reply. Back navigation, whether by the title button or the back key, opens MainActivity before
 * this screen closes.
 */
package com.zalsatro.skygames.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录页面
 * 1.输入账号和密码
 * 2.忘记密码
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_psw)
    EditText edPsw;


    @Override
    protected void setContentView() {
        // finish() only marks the activity to close, so the layout below is still set even when a
        // user is already logged in.
        if (true == MApplication.getInstance().getUserIsLogin()) {
            finish();
        }
        setContentView(R.layout.aty_login_page);
    }

    @Override
    protected void initUI() {

        showTitleBack();
        setTitleText("登录");
        // The right-hand title action opens registration without closing this screen.
        setTitleRightText("注册", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivity(RegisterActivity.class);
            }
        });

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

    @OnClick({R.id.img_clear, R.id.tv_forget_psw, R.id.tv_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                edAccount.setText("");
                break;
            case R.id.tv_forget_psw:
                myStartActivity(ForgetPswOneActivity.class);
                break;
            case R.id.tv_login_btn:
                String account = edAccount.getText().toString();
                String psw = edPsw.getText().toString();
                // The account is checked first, so with both fields empty only the account prompt
                // appears and no request is sent.
                if (TextUtils.isEmpty(account)) {
                    ToastMessage("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    ToastMessage("请输入密码");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", account);
                map.put("passwd", psw);
                // The device token is always sent empty from this screen.
                map.put("device_token", "");
                startLogin(map);
                break;

        }
    }

    private void startLogin(final Map<String, String> map) {

        // The map is final so that the callback can read back the submitted mobile and password
        // and store them once the server accepts them.
        HttpUtils.getInstance().postLogin(map, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                LoginActivity.this.ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(LoginBean beanData) {

                if (beanData != null) {
                    // Only code 200 with a non-null data payload counts as a login; any other code
                    // falls through to the toast below.
                    if (200 == beanData.getCode()) {
                        if (beanData.getData() != null) {

                            //账号
                            SharedPreferencesUtils.setParam("login_user_name", map.get("mobile"));
                            //密码
                            SharedPreferencesUtils.setParam("login_user_passwd", map.get("passwd"));
                            //保存用户信息
                            MApplication.getInstance().saveUserBean(beanData.getData());
                            setResult(101);
                            finish();
                        }

                    }
                    // This runs for every non-null reply, including a successful one, so the
                    // server message still shows as the screen closes.
                    LoginActivity.this.ToastMessage(beanData.getMessage());
                } else {
                    LoginActivity.this.ToastMessage("登录失败，请稍后重试");
                }

            }
        });

    }

    @Override
    protected void goBack() {
        myStartActivity(MainActivity.class);
        super.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The event is still passed to super after finish(), so the default back handling also
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            myStartActivity(MainActivity.class);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

}

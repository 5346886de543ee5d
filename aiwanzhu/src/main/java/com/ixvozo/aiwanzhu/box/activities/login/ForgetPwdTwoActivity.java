/*
 * Second step of password recovery: takes a new password twice and, when both are filled and
 * equal, posts it with the verify code and user id that ForgetPwdOneActivity put in the intent
 * extras. A 200 reply shows the server's message and closes the screen; any other outcome shows a
 * failure toast.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ForgetPwdTwoActivity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_repeat)
    EditText etPwdRepeat;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_forget_pwd_two);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("忘记密码");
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


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String pwd = etPwd.getText().toString();
        String pwdRepeat = etPwdRepeat.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastMessage("请输入密码！");
            return;
        }
        if (TextUtils.isEmpty(pwdRepeat)) {
            ToastMessage("请再次输入密码！");
            return;
        }

        // equals compares exactly, so a trailing space in only one box counts as a mismatch.
        if (!pwdRepeat.equals(pwd)) {
            ToastMessage("两次输入密码不一致，请重新输入！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Precondition: the activity was started with the extras from ForgetPwdOneActivity, which
        // carry verify and user_id.
        map.put("verify", getIntent().getExtras().getString("verify"));
        // Either box's text works here, since the two were just checked to be equal.
        map.put("passwd", pwdRepeat);
        map.put("uid", getIntent().getExtras().getString("user_id"));
        changePsw(map);
    }

    private void changePsw(Map<String, String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/retrieveResetPasswd", new AllCallback<BaseBean>(BaseBean.class) {

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // Only code 200 closes the screen; otherwise the user stays on it and can
                    // retry.
                    if (200 == response.getCode()) {
                        ToastMessage(response.getMessage());
                        finish();
                    } else {
                        ToastMessage("验证验证码失败，请稍后重试！");
                    }
                } else {
                    ToastMessage("验证验证码失败，请稍后重试！");
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("验证验证码失败，请稍后重试！");
            }
        });
    }
}

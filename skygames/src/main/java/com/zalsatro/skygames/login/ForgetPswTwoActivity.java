/*
 * Runs the second step of password recovery. It checks that both password entries are filled and
 * equal, then posts the new password to Personal/retrieveResetPasswd together with the verify code
 * and user_id from the intent extras. On a 200 reply it shows the server message and finishes; any
 * other reply or a failure shows a toast and keeps the screen open.
 */
package com.zalsatro.skygames.login;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码 重设密码
 */
public class ForgetPswTwoActivity extends BaseActivity{
    @BindView(R.id.ed_psw)
    EditText edPsw;
    @BindView(R.id.ed_psw_again)
    EditText edPswAgain;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_forget_psw_two);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("忘记密码");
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

    @OnClick(R.id.tv_sure_btn)
    public void onViewClicked() {
        String newPsw=edPsw.getText().toString();
        String newPswAgain=edPswAgain.getText().toString();
        // Empty fields are checked first, so a blank first entry reports the missing password
        // rather than a mismatch.
        if(TextUtils.isEmpty(newPsw)){
            ToastMessage("请输入密码");
            return;
        }
        if(TextUtils.isEmpty(newPswAgain)){
            ToastMessage("请再次输入密码");
            return;
        }
        // String.equals compares exactly, so entries that differ only by case or by trailing
        // spaces are rejected.
        if(!newPswAgain.equals(newPsw)){
            ToastMessage("两次输入密码不一致，请重新输入");
            return;
        }

        Map<String,String> map=new HashMap<>();
        // The extras must hold the verify and user_id entries put there by ForgetPswOneActivity.
        // getExtras returns null when the screen is started without extras.
        map.put("verify",getIntent().getExtras().getString("verify"));
        // After the check above, newPswAgain is equal to newPsw here.
        map.put("passwd",newPswAgain);
        map.put("user_id",getIntent().getExtras().getString("user_id"));
        // the screen is closed once the server confirms the reset
        changePsw(map);
    }

    /**
     * 重设密码
     * @param map
     */

    private void changePsw(Map<String,String> map) {
        HttpUtils.getInstance().postLogin(map, "Personal/retrieveResetPasswd", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if(bean!=null){
                    if(200==bean.getCode()){
                        ToastMessage(bean.getMessage());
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
}

/*
 * Logs the user out. The logout button posts to Personal/logout and, on code 200, sends a local
 * logout broadcast and closes this screen.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import okhttp3.Call;

/**
 * 设置：退出登录。
 * 退出成功后发出退出登录广播，由BaseActivity清除登录信息并打开登录页。
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_setting);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("设置");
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

    @OnClick(R.id.tv_logout)
    public void onViewClicked(View view) {
        exitLogin();
    }

    //退出登录
    private void exitLogin() {
        // Passes null as the parameter map.
        HttpUtils.getInstance().post(null, "Personal/logout", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // On failure it only shows a toast: nothing is broadcast and the screen stays
                // open.
                ToastMessage("出错啦，请稍候重试");
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    // The server message is shown before the code check, so it appears for success
                    // and failure alike.
                    ToastMessage(response.getMessage());
                    // Any other code leaves the screen open with just the toast.
                    if (200 == response.getCode()) {
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // app's process.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(MApplication.BC_LOGOUT));
                        finish();
                    }
                } else {
                    // A null response gets a fixed retry message.
                    ToastMessage("退出登录失败，请稍后重试");
                }
            }
        });
    }
}

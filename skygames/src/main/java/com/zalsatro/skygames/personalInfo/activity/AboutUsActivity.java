/*
 * Displays the app's version name and the official website and WeChat addresses. initUI fills in
 * the version from the installed package. initData posts a request with no parameters to
 * Personal/aboutUS, and its callback passes a non-null data payload to setData. A non-200 code
 * shows the server's message, and a null response shows a fallback toast.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.AboutUsBean;
import com.zalsatro.skygames.utils.APKVersionCodeUtils;
import com.zalsatro.skygames.utils.LogUtil;

import okhttp3.Call;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_official_network_address)
    TextView tvAddress1;
    @BindView(R.id.tv_wechat_public_address)
    TextView tvAddress2;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_about_us);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("关于我们");
        String version = APKVersionCodeUtils.getVerName(this);
        tvVersion.setText("" + version);
    }

    @Override
    protected void initData() {
        getAboutUsData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    private void getAboutUsData() {
        HttpUtils.getInstance().post(null, "Personal/aboutUS", new AllCallback<AboutUsBean>(AboutUsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // The progress dialog is dismissed on both the error and the response path, so it
                // does not stay on screen once the request ends.
                disProgressDialog();
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(AboutUsBean bean) {
                disProgressDialog();
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        if (bean.getData() != null) {
                            setData(bean.getData());
                        }
                    } else {
                        ToastMessage(bean.getMessage());
                    }
                } else {
                    ToastMessage("数据获取失败，请稍后重试");
                }
            }
        });
    }

    private void setData(AboutUsBean.AboutUsDataEntity data) {
        // An empty or null value leaves the TextView's current text in place instead of blanking
        // it.
        if (!TextUtils.isEmpty(data.getWebsite())) {
            tvAddress1.setText(data.getWebsite());
        }
        if (!TextUtils.isEmpty(data.getWechat())) {
            tvAddress2.setText(data.getWechat());
        }
    }
}

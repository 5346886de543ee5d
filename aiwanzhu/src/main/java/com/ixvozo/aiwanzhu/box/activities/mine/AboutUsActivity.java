package com.ixvozo.aiwanzhu.box.activities.mine;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import okhttp3.Call;

/**
 * 关于我们：显示服务器返回的介绍文字
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_web_data);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("关于我们");
    }

    @Override
    protected void initData() {
        HttpUtils.getInstance().post(null, "Personal/aboutUS", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("数据获取失败，请稍后重试");
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (!TextUtils.isEmpty(response.getData())) {
                            tvContent.setText(Html.fromHtml(response.getData()));
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
                } else {
                    ToastMessage("数据获取失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }
}

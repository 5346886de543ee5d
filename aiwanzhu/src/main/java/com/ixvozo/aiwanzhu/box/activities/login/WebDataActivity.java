package com.ixvozo.aiwanzhu.box.activities.login;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;

/**
 * 显示一段文字（用户协议、隐私政策）：extras content（HTML或文字）、fromPage（标题）
 */
public class WebDataActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_web_data);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        String fromPage = getIntent().getStringExtra("fromPage");
        setTitleText(fromPage == null ? "" : fromPage);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        }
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
}

package com.ixvozo.aiwanzhu.box.activities.mine;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import okhttp3.Call;

/**
 * 皮肤幸运转盘（在搜索页搜特定关键字进入）：显示活动说明，抽奖结果显示在下面
 */
public class LuckSkinRotateActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_submit_btn)
    TextView tvSubmit;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_luck_skin);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        // extra content是触发的搜索词（从搜索历史进入时才有）
        String content = getIntent().getStringExtra("content");
        setTitleText(TextUtils.isEmpty(content) ? "皮肤转盘" : content + "皮肤转盘");
    }

    @Override
    protected void initData() {
        HttpUtils.getInstance().post(null, "Personal/luckSkinRotate", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null && 200 == response.getCode() && !TextUtils.isEmpty(response.getData())) {
                    tvContent.setText(Html.fromHtml(response.getData()));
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

    @OnClick(R.id.tv_submit_btn)
    public void onViewClicked(View view) {
        if (!MApplication.getInstance().getUserIsLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        tvSubmit.setClickable(false);
        // 返回的data是抽中的奖品
        HttpUtils.getInstance().post(null, "Personal/luckSkinRotateDo", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                tvSubmit.setClickable(true);
                ToastMessage("抽奖失败，请稍后重试！");
            }

            @Override
            public void onResponse(BaseDataBean response) {
                tvSubmit.setClickable(true);
                if (response != null) {
                    if (200 == response.getCode()) {
                        tvResult.setText(response.getData());
                    }
                    ToastMessage(response.getMessage());
                } else {
                    ToastMessage("抽奖失败，请稍后重试！");
                }
            }
        });
    }
}

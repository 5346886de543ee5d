package com.ixvozo.aiwanzhu.box.activities.message;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.MessageDetailsBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 游戏活动详情：extra messageId
 */
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String messageId = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_message_details);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("活动详情");
        if (getIntent().getStringExtra("messageId") != null) {
            messageId = getIntent().getStringExtra("messageId");
        }
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", messageId);
        HttpUtils.getInstance().post(map, "Game/getMessageDetail", new AllCallback<MessageDetailsBean>(MessageDetailsBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("网络请求发生异常，请稍后重试！");
            }

            @Override
            public void onResponse(MessageDetailsBean response) {
                if (response != null) {
                    if (200 == response.getCode() && response.getData() != null) {
                        tvTitle.setText(response.getData().getTitle());
                        tvTime.setText(response.getData().getAdd_time());
                        if (!TextUtils.isEmpty(response.getData().getContent())) {
                            tvContent.setText(Html.fromHtml(response.getData().getContent()));
                        }
                    } else {
                        ToastMessage(response.getMessage());
                    }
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

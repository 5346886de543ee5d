/*
 * Sends a complaint or feedback message to the server. initUI reads an optional gameId extra. The
 * bound submit click checks the content, posts it with the contact text to the feedback endpoint,
 * and closes the screen when the server answers with code 200. The submit button is disabled while
 * a request is in flight and re-enabled on every outcome.
 */
package com.ixvozo.aiwanzhu.box.activities.game;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 投诉反馈：extra gameId（游戏详情传游戏ID，我的页面传""）
 */
public class GameFeedbackActivity extends BaseActivity {
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.ed_wechat_or_qq)
    EditText edContact;
    @BindView(R.id.tv_submit_btn)
    TextView tvSubmit;

    /**
     * Defaults to empty, so feedback that is not tied to a game sends an empty appid.
     */
    private String gameId = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_game_feedback);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("投诉反馈");
        // Both the Bundle and the string are checked, so a missing extra keeps the empty default.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("gameId") != null) {
            gameId = getIntent().getExtras().getString("gameId");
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

    @OnClick(R.id.tv_submit_btn)
    public void onViewClicked(View view) {
        String content = edContent.getText().toString().trim();
        // The content is trimmed first, so whitespace-only input counts as empty and is rejected
        // before any request is made.
        if (TextUtils.isEmpty(content)) {
            ToastMessage("请输入反馈内容！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("appid", gameId);
        map.put("content", content);
        // The contact is optional, and an empty trimmed value is sent as is.
        map.put("contact", edContact.getText().toString().trim());
        // Blocks a second submit until a callback runs, and each callback path turns the button
        // back on.
        tvSubmit.setClickable(false);
        HttpUtils.getInstance().post(map, "Game/gameFeedback", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                tvSubmit.setClickable(true);
                ToastMessage("提交失败，请稍后重试！");
            }

            @Override
            public void onResponse(BaseBean response) {
                tvSubmit.setClickable(true);
                if (response != null) {
                    ToastMessage(response.getMessage());
                    // Any code other than 200 leaves the screen open, so the user can read the
                    // message and retry.
                    if (200 == response.getCode()) {
                        finish();
                    }
                } else {
                    ToastMessage("提交失败，请稍后重试！");
                }
            }
        });
    }
}

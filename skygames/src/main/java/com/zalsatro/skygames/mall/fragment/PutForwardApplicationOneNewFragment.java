/*
 * Game rebate application form. initUI pre-fills today's date and shows a notice read from shared
 * preferences as HTML, or hides the notice area when none is stored. Tapping the date opens a
 * picker that writes the chosen string back into the label. Tapping submit checks the inputs in a
 * fixed order and stops at the first empty one with a field-specific toast. It then posts them to
 * "Personal/rebateSubmit" while the button is disabled. On code 200 the host activity gets result
 * code 101 and finishes.
 */
package com.zalsatro.skygames.mall.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.utils.data.PopDateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PutForwardApplicationOneNewFragment extends BaseFragment {


    /**
     * The notice container is hidden in initUI when no notice text is stored.
     */
    @BindView(R.id.rl_notice_layout)
    RelativeLayout noticeLayout;

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.ed_game_name)
    EditText edGameName;
    @BindView(R.id.ed_game_area)
    EditText edGameArea;
    @BindView(R.id.ed_game_account)
    EditText edGameAccount;
    @BindView(R.id.ed_game_player_name)
    EditText edGamePlayerName;
    @BindView(R.id.ed_game_player_id)
    EditText edGamePlayerId;
    @BindView(R.id.ed_charge_money)
    EditText edChargeMoney;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ed_wechat_or_qq)
    EditText edWechatOrQq;

    @BindView(R.id.ed_remark)
    EditText edRemark;


    /**
     * The submit button is held as a field so submitGameApplication can disable it during the
     * request and re-enable it in both callbacks.
     */
    @BindView(R.id.tv_submit_btn)
    TextView tvBtn;


    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_put_forward_application_one_new);
    }

    @Override
    protected void initUI() {
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The stored value is cast to String. The default "" means an absent key hides the notice
        // area.
        String rebateNotice = (String) SharedPreferencesUtils.getParam("rebateNotice", "");
        if (!TextUtils.isEmpty(rebateNotice)) {
            // The notice is rendered from HTML markup, so stored tags show as formatted text.
            tvNotice.setText(Html.fromHtml(rebateNotice));

        } else {
            noticeLayout.setVisibility(View.GONE);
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


    @OnClick({R.id.tv_time, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        // Both clickable views share this handler. The date label opens the picker, and the submit
        // button validates and sends the form.
        switch (view.getId()) {
            case R.id.tv_time:
                showTimeDia();
                break;
            case R.id.tv_submit_btn:

                // Player id and remark are read but not validated, so they are sent even when
                // empty.
                String inputGameName = edGameName.getText().toString();
                String inputGameArea = edGameArea.getText().toString();
                String inputGameAccount = edGameAccount.getText().toString();
                String inputGamePlayerName = edGamePlayerName.getText().toString();
                String inputGamePlayerId = edGamePlayerId.getText().toString();
                String chargeMoney = edChargeMoney.getText().toString();
                String time = tvTime.getText().toString();
                String wechatOrQq = edWechatOrQq.getText().toString();
                String resultRemark = edRemark.getText().toString();


                // The first empty field ends the handler with its own toast. For example, with a
                // name filled but the area empty, the user sees "请输入区服名称" and no request is made.
                if (TextUtils.isEmpty(inputGameName)) {
                    ToastMessage("请输入游戏名称");
                    return;
                }
                if (TextUtils.isEmpty(inputGameArea)) {
                    ToastMessage("请输入区服名称");
                    return;
                }
                if (TextUtils.isEmpty(inputGameAccount)) {
                    ToastMessage("请输入游戏登录账号");
                    return;
                }
                if (TextUtils.isEmpty(inputGamePlayerName)) {
                    ToastMessage("请输入角色名称");
                    return;
                }
                if (TextUtils.isEmpty(chargeMoney)) {
                    ToastMessage("请输入充值金额");
                    return;
                }

                if (TextUtils.isEmpty(wechatOrQq)) {
                    ToastMessage("请输入QQ或微信");
                    return;
                }

                // The date label is pre-filled in initUI, so this check only fails if the label
                // has been emptied since.
                if (TextUtils.isEmpty(time)) {
                    ToastMessage("请选择充值时间");
                    return;
                } else {
                    // Keys are the server's parameter names. game_role_account carries the role
                    // name and game_wx carries the QQ-or-WeChat contact.
                    Map<String, String> params = new HashMap<>();
                    params.put("game_name", inputGameName);
                    params.put("game_server", inputGameArea);
                    params.put("game_account", inputGameAccount);
                    params.put("game_role_account", inputGamePlayerName);
                    params.put("game_role_id", inputGamePlayerId);
                    params.put("game_recharge_amount", chargeMoney);
                    params.put("game_recharge_time", time);
                    params.put("game_wx", wechatOrQq);
                    params.put("game_remarks", resultRemark);

                    submitGameApplication(params);
                }
                break;
        }
    }


    /**
     * 充值时间
     */

    private void showTimeDia() {
        // A new picker is built on every tap. Its OK callback writes the chosen date string into
        // tvTime unchanged, and that string is later sent as game_recharge_time.
        PopDateHelper mPopDateHelper = new PopDateHelper(getActivity());
        mPopDateHelper.setOnClickOkListener(new PopDateHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String dateStr) {
                tvTime.setText(dateStr);

            }
        });
        // The picker is shown anchored to the date label.
        mPopDateHelper.show(tvTime);

    }


    /**
     * 提交游戏返利申请
     */
    private void submitGameApplication(Map<String, String> paramsMap) {
        // Disabling the button before posting keeps a second tap from sending a duplicate
        // application while the first is pending.
        tvBtn.setClickable(false);
        HttpUtils.getInstance().post(paramsMap,
                "Personal/rebateSubmit", new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        tvBtn.setClickable(true);
                        ToastMessage("出错啦，请稍候重试");
                        // The exception is logged under the tag "Test" after the generic retry
                        // toast.
                        LogUtil.e("Test", "请求错误==" + e);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        tvBtn.setClickable(true);
                        if (response != null) {
                            // Success needs code 200 and a fragment still attached to an activity.
                            // Result code 101 tells the caller that a submission went through.
                            if (200 == response.getCode() && getActivity() != null) {
                                getActivity().setResult(101);
                                getActivity().finish();
                            }
                            // The server's message is shown for every non-null response, whether
                            // or not the code was 200.
                            ToastMessage(response.getMessage());
                        } else {
                            ToastMessage("提交游戏返利申请失败，请稍后重试");
                        }
                    }
                });

    }


}

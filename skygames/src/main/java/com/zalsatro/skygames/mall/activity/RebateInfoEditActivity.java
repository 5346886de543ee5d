/*
 * Lets the user edit an existing rebate application. initUI shows the stored notice text or hides
 * its panel, and reads the rebate id from the launch extras. initData posts that id to load the
 * saved details, and setData fills the form with them. The time view opens a date picker that
 * writes into tvTime. The submit view checks the fields and passes them to submitGameApplication,
 * which posts them and, on code 200, closes the screen with result 101, the same result a failed
 * load returns.
 */
package com.zalsatro.skygames.mall.activity;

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
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseBean;
import com.zalsatro.skygames.bean.RebateDetailBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;
import com.zalsatro.skygames.utils.data.PopDateHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 编辑返利申请详情
 *
 */
public class RebateInfoEditActivity extends BaseActivity {


    @BindView(R.id.rl_notice_layout)
    RelativeLayout noticeLayout;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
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
    @BindView(R.id.tv_submit_btn)
    TextView tvBtn;
    /**
     * Stays empty unless initUI finds a "rebateID" extra; with none passed, both the load and the
     * submit send an empty rebate_id.
     */
    private String rebateID = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_rebate_info_edit);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("返利申请");
        //返利申请注意事项
        String rebateNotice = (String) SharedPreferencesUtils.getParam("rebateNotice", "");
        if (!TextUtils.isEmpty(rebateNotice)) {
            tvNotice.setText(Html.fromHtml(rebateNotice));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // getExtras is dereferenced directly, so the activity must be started with an extras
        // bundle; a null "rebateID" leaves the empty default in place.
        if (getIntent().getExtras().getString("rebateID") != null) {
            rebateID = getIntent().getExtras().getString("rebateID");
        }
    }

    @Override
    protected void initData() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("rebate_id", rebateID);
        // A code other than 200 shows the server message, sets result 101 and closes the screen,
        // so a form that failed to load is never edited; a null response only shows a toast and
        // leaves the form empty.
        HttpUtils.getInstance().post(dataMap, "Personal/rebateInfoEdit",
                new AllCallback<RebateDetailBean>(RebateDetailBean.class) {

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("网络请求发生异常，请稍后重试！");
                        LogUtil.e("Test", "e==" + e);
                    }

                    @Override
                    public void onResponse(RebateDetailBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                setData(response.getData());
                            } else {
                                ToastMessage(response.getMessage());
                                //数据错误退出本页面
                                setResult(101);
                                finish();
                            }
                        } else {
                            ToastMessage("网络请求发生异常，请稍后重试！");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_time, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        String gameName, gameArea, gameAccount, playerName, playerId, chargeMoney, time, wechatOrQq, remark;
        // Both bound views arrive here, so the view id decides whether to open the date picker or
        // submit.
        switch (view.getId()) {
            case R.id.tv_time:
                showTimeDia();
                break;
            //提交审核
            case R.id.tv_submit_btn:
                //游戏名称
                gameName = edGameName.getText().toString();
                //游戏区服
                gameArea = edGameArea.getText().toString();
                //游戏账号
                gameAccount = edGameAccount.getText().toString();
                //游戏角色
                playerName = edGamePlayerName.getText().toString();
                //游戏角色id
                playerId = edGamePlayerId.getText().toString();
                //充值金额
                chargeMoney = edChargeMoney.getText().toString();
                //充值时间
                time = tvTime.getText().toString();
                //微信/QQ
                wechatOrQq = edWechatOrQq.getText().toString();
                //返利备注
                remark = edRemark.getText().toString();
                // Every field except remark must be non-empty. For example, a filled form with no
                // time picked shows the incomplete-details toast and sends nothing, while an empty
                // remark is sent as "".
                if (TextUtils.isEmpty(gameName) || TextUtils.isEmpty(gameArea) || TextUtils.isEmpty(gameAccount)
                        || TextUtils.isEmpty(playerName) || TextUtils.isEmpty(playerId)
                        || TextUtils.isEmpty(chargeMoney) || TextUtils.isEmpty(wechatOrQq) || TextUtils.isEmpty(time)) {
                    ToastMessage("请完善资料");
                } else {
                    // The keys are the server's field names, and rebate_id ties this edit to the
                    // record loaded in initData.
                    Map<String, String> params = new HashMap<>();
                    params.put("rebate_id", rebateID);
                    params.put("game_name", gameName);
                    params.put("game_server", gameArea);
                    params.put("game_account", gameAccount);
                    params.put("game_role_account", playerName);
                    params.put("game_role_id", playerId);
                    params.put("game_recharge_amount", chargeMoney);
                    params.put("game_recharge_time", time);
                    params.put("game_wx", wechatOrQq);
                    params.put("game_remarks", remark);
                    submitGameApplication(params);
                }
                break;
        }
    }

    /**
     * Copies each server field into its input, overwriting anything typed before the load
     * finished; tvTime gets the stored recharge time, so an unchanged form can pass the time
     * check.
     */
    private void setData(RebateDetailBean.DataBean dataBean) {
        edGameName.setText(dataBean.getGame_name());
        edGameArea.setText(dataBean.getGame_server());
        edGameAccount.setText(dataBean.getGame_account());
        edGamePlayerName.setText(dataBean.getGame_role_account());
        edGamePlayerId.setText(dataBean.getGame_role_id());
        edChargeMoney.setText(dataBean.getGame_recharge_amount());
        tvTime.setText(dataBean.getGame_recharge_time());
        edWechatOrQq.setText(dataBean.getGame_wx());
        edRemark.setText(dataBean.getGame_remarks());
    }

    //选择充值时间
    private void showTimeDia() {
        // A new helper is built on each click, and its OK callback writes the chosen date string
        // into tvTime, which is the text later sent as game_recharge_time.
        PopDateHelper helper = new PopDateHelper(getActivity());
        helper.setOnClickOkListener(new PopDateHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String date) {
                tvTime.setText(date);
            }
        });
        helper.show(tvTime);
    }

    private void submitGameApplication(Map<String, String> params) {
        // The submit view stays unclickable for the whole request and is re-enabled in both
        // callbacks, so a second submit cannot start while one is pending.
        tvBtn.setClickable(false);
        HttpUtils.getInstance().post(params, "Personal/rebateInfoEditDo",
                new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onError(Call call, Exception e) {
                        tvBtn.setClickable(true);
                        ToastMessage("出错啦，请稍候重试");
                        LogUtil.e("Test", "请求错误==" + e);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        tvBtn.setClickable(true);
                        if (response != null) {
                            // On code 200 the screen sets result 101 and closes; the server
                            // message is shown as a toast whether the code is 200 or not.
                            if (200 == response.getCode()) {
                                getActivity().setResult(101);
                                getActivity().finish();
                            }
                            ToastMessage(response.getMessage());
                        } else {
                            ToastMessage("提交游戏返利申请失败，请稍后重试！");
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

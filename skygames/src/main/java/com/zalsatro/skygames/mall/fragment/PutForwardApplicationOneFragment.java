/*
 * Form fragment for a game rebate application. BaseFragment's hooks inflate
 * frag_put_forward_application_one, and the generated binder fills the annotated view fields.
 * initUI pre-fills the date label with today's date. Tapping the submit button runs onViewClicked,
 * which reads every input and shows a single toast when any required one is empty.
 */
package com.zalsatro.skygames.mall.fragment;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PutForwardApplicationOneFragment extends BaseFragment {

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

    @Override
    protected void setContentView() {
        setContentView(R.layout.frag_put_forward_application_one);
    }

    @Override
    protected void initUI() {
        // Today's date is formatted with the pattern yyyy-MM-dd, using the device's default locale
        // and time zone.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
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


    /**
     * This handler is wired to the submit button by the generated binder and takes no view
     * argument.
     */
    @OnClick(R.id.tv_submit_btn)
    public void onViewClicked() {


        // Each input is read as a string. An untouched field gives "", which TextUtils.isEmpty
        // treats as missing.
        String inputGameName = edGameName.getText().toString();
        String inputGameArea = edGameArea.getText().toString();
        String inputGameAccount = edGameAccount.getText().toString();
        String inputGamePlayerName = edGamePlayerName.getText().toString();
        String inputGamePlayerId = edGamePlayerId.getText().toString();
        String chargeMoney = edChargeMoney.getText().toString();
        String time = tvTime.getText().toString();
        String wechatOrQq = edWechatOrQq.getText().toString();



        // Game name, area, account, player name, charge amount and contact are required. Player id
        // and time are not checked. One generic toast covers any number of empty fields.
        if (TextUtils.isEmpty(inputGameName) || TextUtils.isEmpty(inputGameArea) || TextUtils.isEmpty(inputGameAccount) ||
                TextUtils.isEmpty(inputGamePlayerName) || TextUtils.isEmpty(chargeMoney) || TextUtils.isEmpty(wechatOrQq)) {
            ToastMessage("请完善资料");
        }
    }

}

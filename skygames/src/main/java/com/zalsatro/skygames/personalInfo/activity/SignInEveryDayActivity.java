/*
 * Shows the monthly sign-in screen: a vertical list of explanation rows whose header holds a
 * horizontal list of daily rewards, the sign button and a summary line. initData fetches the
 * sign-in state, and setSignInData copies it into the two lists the adapters were built with, so
 * every refresh clears and refills those same list objects. Tapping the sign button posts a
 * sign-in and redraws from the returned data. Claiming a reward through the adapter callback posts
 * the reward id and then fetches the whole state again. The sign button's text doubles as the
 * signed-today flag.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.SignInBean;
import com.zalsatro.skygames.personalInfo.adapter.SignInEveryDayAdapter;
import com.zalsatro.skygames.personalInfo.adapter.SignInEveryDayIntroAdapter;
import com.zalsatro.skygames.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description：每日签到界面（月签到）
 */

public class SignInEveryDayActivity extends BaseActivity implements SignInEveryDayAdapter.receiveARewardOnItemClickListener {

    /**
     * Set by the generated binder and nulled again when it unbinds.
     */
    @BindView(R.id.ver_recy)
    RecyclerView verRecy;

    /**
     * Inflated without a parent and attached to the vertical list by introAdapter.setHeaderView,
     * so the sign button, summary and reward row scroll together with the explanation rows.
     */
    private View headView;
    private TextView tvTitleRight;
    private TextView tvSignBtn;
    private TextView tvSignIntroduce;
    private RecyclerView hoRecy;

    private SignInEveryDayAdapter signAdapter;  //横向签到数据适配器
    /**
     * Handed to signAdapter as this same object; setSignInData refills it in place, so it must not
     * be reassigned.
     */
    private List<SignInBean.SignInDataBean.RewardListEntity> rewardList = new ArrayList<>();

    private SignInEveryDayIntroAdapter introAdapter;  //竖向说明适配器
    private List<SignInBean.SignInDataBean.DescListEntity> descList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_sign_in_every_day);

        // Must run before initUI, which uses hoRecy and headView from here; the header gets a null
        // parent because the adapter attaches it later.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_head_sign_in_every_day, null);
        tvTitleRight = findViewById(R.id.img_title_right);
        tvSignBtn = headView.findViewById(R.id.tv_sign_btn);
        tvSignIntroduce = headView.findViewById(R.id.tv_sign_introduce);
        hoRecy = headView.findViewById(R.id.ho_recy);
    }

    @Override
    protected void initUI() {
        hoRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        signAdapter = new SignInEveryDayAdapter(R.layout.item_sign, rewardList, this);
        hoRecy.setAdapter(signAdapter);

        verRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        introAdapter = new SignInEveryDayIntroAdapter(R.layout.item_sign_intro, descList);
        verRecy.setAdapter(introAdapter);
        introAdapter.setHeaderView(headView);
    }

    @Override
    protected void initData() {
        getSignInData();
    }

    @Override
    protected void initEvent() {
        //跳转到抽奖页面
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The draw page URL comes from the application singleton, and the title string
                // travels as fromPage.
                b.putString("content", MApplication.getInstance().getLuckDrawUrl());
                b.putString("fromPage","流星抽奖");
                myStartActivity(LuckDrawWebActivity.class, b);
            }
        });

        tvSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact text 签到, which is set when today_signed is 0, starts a sign-in;
                // 已签到 or any other text shows the duplicate warning instead.
                if ("签到".equals(tvSignBtn.getText().toString())){
                    startSign();
                }else {
                    ToastMessage("请勿重复签到");
                }
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    //获取每日签到相关数据
    private void getSignInData() {
        // Posts with no parameters. setSignInData runs only for code 200 with non-null data;
        // otherwise the server message or a fallback text is toasted.
        HttpUtils.getInstance().post(null, "Personal/userSignIn", new AllCallback<SignInBean>(SignInBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(SignInBean response) {
                if (response != null){
                    if (200 == response.getCode()){
                        if (response.getData() != null){
                            setSignInData(response.getData());
                        }else {
                            ToastMessage("没有更多数据");
                        }
                    }else {
                        ToastMessage(response.getMessage());
                    }
                }else {
                    ToastMessage("获取签到数据失败，请稍后重试");
                }
            }
        });
    }

    //根据获取到的每日签到数据，设置相关控件信息
    private void setSignInData(SignInBean.SignInDataBean data) {

        // today_signed 0 sets 签到 and 1 sets 已签到; an empty or any other value leaves the button
        // text, and so the signed state, as it was.
        if (!TextUtils.isEmpty(data.getToday_signed())){
            if ("0".equals(data.getToday_signed())){
                tvSignBtn.setText("签到");
            }else if ("1".equals(data.getToday_signed())){
                tvSignBtn.setText("已签到");
            }
        }

        // Missing counts fall back to 0 so the sentence still reads whole; e.g. count 5 and next 2
        // give 本月已累计签到5天，继续签到2天可获得额外奖励 with both numbers in the highlight color.
        String sign_in_count = "";
        if (!TextUtils.isEmpty(data.getSign_in_count())){
            sign_in_count = data.getSign_in_count();
        }else {
            sign_in_count = "0";
        }

        String sign_in_next = "";
        if (!TextUtils.isEmpty(data.getSign_in_next())){
            sign_in_next = data.getSign_in_next();
        }else {
            sign_in_next = "0";
        }
        String strContent = "本月已累计签到<font color=#FFDD8C>"+sign_in_count+"</font>天，继续签到<font color=#FFDD8C>"+sign_in_next+"</font>天可获得额外奖励";
        tvSignIntroduce.setText(Html.fromHtml(strContent));

        // A null or empty reward list leaves the current rows in place; a non-empty one replaces
        // them all.
        if (data.getReward_list() != null && data.getReward_list().size() > 0){
            rewardList.clear();
            rewardList.addAll(data.getReward_list());
            signAdapter.notifyDataSetChanged();
        }

        if (data.getDesc_list() != null && data.getDesc_list().size() > 0){
            descList.clear();
            descList.addAll(data.getDesc_list());
            introAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void receiveAReward(String rewardId) {
        // Called by signAdapter when a day's reward is claimed; the id is sent as reward_id.
        Map<String, String> params = new HashMap<>();
        params.put("reward_id", rewardId);
        startReceive(params);
    }

    //发起签到请求
    private void startSign(){
        // The sign-in response carries the full sign-in data, so the screen redraws without a
        // second fetch, and the button turns to 已签到 when today_signed comes back as 1.
        HttpUtils.getInstance().post(null, "Personal/userSignInDo", new AllCallback<SignInBean>(SignInBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(SignInBean response) {
                if (response != null){
                    if (200 == response.getCode()){
                        if (response.getData() != null){
                            setSignInData(response.getData());
                            ToastMessage(response.getMessage());
                        }else {
                            ToastMessage("没有更多数据");
                        }
                    }else {
                        ToastMessage(response.getMessage());
                    }
                }else {
                    ToastMessage("签到失败，请稍后重试");
                }
            }
        });
    }

    //领取某一天签到奖励
    private void startReceive(Map<String, String> params) {
        HttpUtils.getInstance().post(params, "Personal/userSignInReward", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test","请求错误=="+e);
            }

            @Override
            public void onResponse(BaseDataBean response) {
                if (response != null){
                    if (200 == response.getCode()){
                        // The reward response has no sign-in data, so success fetches everything
                        // again to update the reward rows and counts.
                        getSignInData();
                    }else {
                        ToastMessage(response.getMessage());
                    }
                }else {
                    ToastMessage("奖励领取失败，请稍后重试");
                }
            }
        });
    }
}

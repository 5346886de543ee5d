/*
 * Shows a daily sign-in screen. It loads today's sign-in state, a monthly count, reward entries
 * and description rows from the server, and lets the user sign in or claim a reward.
 * setContentView inflates a header view, and initUI places that header at the top of rvContent and
 * attaches the horizontal reward list inside it. Both adapters hold rewardList and descList, which
 * are only ever refilled in place. Every successful load or sign-in response is drawn by
 * setSignInData, and a successful claim triggers a full reload.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.SignInBean;
import com.ixvozo.aiwanzhu.box.bean.SignInDataBean;
import com.ixvozo.aiwanzhu.box.bean.SignInDescInfoBean;
import com.ixvozo.aiwanzhu.box.bean.SignInRewardInfoBean;
import com.ixvozo.aiwanzhu.box.common.adapter.SignInIntroAdapter;
import com.ixvozo.aiwanzhu.box.common.adapter.SignInRewardAdapter;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private View headView;
    private TextView tvTitleRight;
    private TextView tvSignBtn;
    private TextView tvSignIntroduce;
    private RecyclerView rvReward;

    private SignInIntroAdapter introAdapter;
    private SignInRewardAdapter signInRewardAdapter;

    /**
     * Both lists are given to the adapters in initUI and are only cleared and refilled, so each
     * adapter keeps the same list reference and only needs notifyDataSetChanged.
     */
    private List<SignInRewardInfoBean> rewardList = new ArrayList<>();
    private List<SignInDescInfoBean> descList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_sign_in);
        tvTitleRight = findViewById(R.id.img_title_right);
        // The header is inflated without a parent, so its root layout params are not applied; the
        // next line sets full width (-1) and wrap-content height (-2) explicitly.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_sign_in, null);
        headView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        tvSignBtn = headView.findViewById(R.id.tv_sign_btn);
        tvSignIntroduce = headView.findViewById(R.id.tv_sign_introduce);
        rvReward = headView.findViewById(R.id.rv_reward);
    }

    @Override
    protected void initUI() {
        introAdapter = new SignInIntroAdapter(this, R.layout.item_sign_intro, descList);
        // The header becomes the first row of rvContent, so the sign button, the summary text and
        // the reward strip scroll together with the description rows.
        introAdapter.addHeaderView(headView);
        rvContent.setAdapter(introAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        signInRewardAdapter = new SignInRewardAdapter(this, R.layout.item_sign_reward, rewardList);
        // Only entries whose status is "1" send a claim request carrying their id; taps on entries
        // with any other status do nothing.
        signInRewardAdapter.setOnItemChildClickListener((view, position) -> {
            SignInRewardInfoBean bean = rewardList.get(position);
            if (bean.getStatus().equals("1")) {
                Map<String, String> map = new HashMap<>();
                map.put("reward_id", bean.getId());
                startReceive(map);
            }
        });
        rvReward.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvReward.setAdapter(signInRewardAdapter);
    }

    @Override
    protected void initData() {
        getSignInData();
    }

    @Override
    protected void initEvent() {
        tvTitleRight.setOnClickListener(v -> {
            myStartActivity(ExchangeCoinActivity.class);
        });
        //签到
        tvSignBtn.setOnClickListener(v -> {
            // The button label doubles as today's state. Only the exact text "签到", set when
            // today_signed is "0", sends the sign request; any other label shows the repeat-sign
            // warning.
            if ("签到".equals(tvSignBtn.getText().toString())) {
                startSign();
            } else {
                ToastMessage("请勿重复签到");
            }
        });
    }

    @Override
    protected void startFunction() {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // img_back is the only id bound to this method, so the check always passes here.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    //签到信息获取
    private void getSignInData() {
        // Posts with no parameters. Only code 200 with non-null data is drawn; 200 without data,
        // any other code, a null response and a network error each end in a toast.
        HttpUtils.getInstance()
                .post(null, "Personal/userSignIn", new AllCallback<SignInBean>(SignInBean.class) {
                    @Override
                    public void onResponse(SignInBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                if (response.getData() != null) {
                                    setSignInData(response.getData());
                                } else {
                                    ToastMessage("没有更多数据");
                                }
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        } else {
                            ToastMessage("获取签到数据失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("获取签到数据失败，请稍后重试");
                    }
                });
    }

    //签到数据赋值
    private void setSignInData(SignInDataBean signInDataBean) {
        //签到状态
        if (!TextUtils.isEmpty(signInDataBean.getToday_signed())) {
            // An empty value, or one other than "0" or "1", leaves the button label as it was.
            if ("0".equals(signInDataBean.getToday_signed())) {
                tvSignBtn.setText("签到");
            } else if ("1".equals(signInDataBean.getToday_signed())) {
                tvSignBtn.setText("已签到");
            }
        }
        //签到信息
        String signStr = "本月已累计签到" +
                "<font color=#FFDD8C>" +
                (!TextUtils.isEmpty(signInDataBean.getSign_in_count())
                        ? signInDataBean.getSign_in_count()
                        : "0") +
                "</font>" +
                "天，继续签到" +
                "<font color=#FFDD8C>" +
                (!TextUtils.isEmpty(signInDataBean.getSign_in_next())
                        ? signInDataBean.getSign_in_next()
                        : "0") +
                "</font>" +
                "天可获得额外奖励";
        // The two numbers are wrapped in font tags so Html.fromHtml colours them, and an empty
        // value falls back to "0". For example, count "5" and an empty next value give
        // "本月已累计签到5天，继续签到0天可获得额外奖励" with 5 and 0 highlighted.
        tvSignIntroduce.setText(Html.fromHtml(signStr));
        //签到奖励列表
        if (signInDataBean.getReward_list() != null && signInDataBean.getReward_list().size() > 0) {
            // A null or empty list from the server leaves the previous entries on screen instead
            // of clearing them.
            rewardList.clear();
            rewardList.addAll(signInDataBean.getReward_list());
            signInRewardAdapter.notifyDataSetChanged();
        }
        //签到详情
        if (signInDataBean.getDesc_list() != null && signInDataBean.getDesc_list().size() > 0) {
            descList.clear();
            descList.addAll(signInDataBean.getDesc_list());
            introAdapter.notifyDataSetChanged();
        }
    }

    //签到
    private void startSign() {
        // Same response handling as the load request, except that on success the server message is
        // also shown after the new data is drawn.
        HttpUtils.getInstance()
                .post(null, "Personal/userSignInDo", new AllCallback<SignInBean>(SignInBean.class) {
                    @Override
                    public void onResponse(SignInBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                if (response.getData() != null) {
                                    setSignInData(response.getData());
                                    ToastMessage(response.getMessage());
                                } else {
                                    ToastMessage("没有更多数据");
                                }
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        } else {
                            ToastMessage("签到失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("签到失败，请稍后重试");
                    }
                });
    }

    //奖励领取
    private void startReceive(Map<String, String> map) {
        // map carries reward_id. On code 200, no toast is shown; instead the whole sign-in data is
        // fetched again, so claimed rewards show their new status through setSignInData.
        HttpUtils.getInstance()
                .post(map, "Personal/userSignInReward", new AllCallback<BaseDataBean>(BaseDataBean.class) {
                    @Override
                    public void onResponse(BaseDataBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                getSignInData();
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        } else {
                            ToastMessage("奖励领取失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastMessage("奖励领取失败，请稍后重试");
                    }
                });
    }
}

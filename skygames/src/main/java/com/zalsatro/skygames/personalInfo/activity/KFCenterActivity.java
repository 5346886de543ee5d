/*
 * Shows the customer-service screen. On data init it posts to Personal/serviceCenter, and on a 200
 * reply with data it fills the service-hours text and four contact rows, hiding any row whose
 * value came back empty. Each filled row's value is also stored in one of kf1 to kf4. Tapping that
 * row's text builds an mqqwpa chat URI from the stored value and launches it with ACTION_VIEW.
 * Because the stored values start empty, taps made before the reply arrives, or on a row with no
 * value, do nothing; failed requests and error codes are reported with a toast.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.KFBean;
import com.zalsatro.skygames.utils.LogUtil;

import okhttp3.Call;

public class KFCenterActivity extends BaseActivity {


    @BindView(R.id.tv_working_day_morning)
    TextView tvMorning;
    @BindView(R.id.tv_working_day_afternoon)
    TextView tvAfternoon;
    @BindView(R.id.tv_holiday_day)
    TextView tvHolidayDay;
    @BindView(R.id.tv_kf_remind)
    TextView tvKfRemind;
    @BindView(R.id.tv_touch_hand_game_kf)
    TextView tv1;
    @BindView(R.id.tv_touch_rebate_kf)
    TextView tv2;
    @BindView(R.id.tv_enter_qq_group_players)
    TextView tv3;
    @BindView(R.id.tv_enter_qq_group_ac)
    TextView tv4;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.layout4)
    RelativeLayout layout4;

    /**
     * Contact values copied from the server reply by setData; onViewClicked treats an empty value
     * as no contact and skips the launch.
     */
    private String kf1 = "";
    private String kf2 = "";
    private String kf3 = "";
    private String kf4 = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_kf_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates the annotated view fields and the click handler; any code that touches
        // tvMorning or the other bound views must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("客服中心");
    }

    @Override
    protected void initData() {
        // The request is asynchronous; the views are filled later, from the callback through
        // setData.
        getKFData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void startFunction() {

    }

    @OnClick({R.id.tv_touch_hand_game_kf, R.id.tv_touch_rebate_kf, R.id.tv_enter_qq_group_players, R.id.tv_enter_qq_group_ac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_touch_hand_game_kf://联系客服 QQ: xxx
                if (!TextUtils.isEmpty(kf1)) {
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kf1;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                }

                break;
            case R.id.tv_touch_rebate_kf://联系返水客服 QQ: xxx
                if (!TextUtils.isEmpty(kf2)) {
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kf2;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                }
                break;
            case R.id.tv_enter_qq_group_players://玩家QQ群号
                if (!TextUtils.isEmpty(kf3)) {
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kf3;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                }
                break;
            case R.id.tv_enter_qq_group_ac:
                if (!TextUtils.isEmpty(kf4)) {
                    try {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + kf4;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMessage("请检查是否安装QQ");
                    }
                }
                break;
        }
    }

    //获取服务中心数据
    private void getKFData() {
        // No parameters are sent (null map); the endpoint alone selects the data.
        HttpUtils.getInstance().post(null, "Personal/serviceCenter", new AllCallback<KFBean>(KFBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(KFBean response) {
                // A null response is treated as a parse failure, kept apart from a non-200 code,
                // whose server message is shown as-is.
                if (response != null) {
                    if (200 == response.getCode()) {
                        if (response.getData() != null) {
                            setData(response.getData());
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

    //填充数据
    private void setData(KFBean.KFDataEntity data) {
        // Only the first two online_time entries are used: index 0 goes to tvMorning and index 1
        // to tvHolidayDay. A null or empty list leaves both texts unchanged, and extra entries are
        // ignored.
        if (data.getOnline_time() != null && data.getOnline_time().size() > 0) {
            tvMorning.setText((CharSequence) data.getOnline_time().get(0));
            if (data.getOnline_time().size() > 1) {
                tvHolidayDay.setText((CharSequence) data.getOnline_time().get(1));
            }
        }
        // Each of the four blocks follows one rule. A non-empty value is stored for the click
        // handler and shown in its text view. An empty or null one hides both its divider line and
        // its row layout with GONE, so the remaining rows close up.
        if (!TextUtils.isEmpty(data.getService_qq())) {
            kf1 = data.getService_qq();
            tv1.setText(data.getService_qq());
        } else {
            line1.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getRebate_qq())) {
            kf2 = data.getRebate_qq();
            tv2.setText(data.getRebate_qq());
        } else {
            line2.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getGame_player_group())) {
            kf3 = data.getGame_player_group();
            tv3.setText(data.getGame_player_group());
        } else {
            line3.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getCommunicate_group())) {
            kf4 = data.getCommunicate_group();
            tv4.setText(data.getCommunicate_group());
        } else {
            line4.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
        }
    }
}

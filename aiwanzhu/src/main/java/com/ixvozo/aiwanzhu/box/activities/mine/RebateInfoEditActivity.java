/*
 * Lets the user edit and resubmit an existing game rebate application. initUI shows an optional
 * HTML notice from SharedPreferences and reads the rebate id from the intent. initData uses that
 * id to load the stored application into the form, so it depends on initUI having run first. The
 * submit button checks the required fields and posts the whole form back. On success, and when the
 * application cannot be loaded, the activity sets result code 101 before finishing.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.RebateDetailBean;
import com.ixvozo.aiwanzhu.box.bean.RebateInfoBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.common.utils.date.PopDateHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//返利申请界面
public class RebateInfoEditActivity extends BaseActivity {
    /**
     * These fields are filled in by RebateInfoEditActivity_ViewBinding, so they must stay
     * non-private and keep these ids.
     */
    @BindView(R.id.tv_time)
    TextView tvPayTime;
    @BindView(R.id.ed_game_account)
    EditText edUserName;
    @BindView(R.id.ed_game_player_name)
    EditText edRoleName;
    @BindView(R.id.ed_game_player_id)
    EditText edRoleId;
    @BindView(R.id.ed_game_name)
    EditText edAppName;
    @BindView(R.id.ed_charge_money)
    EditText edAmount;
    @BindView(R.id.ed_wechat_or_qq)
    EditText edContact;
    @BindView(R.id.ed_game_area)
    EditText edServerName;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_submit_btn)
    TextView tvBtn;
    /**
     * Stays empty when no "rebateID" extra is given, and the load and submit requests then send an
     * empty rebate_id.
     */
    private String rebateID = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_rebate_edit);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("返利申请");
        // The notice is stored as HTML markup. An empty value hides the whole notice row instead
        // of showing blank text.
        String s = (String) SharedPreferencesUtil.getParam("rebateNotice", "");
        if (!TextUtils.isEmpty(s)) {
            tvNotice.setText(Html.fromHtml(s));
        } else {
            rlNotice.setVisibility(View.GONE);
        }
        // Requires the launching intent to carry an extras bundle. A missing "rebateID" key keeps
        // the empty default.
        if (getIntent().getExtras().getString("rebateID") != null) {
            rebateID = getIntent().getExtras().getString("rebateID");
        }
    }

    @Override
    protected void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("rebate_id", rebateID);
        HttpUtils.getInstance().post(paramsMap, "Personal/rebateInfoEdit", new AllCallback<RebateDetailBean>(RebateDetailBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("网络请求发生异常，请稍后重试！");
            }

            @Override
            public void onResponse(RebateDetailBean response) {
                if (response != null) {
                    // A non-200 answer means the application cannot be edited: the server message
                    // is shown and the screen closes with 101. A null response only shows a toast
                    // and leaves the empty form open.
                    if (200 == response.getCode()) {
                        setData(response.getData());
                    } else {
                        ToastMessage(response.getMessage());
                        setResult(101);
                        finish();
                    }
                } else {
                    ToastMessage("网络请求发生异常，请稍后重试！");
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

    @OnClick({R.id.tv_time, R.id.tv_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimeDia();
                break;
            case R.id.tv_submit_btn:
                String game = edAppName.getText().toString();
                String server = edServerName.getText().toString();
                String account = edUserName.getText().toString();
                String role = edRoleName.getText().toString();
                String roleId = edRoleId.getText().toString();
                String amount = edAmount.getText().toString();
                String dateTime = tvPayTime.getText().toString();
                String contact = edContact.getText().toString();
                String remark = edRemark.getText().toString();
                // Every field except remark is required. TextUtils.isEmpty only checks for zero
                // length, so a field holding just spaces passes.
                if (!TextUtils.isEmpty(game) && !TextUtils.isEmpty(server) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(role) && !TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(amount) && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(dateTime)) {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("rebate_id", rebateID);
                    paramsMap.put("app_name", game);
                    paramsMap.put("server_name", server);
                    paramsMap.put("username", account);
                    paramsMap.put("role_name", role);
                    paramsMap.put("roleid", roleId);
                    paramsMap.put("amount", amount);
                    // The pay time comes from the label text, which is set either by the loaded
                    // data or by the date picker.
                    paramsMap.put("pay_time", dateTime);
                    paramsMap.put("contact", contact);
                    paramsMap.put("remark", remark);

                    submitGameApplication(paramsMap);

                } else {
                    ToastMessage("请完善资料");
                }
                break;
            default:

                break;
        }
    }

    /**
     * 设置原数据
     */
    private void setData(RebateInfoBean rebateInfoBean) {
        edAppName.setText(rebateInfoBean.getApp_name());
        edServerName.setText(rebateInfoBean.getServer_name());
        edUserName.setText(rebateInfoBean.getUsername());
        edRoleName.setText(rebateInfoBean.getRole_name());
        edRoleId.setText(rebateInfoBean.getRoleid());
        edAmount.setText(rebateInfoBean.getAmount());
        tvPayTime.setText(rebateInfoBean.getPay_time());
        edContact.setText(rebateInfoBean.getContact());
        edRemark.setText(rebateInfoBean.getRemark());
    }


    /**
     * 显示时间选择器
     */
    private void showTimeDia() {
        // The picker is shown anchored on the time label, and the chosen date string replaces the
        // label text.
        PopDateHelper dateHelper = new PopDateHelper(getActivity());
        dateHelper.setOnClickOkListener(new PopDateHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String date) {
                tvPayTime.setText(date);
            }
        });
        dateHelper.show(tvPayTime);
    }


    /**
     * 提交游戏返利申请
     */
    private void submitGameApplication(Map<String, String> paramsMap) {
        // The button is disabled while the request is in flight to block repeat submissions. Both
        // callbacks re-enable it.
        tvBtn.setClickable(false);
        HttpUtils.getInstance().post(paramsMap, "Personal/rebateInfoEditDo", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                tvBtn.setClickable(true);
                ToastMessage("提交游戏返利申请失败，请稍后重试！");
            }

            @Override
            public void onResponse(BaseBean response) {
                tvBtn.setClickable(true);
                if (response != null) {
                    // On 200 the caller gets 101 and the screen closes. The server message is
                    // toasted whether or not the submit succeeded.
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
}

/*
 * Collects a new rebate application in a form and posts it to Personal/rebateSubmit. initUI shows
 * a notice read from shared preferences as HTML, or hides the notice block when none is stored.
 * The pay time is picked through PopDateHelper and written into tvPayTime, whose text is later
 * read back as the pay_time value. Submit reads every field and checks the required ones. It then
 * disables the button until the request answers.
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
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.common.utils.date.PopDateHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//申请返利界面（新申请；修改已有的申请在RebateInfoEditActivity）
public class RebateApplyActivity extends BaseActivity {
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_rebate_edit);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("返利申请");
        String s = (String) SharedPreferencesUtil.getParam("rebateNotice", "");
        // TextUtils.isEmpty is true for null as well as for an empty string, so either case hides
        // the notice.
        if (!TextUtils.isEmpty(s)) {
            tvNotice.setText(Html.fromHtml(s));
        } else {
            rlNotice.setVisibility(View.GONE);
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
        // Only the date field and the submit button are wired to this handler by the binding, so
        // the default branch is not reached through it.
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
                // 除备注外都必填
                if (!TextUtils.isEmpty(game) && !TextUtils.isEmpty(server) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(role) && !TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(amount) && !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(dateTime)) {
                    // Reached only when all eight required fields are non-empty. The check does
                    // not trim, so a field holding only spaces counts as filled.
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("app_name", game);
                    paramsMap.put("server_name", server);
                    paramsMap.put("username", account);
                    paramsMap.put("role_name", role);
                    paramsMap.put("roleid", roleId);
                    paramsMap.put("amount", amount);
                    paramsMap.put("pay_time", dateTime);
                    paramsMap.put("contact", contact);
                    // The remark is sent even when empty, as an empty string.
                    paramsMap.put("remark", remark);
                    submitGameApplication(paramsMap);
                } else {
                    // One toast covers any empty required field; nothing is sent and the button
                    // stays enabled.
                    ToastMessage("请完善资料");
                }
                break;
            default:

                break;
        }
    }

    /**
     * 显示时间选择器
     */
    private void showTimeDia() {
        PopDateHelper dateHelper = new PopDateHelper(getActivity());
        // The picker's callback writes the chosen date string into tvPayTime, replacing any
        // earlier choice.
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
        // Disabled before posting so repeated taps cannot send the same application twice; both
        // callbacks enable it again.
        tvBtn.setClickable(false);
        HttpUtils.getInstance().post(paramsMap, "Personal/rebateSubmit", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                // On error the button is restored and no message is shown.
                tvBtn.setClickable(true);
            }

            @Override
            public void onResponse(BaseBean response) {
                tvBtn.setClickable(true);
                if (response != null) {
                    // Code 200 finishes the screen, but the toast below still runs, so the server
                    // message is shown for success and failure alike.
                    if (200 == response.getCode()) {
                        getActivity().finish();
                    }
                    ToastMessage(response.getMessage());
                } else {
                    // A null response gets a fixed retry message.
                    ToastMessage("提交游戏返利申请失败，请稍后重试！");
                }
            }
        });
    }
}

/*
 * Collects a real name and ID-card number, checks them locally, and submits them to the server. On
 * success it stores the returned verification state in the saved local user. onCreate wires cancel
 * to report 0 and confirm to run the checks and then submitAuth. submitAuth reports 1 only after a
 * code-200 response. Neither result closes the dialog, and back and outside touches are disabled,
 * so the caller must dismiss it from onAuthResult.
 */
package com.ixvozo.aiwanzhu.box.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 实名认证弹窗：提交姓名和身份证号，成功后更新本地用户的实名状态并回调1，取消回调0。
 * 弹窗由调用方在回调里关闭。
 */
public class PersonalAuthDialog extends AlertDialog {

    /**
     * Stored as fields because the confirm click reads them after onCreate has returned.
     */
    private EditText etName;
    private EditText etIdCard;

    private OnAuthResultListener listener;

    public PersonalAuthDialog(Context context, OnAuthResultListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_personal_auth);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 允许弹窗内的输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);

        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
        TextView tvSureBtn = findViewById(R.id.tv_sure_btn);
        TextView tvCancelBtn = findViewById(R.id.tv_cancel_btn);

        // Cancel reports 0 without clearing the inputs or dismissing.
        tvCancelBtn.setOnClickListener(v -> listener.onAuthResult(0));
        tvSureBtn.setOnClickListener(v -> {
            // Both values are trimmed first, so input made only of spaces counts as empty and
            // shows the matching prompt.
            String realName = etName.getText().toString().trim();
            String idCard = etIdCard.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                ShowToast.showShortToast(getContext(), "请输入真实姓名！");
            } else if (TextUtils.isEmpty(idCard)) {
                ShowToast.showShortToast(getContext(), "请输入身份证号！");
            } else if (idCard.length() != 18) {
                ShowToast.showShortToast(getContext(), "请输入正确的身份证号！");
            } else {
                submitAuth(realName, idCard);
            }
        });
    }

    /**
     * 提交实名认证，data为新的实名状态（1 已认证，-1 审核中）
     */
    private void submitAuth(String realName, String idCard) {
        // Sent under the keys real_name and id_card, the same trimmed values that are checked
        // above.
        Map<String, String> params = new HashMap<>();
        params.put("real_name", realName);
        params.put("id_card", idCard);
        HttpUtils.getInstance().post(params, "Personal/setRealName", new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                if (response == null) {
                    ShowToast.showShortToast(getContext(), "实名认证失败，请稍后重试");
                } else if (200 == response.getCode()) {
                    // On code 200 the user bean held by MApplication gets is_check_real from the
                    // response data plus the submitted name and ID, and is saved before the
                    // listener runs. A caller that reads the user in onAuthResult therefore sees
                    // the new state.
                    LoginDataBean userBean = MApplication.getInstance().getUserBean();
                    userBean.setIs_check_real(response.getData());
                    userBean.setReal_name(realName);
                    userBean.setId_card(idCard);
                    MApplication.getInstance().saveUserBean(userBean);
                    ShowToast.showShortToast(getContext(), response.getMessage());
                    listener.onAuthResult(1);
                } else {
                    // For any other code the server message is shown and the dialog stays open, so
                    // the user can correct the input and resubmit.
                    ShowToast.showShortToast(getContext(), response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowToast.showShortToast(getContext(), "实名认证失败，请稍后重试");
            }
        });
    }

    /**
     * Reports 1 after a successful submit and 0 on cancel.
     */
    public interface OnAuthResultListener {
        /**
         * @param resultCode 1 已提交认证（实名状态可能已变），0 取消
         */
        void onAuthResult(int resultCode);
    }
}

/*
 * Asks the user to confirm recovering the game account described by a TradeSmurfInfoBean. It shows
 * the HTML notice, the app name, the nickname and the recovery amount, then posts the bean's id to
 * Smurf/smurfRecoverDo. Unlike the other dialogs here it closes itself. Cancel and outside touches
 * dismiss it, and a code-200 reply dismisses it and then calls OnSubmitListener. A failure shows a
 * toast and leaves it open.
 */
package com.ixvozo.aiwanzhu.box.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.TradeSmurfInfoBean;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 小号回收确认弹窗：显示回收须知和小号信息，确认后提交回收，成功后关闭并回调
 */
public class RecoverySubmitDialog extends AlertDialog {

    /**
     * HTML text, rendered with Html.fromHtml in onCreate.
     */
    private String notice;

    /**
     * Supplies both the displayed fields and the id sent with the request.
     */
    private TradeSmurfInfoBean bean;

    private OnSubmitListener listener;

    public RecoverySubmitDialog(Context context, String notice, TradeSmurfInfoBean bean, OnSubmitListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.notice = notice;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_recovery_submit);
        // Outside touches close the dialog without calling the listener, the same as the cancel
        // button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);

        TextView tvAppName = findViewById(R.id.tv_app_name);
        TextView tvSmurf = findViewById(R.id.tv_smurf);
        TextView tvAmount = findViewById(R.id.tv_amount);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvSureBtn = findViewById(R.id.tv_sure_btn);
        TextView tvCancelBtn = findViewById(R.id.tv_cancel_btn);

        tvAppName.setText(bean.getApp_name());
        tvSmurf.setText(bean.getSnickname());
        // The amount is shown exactly as getRecover_amount returns it, with the "平台币" suffix
        // appended.
        tvAmount.setText(bean.getRecover_amount() + "平台币");
        tvContent.setText(Html.fromHtml(notice));

        tvCancelBtn.setOnClickListener(v -> dismiss());
        tvSureBtn.setOnClickListener(v -> submitRecovery());
    }

    private void submitRecovery() {
        Map<String, String> params = new HashMap<>();
        params.put("id", bean.getId());
        // Only the id is sent; the server works out the amount itself.
        HttpUtils.getInstance().post(params, "Smurf/smurfRecoverDo", new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean response) {
                if (response == null) {
                    ShowToast.showShortToast(getContext(), "回收失败，请稍候重试！");
                } else if (200 == response.getCode()) {
                    ShowToast.showShortToast(getContext(), response.getMessage());
                    // The dialog is dismissed before onSubmit runs, so the listener sees it
                    // already closed.
                    dismiss();
                    listener.onSubmit();
                } else {
                    // Any non-200 code shows the server message and keeps the dialog open, so the
                    // user can try again.
                    ShowToast.showShortToast(getContext(), response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowToast.showShortToast(getContext(), "回收失败，请稍候重试！");
            }
        });
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}

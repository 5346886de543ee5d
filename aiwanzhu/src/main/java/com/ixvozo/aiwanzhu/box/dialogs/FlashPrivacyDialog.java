/*
 * Shows the launch-time user agreement and privacy policy dialog and reports the user's choice
 * through OnPrivacyListener. onCreate builds a full-width centred window and wires four text
 * views. Two of them fetch an agreement body through showAgreement and open it in WebDataActivity.
 * The other two pass AGREE or REFUSE to the listener. Neither button closes the dialog, and back
 * presses and outside touches are ignored, so the caller must dismiss it from onPrivacyResult.
 */
package com.ixvozo.aiwanzhu.box.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.login.WebDataActivity;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.ShowToast;

import okhttp3.Call;

/**
 * 开屏 用户协议与隐私政策弹窗：同意回调1，不同意回调0。
 * 返回键和点击外部不能关闭，弹窗由调用方在回调里关闭。
 */
public class FlashPrivacyDialog extends AlertDialog {

    /**
     * Values passed to onPrivacyResult, so callers compare against these instead of the raw 1 and
     * 0.
     */
    public static final int AGREE = 1;
    public static final int REFUSE = 0;

    /**
     * Kept so the network callback can start WebDataActivity and show toasts from this activity.
     */
    private Activity activity;

    private OnPrivacyListener listener;

    public FlashPrivacyDialog(Activity activity, OnPrivacyListener listener) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_flash_privacy);
        // With both cancel paths off, a button press is the only way the dialog reports anything.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);

        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvAgree = findViewById(R.id.tv_agree);
        TextView tvPrivacy = findViewById(R.id.tv_privacy);
        TextView tvSureBtn = findViewById(R.id.tv_sure_btn);
        TextView tvCancelBtn = findViewById(R.id.tv_cancel_btn);

        // Html.fromHtml turns the <br/> into a line break; the agreement titles in the text are
        // plain text, and the separate tv_agree and tv_privacy views open them.
        tvContent.setText(Html.fromHtml("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在使用我们的服务前，请您仔细阅读"
                + "《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的个人信息。"
                + "<br/>点击“同意”即表示您已阅读并同意上述协议；点击“不同意”将退出应用。"));

        // The first argument is the server path that returns the agreement body. The second is
        // used both as the page label and inside the failure toast.
        tvAgree.setOnClickListener(v -> showAgreement("Personal/userAgreementYoucsky", "用户协议"));
        tvPrivacy.setOnClickListener(v -> showAgreement("Personal/userPrivacyYoucsky", "隐私政策"));
        // The dialog stays open, so each further tap calls the listener again.
        tvSureBtn.setOnClickListener(v -> listener.onPrivacyResult(AGREE));
        tvCancelBtn.setOnClickListener(v -> listener.onPrivacyResult(REFUSE));
    }

    /**
     * 获取协议内容并在WebDataActivity中显示（与登录页相同的接口）
     */
    private void showAgreement(String path, String title) {
        // The same request the login page uses, sent with null parameters; the response data is
        // passed to WebDataActivity as the "content" extra.
        HttpUtils.getInstance().postLogin(null, path, new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onResponse(BaseDataBean response) {
                // Only a non-null response with code 200 opens the page. A null response, any
                // other code, or a network error all show the same toast built from the title.
                if (response != null && 200 == response.getCode()) {
                    Intent intent = new Intent(activity, WebDataActivity.class);
                    intent.putExtra("content", response.getData());
                    intent.putExtra("fromPage", title);
                    activity.startActivity(intent);
                } else {
                    ShowToast.showShortToast(activity, "获取" + title + "失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowToast.showShortToast(activity, "获取" + title + "失败，请稍后重试");
            }
        });
    }

    public interface OnPrivacyListener {
        /**
         * @param status 1 同意，0 不同意
         */
        void onPrivacyResult(int status);
    }
}

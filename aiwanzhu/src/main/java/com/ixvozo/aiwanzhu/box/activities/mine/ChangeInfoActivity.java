/*
 * Shows the signed-in user's profile, taken from the bean held by MApplication, and lets the user
 * edit the avatar, nickname, QQ, gender, birthday, phone binding and real-name status. Each edit
 * opens a dialog or picker, then posts one form request through HttpUtils. On a 200 code it
 * updates the label and the shared userInfo bean, then saves that bean back through MApplication.
 * The avatar path first checks permissions, then opens PictureActivity, whose static result
 * callback (registered in initEvent) shows the bitmap, uploads the file and sends the returned
 * path to the header endpoint. The dialog field holds the most recently opened dialog, and timer
 * drives the SMS countdown; onDestroy cancels the timer and clears the static callback.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.bean.BaseBean;
import com.ixvozo.aiwanzhu.box.bean.BaseDataBean;
import com.ixvozo.aiwanzhu.box.bean.BaseFileBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.common.base.BaseActivity;
import com.ixvozo.aiwanzhu.box.common.base.BaseDialog;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.GlideImageLoadUtils;
import com.ixvozo.aiwanzhu.box.common.utils.KeywordsUtils;
import com.ixvozo.aiwanzhu.box.common.utils.date.PopDateHelper;
import com.ixvozo.aiwanzhu.box.dialogs.PersonalAuthDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 编辑个人资料
 */
public class ChangeInfoActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is ignored there.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * All three must be granted before PictureActivity is opened, checked both on the avatar click
     * and in the permission result.
     */
    private static final String[] PERMISSIONS_STORAGE = {//请求的权限
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filled by ChangeInfoActivity_ViewBinding, which writes these fields directly, so they must
     * stay non-private and keep these ids.
     */
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ed_nickname)
    TextView edNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ed_qq_account)
    TextView edQq;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;


    /**
     * The most recently opened dialog, shared by the edit, gender, auth and phone flows; opening
     * one replaces the reference, and closing paths dismiss it and set it to null so later checks
     * see nothing open.
     */
    AlertDialog dialog;
    /**
     * Same bean object that edits mutate and then pass to saveUserBean, so successful changes
     * persist beyond this screen.
     */
    LoginDataBean userInfo;
    /**
     * Countdown for the SMS code button, created per phone dialog; cancelled in onDestroy and by
     * the dialog's cancel button.
     */
    CountDownTimer timer;


    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_change_info);
    }

    @Override
    protected void initUI() {
        showTitleBack();
        setTitleText("编辑资料");
        setUserInfo();
    }

    /**
     * Reads the bean without a null check, so getUserBean must return a user here; empty values
     * get a hint instead of text so the label stays blank.
     */
    private void setUserInfo() {
        userInfo = MApplication.getInstance().getUserBean();
        if (!TextUtils.isEmpty(userInfo.getUser_logo())) {
            GlideImageLoadUtils.showImageViewToCircle(getActivity(), R.mipmap.icon_avatar_default,
                    userInfo.getUser_logo(), imgHead);
        }
        tvAccount.setText(userInfo.getUser_name());
        if (!TextUtils.isEmpty(userInfo.getNick_name())) {
            edNickname.setText(userInfo.getNick_name());
        } else {
            edNickname.setHint("请输入昵称");
        }

        // Gender code "0" maps to the first label and "1" to the second, the same codes
        // setUserGender sends; any other non-empty value leaves the text as the layout set it.
        if (!TextUtils.isEmpty(userInfo.getGender())) {
            if ("0".equals(userInfo.getGender())) {
                tvSex.setText("男");
            } else if ("1".equals(userInfo.getGender())) {
                tvSex.setText("女");
            }
        } else {
            tvSex.setHint("请选择性别");
        }

        // "-1" and any unknown value are shown as hints, only "1" as real text; onViewClicked
        // opens the auth dialog only for "0".
        if ("-1".equals(userInfo.getIs_check_real())){
            tvAuth.setHint("审核中");
        }else if ("1".equals(userInfo.getIs_check_real())){
            tvAuth.setText("已认证");
        }else{
            tvAuth.setHint("未认证");
        }

        // Only whether a number exists is shown, never the number itself.
        if (!TextUtils.isEmpty(userInfo.getTell())) {
            tvTell.setText("已绑定");
        } else {
            tvTell.setHint("未绑定");
        }

        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            tvBirthday.setText(userInfo.getBirthday());
        } else {
            tvBirthday.setHint("请选择您的生日");
        }

        if (!TextUtils.isEmpty(userInfo.getQq())) {
            edQq.setText(userInfo.getQq());
        } else {
            edQq.setHint("请输入您的QQ");
        }

        if (!TextUtils.isEmpty(userInfo.getAdd_time())){
            tvRegisterTime.setText(userInfo.getAdd_time());
        }else {
            tvRegisterTime.setText("未知");
        }
    }

    @Override
    protected void initEvent() {
        PictureActivity.setOnResultCallback(new PictureActivity.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(Bitmap bitmap, File file) {
                // The picked bitmap is shown before uploading; if the upload request errors,
                // upLoadImgs reloads the previous logo.
                GlideImageLoadUtils.showCircleBitmap(ChangeInfoActivity.this,R.mipmap.icon_avatar_default,bitmap,imgHead);
                //上传
                upLoadImgs(file);
            }

            // On failure nothing changes and no message is shown.
            @Override
            public void onHandlerFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void startFunction() {

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        PictureActivity.setOnResultCallback(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays arrive when the permission request is interrupted, and are treated as no
        // answer.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // A single denied entry blocks the picker; for example camera granted but storage
                // denied shows the settings hint instead.
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {
                    myStartActivity(PictureActivity.class);
                } else {
                    ToastMessage("请在【设置】-【应用管理】中启用存储和拍照权限！");
                }
                break;
        }
    }

    @OnClick({R.id.ed_nickname, R.id.tv_sex, R.id.tv_auth, R.id.tv_tell, R.id.tv_birthday, R.id.ed_qq_account, R.id.ll_head_img_layout})
    public void onViewClicked(View view) {
        // Read fresh on each click, so the phone and auth checks see the latest saved status.
        LoginDataBean userBean = MApplication.getInstance().getUserBean();
        switch (view.getId()) {
            case R.id.ll_head_img_layout://头像
                // 需要进行动态权限申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Counts missing permissions; for example only camera granted gives 2, and
                    // then all three are requested together.
                    int isStorage = 0;
                    for (String str : PERMISSIONS_STORAGE) {
                        if (ActivityCompat.checkSelfPermission(ChangeInfoActivity.this, str) != PackageManager.PERMISSION_GRANTED) {
                            isStorage++;
                        }
                    }

                    if (isStorage > 0) {
                        ActivityCompat.requestPermissions(ChangeInfoActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSIONS);
                        return;
                    }
                    myStartActivity(PictureActivity.class);
                }
                break;
            case R.id.ed_nickname: //昵称
                // Type "1" means nickname and "2" means QQ; the current label text is passed so
                // the dialog can prefill it and skip unchanged input.
                showEditDia(edNickname.getText().toString(),"1");
                break;
            case R.id.tv_birthday://生日
                showBirDia();
                break;
            case R.id.tv_sex: //性别
                showSexDia();
                break;
            case R.id.ed_qq_account://qq
                showEditDia(edQq.getText().toString(),"2");
                break;
            case R.id.tv_tell://绑定手机
                // The phone dialog opens only while is_check_tell is "0"; other values make the
                // click do nothing.
                if (userBean.getIs_check_tell().equals("0")){
                    showBindTellDia();
                }
                break;
            case R.id.tv_auth://实名认证
                // Only status "0" opens the auth dialog, so pending and verified users cannot
                // submit again from here.
                if ("0".equals(userBean.getIs_check_real())){
                    showAuthDia();
                }
                break;
        }
    }

    /**
     * 显示修改内容的dialog
     * type 1 修改昵称  2 修改qq
     */
    private void showEditDia(String content,String type) {
        // Built as a non-cancelable dialog, so it closes only through its own buttons.
        dialog = BaseDialog.createDialog(this, R.layout.dia_edit_txt, Gravity.CENTER);
        dialog.setCancelable(false);
        final EditText editText = dialog.findViewById(R.id.et_content);
        final TextView sureTv = dialog.findViewById(R.id.tv_sure);
        TextView cancelTv = dialog.findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            // Puts the cursor after the prefilled text.
            editText.setSelection(editText.length());
        } else {
            if ("1".equals(type)) {
                editText.setHint("请输入您的昵称");
            } else if ("2".equals(type)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setHint("请输入您的QQ账号");
            }
        }

        // Confirming never dismisses the dialog; only the cancel button does, so the user stays in
        // it after saving.
        sureTv.setOnClickListener(v -> {
            String content1 = editText.getText().toString();
            if (TextUtils.isEmpty(content1)) {
                ToastMessage("请输入内容");
            } else {
                //进行数据处理
                if (!content.equals(editText.getText().toString())) {
                    Map<String, String> params = new HashMap<>();
                    String path = "";
                    if ("1".equals(type)) {//昵称
                        params.put("nickname", content1);
                        // The label changes before the server answers, while the bean is updated
                        // only on a 200 code inside the callback.
                        edNickname.setText(content1);
                        path = "Personal/setNickName";
                    } else if ("2".equals(type)) {//qq
                        params.put("qq", content1);
                        edQq.setText(content1);
                        path = "Personal/setQQ";
                    }
                    // Path stays empty only if type is neither "1" nor "2", which the callers
                    // never pass.
                    HttpUtils.getInstance().post(params, path, new AllCallback<BaseBean>(BaseBean.class) {
                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null) {
                                if (200 == baseBean.getCode()) {
                                    if ("1".equals(type)) {
                                        userInfo.setNick_name(content1);
                                    } else if ("2".equals(type)) {
                                        userInfo.setQq(content1);
                                    }
                                    // Persists the edited bean so other screens reading
                                    // MApplication see the new value.
                                    MApplication.getInstance().saveUserBean(userInfo);
                                } else {
                                    ToastMessage(baseBean.getMessage());
                                }
                            } else {
                                // disProgressDialog runs only on the null and error paths here.
                                disProgressDialog();
                                ToastMessage("保存用户信息失败，请稍后重试");
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            disProgressDialog();
                        }
                    });
                }
            }
            // Runs for every confirm click, whether or not a request was sent.
            KeywordsUtils.closeKeyboard(editText, ChangeInfoActivity.this);

        });


        // Cancel leaves the labels and bean untouched.
        cancelTv.setOnClickListener(v -> {
            KeywordsUtils.closeKeyboard(editText, ChangeInfoActivity.this);
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * PopDateHelper hands back the chosen birthday string, which is sent unchanged; the label and
     * bean change only after a 200 code.
     */
    private void showBirDia() {
        PopDateHelper popDateHelper = new PopDateHelper(ChangeInfoActivity.this);
        popDateHelper.setOnClickOkListener(birthday -> {
            Map<String, String> params = new HashMap<>();
            params.put("birthday", birthday);
            HttpUtils.getInstance().post(params, "Personal/setBirthday", new AllCallback<BaseBean>(BaseBean.class) {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        if (200 == response.getCode()) {
                            tvBirthday.setText(birthday);
                            userInfo.setBirthday(birthday);
                            MApplication.getInstance().saveUserBean(userInfo);
                        } else {
                            ToastMessage(response.getMessage());
                        }
                    } else {
                        disProgressDialog();
                        ToastMessage("保存用户信息失败，请稍后重试");
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    disProgressDialog();
                }
            });
        });
        // The picker is anchored to the birthday label.
        popDateHelper.show(tvBirthday);

    }

    /**
     * 选择性别
     */
    private void showSexDia() {
        // Non-cancelable bottom sheet; tapping a gender posts at once, and the sheet closes only
        // when the save succeeds or the user taps cancel.
        dialog = BaseDialog.createDialog(ChangeInfoActivity.this, R.layout.dia_choose_sex, Gravity.BOTTOM);
        dialog.setCancelable(false);
        TextView boy = dialog.findViewById(R.id.tv_boy);
        TextView giral = dialog.findViewById(R.id.tv_girl);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);

        boy.setOnClickListener(v -> {
            setUserGender("0");
        });


        giral.setOnClickListener(v -> {
            setUserGender("1");
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * 设置性别
     */
    private void setUserGender(final String gender){
        // On a 200 code it updates the label, bean and saved copy, then dismisses whatever dialog
        // is open; errors and non-200 codes leave the sheet open so the user can retry.
        Map<String,String> params = new HashMap<>();
        params.put("gender",gender);
        HttpUtils.getInstance().post(params,"Personal/setGender",new AllCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean response) {
                if (response!=null){
                    if (200 == response.getCode()){
                        // Any code other than "0" shows the second label; callers pass only "0" or
                        // "1".
                        tvSex.setText(gender.equals("0")?"男":"女");
                        userInfo.setGender(gender);
                        MApplication.getInstance().saveUserBean(userInfo);
                        if (dialog!=null){
                            dialog.dismiss();
                            dialog = null;
                        }
                    }else {
                        ToastMessage(response.getMessage());
                    }
                }else {
                    ToastMessage("保存用户信息失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * 实名认证
     */
    private void showAuthDia() {
        // The callback value 1 re-reads the bean from MApplication and maps the status exactly as
        // setUserInfo does; any value then closes the dialog.
        dialog = new PersonalAuthDialog(this, value -> {
            if (value==1){//重新获取用户信息
                userInfo = MApplication.getInstance().getUserBean();
                if ("-1".equals(userInfo.getIs_check_real())){
                    tvAuth.setHint("审核中");
                }else if ("1".equals(userInfo.getIs_check_real())){
                    tvAuth.setText("已认证");
                }else{
                    tvAuth.setHint("未认证");
                }
            }

            if (dialog!=null){
                dialog.dismiss();
                dialog = null;
            }
        });

        dialog.show();
    }

    /**
     * 绑定手机号
     */
    private void showBindTellDia() {
        // Each opening replaces any earlier timer, so only one countdown ever drives the code
        // button.
        dialog = BaseDialog.createDialog(this, R.layout.dia_bind_tell, Gravity.CENTER);
        dialog.setCancelable(false);

        final EditText tellEt = dialog.findViewById(R.id.ed_tell);
        final EditText codeEt = dialog.findViewById(R.id.ed_code);
        final TextView getCodeTv = dialog.findViewById(R.id.tv_get_code);
        TextView surBtn = dialog.findViewById(R.id.tv_sure_btn);
        TextView cancelBtn = dialog.findViewById(R.id.tv_cancel_btn);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Sixty seconds with one-second ticks; the text shows whole seconds left, for example
        // 59000 / 1000 gives "59s". It starts only after the SMS request succeeds.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCodeTv.setText("重新获取验证码");
            }
        };

        //获取验证码
        getCodeTv.setOnClickListener(v -> {
            // An empty number is rejected before any request is sent.
            String tell = tellEt.getText().toString();
            if (TextUtils.isEmpty(tell)) {
                ToastMessage("请输入手机号码");
            } else {
                KeywordsUtils.closeKeyboard(tellEt, ChangeInfoActivity.this);
                Map<String, String> params = new HashMap<>();
                params.put("mobile", tell);
                params.put("type", "3");
                HttpUtils.getInstance().postLogin(params, "Personal/requestSendSMS", new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null) {
                            if (200 == response.getCode()) {
                                // The cancel button sets timer to null, so a late response after
                                // closing does not start a countdown.
                                if (timer != null) {
                                    timer.start();
                                }
                            } else {
                                ToastMessage(response.getMessage());
                            }
                        } else {
                            disProgressDialog();
                            ToastMessage("获取验证码失败");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        disProgressDialog();
                    }
                });
            }
        });

        //surBtn
        surBtn.setOnClickListener(v -> {
            // Both number and code are required; on a 200 code the label shows the bound state and
            // the bean keeps the number, while the dialog stays open.
            String tell = tellEt.getText().toString();
            String code = codeEt.getText().toString();
            if (TextUtils.isEmpty(tell) || TextUtils.isEmpty(code)) {
                ToastMessage("请输入内容");
            } else {
                KeywordsUtils.closeKeyboard(tellEt, ChangeInfoActivity.this);
                KeywordsUtils.closeKeyboard(codeEt, ChangeInfoActivity.this);
                //绑定
                Map<String, String> params = new HashMap<>();
                params.put("tell", tell);
                params.put("code", code);

                HttpUtils.getInstance().post(params, "Personal/setBindTell", new AllCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null) {
                            if (200 == baseBean.getCode()) {
                                tvTell.setText("已绑定");
                                userInfo.setTell(tell);
                                MApplication.getInstance().saveUserBean(userInfo);
                            }else{
                                ToastMessage(baseBean.getMessage());
                            }
                        } else {
                            ToastMessage("保存用户信息失败，请稍后重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
            }
        });

        //cancelBtn
        cancelBtn.setOnClickListener(v -> {
            // Closes the keyboard for both inputs and stops the countdown before dismissing.
            KeywordsUtils.closeKeyboard(tellEt, ChangeInfoActivity.this);
            KeywordsUtils.closeKeyboard(codeEt, ChangeInfoActivity.this);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * 上传图片
     */
    private void upLoadImgs(File file) {
        // Two steps: the file is posted first, then the first returned path goes to the header
        // endpoint.
        HttpUtils.getInstance().postFile(null, "imgs", file, 80, "Index/fileUpload", new AllCallback<BaseFileBean>(BaseFileBean.class) {
            @Override
            public void onResponse(BaseFileBean baseFileBean) {
                if (baseFileBean != null) {
                    if (200 == baseFileBean.getCode()) {
                        // Stays empty when the response data list is null or empty, and the empty
                        // path is still sent.
                        String pic = "";
                        if (baseFileBean.getData() != null && baseFileBean.getData().size() > 0) {
                            pic = baseFileBean.getData().get(0);
                        }

                        Map<String, String> params  = new HashMap<>();
                        params.put("header",pic);
                        HttpUtils.getInstance().post(params, "Personal/setHeader", new AllCallback<BaseDataBean>(BaseDataBean.class) {
                            @Override
                            public void onResponse(BaseDataBean response) {
                                if (response != null) {
                                    if (response.getCode() == 200) {
                                        //修改头像
                                        userInfo.setUser_logo(response.getData());
                                        MApplication.getInstance().saveUserBean(userInfo);

                                        // Closes any dialog still open once the avatar is saved.
                                        if (dialog!=null){
                                            dialog.dismiss();
                                            dialog = null;
                                        }
                                    } else {
                                        ToastMessage(response.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }
                        });

                    } else {
                        disProgressDialog();
                        ToastMessage(baseFileBean.getMessage());
                    }

                } else {
                    disProgressDialog();
                    ToastMessage("上传图片失败，请稍后重试");
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                // Resets to the default image, then reloads the saved logo if one exists, undoing
                // the preview shown in the picture callback.
                imgHead.setImageResource(R.mipmap.icon_avatar_default);
                if (!TextUtils.isEmpty(userInfo.getUser_logo())) {
                    GlideImageLoadUtils.showImageViewToCircle(getActivity(), R.mipmap.icon_avatar_default,
                            userInfo.getUser_logo(), imgHead);
                }
                ToastMessage("上传图片失败，请稍后重试");
            }
        });


    }


}

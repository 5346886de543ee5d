/*
 * Shows an invite screen. It fetches invite details once from Personal/inviteDetail, fills the
 * rule, meteor and count text views, and keeps the details so the invite-now button can open a
 * share panel with the invite link. Through the BaseActivity hooks, setContentView sets the
 * layout, initUI makes the status bar transparent and initData starts the request; initEvent and
 * startFunction do nothing. Clicks on back, rank and invite-now all arrive in onViewClicked, which
 * closes the screen, opens InviteRankActivity or shares.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseActivity;
import com.zalsatro.skygames.bean.InviteDetailBean;
import com.zalsatro.skygames.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.Call;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.tv_invite_rule)
    TextView tvInviteRule;
    @BindView(R.id.tv_invite_meteor)
    TextView tvInviteMeteor;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;


    /**
     * Null until setData runs with a code-200 response that carries data; onViewClicked checks it
     * before sharing.
     */
    private InviteDetailBean.InviteDetailDataEntity dataEntity = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.aty_invite);
    }

    @Override
    protected void initUI() {
        fullScreen(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The request sends no parameters and the callback parses the body into InviteDetailBean.
        // A non-null response with a code other than 200 shows the server's message, and code 200
        // with null data changes nothing on screen.
        HttpUtils.getInstance().post(null, "Personal/inviteDetail", new AllCallback<InviteDetailBean>(InviteDetailBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastMessage("出错啦，请稍候重试");
                LogUtil.e("Test", "请求错误==" + e);
            }

            @Override
            public void onResponse(InviteDetailBean response) {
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


    /**
     * 设置全屏，将状态栏设置为透明以便界面浸入
     *
     * @param activity 所需设置的activity
     */
    private void fullScreen(Activity activity) {
        // Below KitKat (API 19) the window is left unchanged. From Lollipop on, the status bar
        // colour is set directly; on KitKat only the translucent-status flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //透明状态栏
                Window window = activity.getWindow();
                //使透明状态栏全屏显示
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // ORs the flag into the existing flags so the window's other flags are kept.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    @Override
    protected void startFunction() {

    }


    @OnClick({R.id.img_back, R.id.btn_invite_rank, R.id.btn_invite_now})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.btn_invite_rank) {
            Intent intent = new Intent();
            intent.setClass(this, InviteRankActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_invite_now) {
            // Before a successful detail response, or after a failed one, this button does
            // nothing.
            if (dataEntity != null) {
                UMWeb web = new UMWeb(dataEntity.getInvite_url());
                web.setTitle(dataEntity.getInvite_title());
                web.setDescription(dataEntity.getInvite_desc());
                web.setThumb(new UMImage(getActivity(), dataEntity.getInvite_img()));
                // The panel offers the four listed share targets; every listener method is empty,
                // so start, success, failure and cancel all pass without feedback.
                new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
            }
        }
    }


    /**
     * 设置数据
     *
     * @param data 邀请详情数据
     */
    private void setData(InviteDetailBean.InviteDetailDataEntity data) {
        this.dataEntity = data;


        // Each field is written only when its value is non-empty, so a missing value leaves the
        // layout's default text in place; the rule text is parsed as HTML.
        if (!TextUtils.isEmpty(data.getInvite_rule())) {
            tvInviteRule.setText(Html.fromHtml(data.getInvite_rule()));
        }

        if (!TextUtils.isEmpty(data.getInvite_meteor())) {
            tvInviteMeteor.setText(data.getInvite_meteor());
        }

        if (!TextUtils.isEmpty(data.getInvite_count())) {
            tvInviteCount.setText(data.getInvite_count());
        }

    }
}

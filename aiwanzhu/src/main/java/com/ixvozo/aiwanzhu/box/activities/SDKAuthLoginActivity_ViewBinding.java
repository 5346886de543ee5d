/*
 * Connects an SDKAuthLoginActivity to the views of its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and gives ten views a debouncing click
 * listener that calls the activity's single onViewClicked(View). Those ten views are also kept in
 * this object's own fields, because seven of them have no field on the activity and unbind must
 * reach every one to detach its listener. The intended order is construct once, then unbind once:
 * unbind nulls the activity's fields and listeners, and a second call throws.
 */
package com.ixvozo.aiwanzhu.box.activities;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

public class SDKAuthLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that unbinding has
     * already happened.
     */
    private SDKAuthLoginActivity target;

    /**
     * Each of these holds a view whose listener was set in the constructor, so unbind can remove
     * it even when the activity has no field for that view.
     */
    private View view7f080311;
    private View view7f0802ed;
    private View view7f0800ac;
    private View view7f080138;
    private View view7f0802de;
    private View view7f0802a0;
    private View view7f080338;
    private View view7f08030e;
    private View view7f080310;
    private View view7f08030f;

    /**
     * Searches the window's decor view, so it only finds the layout's views after the activity has
     * set its content view; called earlier, the first required lookup throws.
     */
    public SDKAuthLoginActivity_ViewBinding(SDKAuthLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SDKAuthLoginActivity_ViewBinding(final SDKAuthLoginActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, quoting the given description, if source has no view with the
        // id or the view is not of the given class; binding stops there and later fields stay
        // unset.
        target.imgGame = Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imgGame'", GameIconView.class);
        target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        // The view is found once as a plain View so the same instance can be cast into the
        // activity field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_login_quick, "field 'tvLoginQuick' and method 'onViewClicked'");
        target.tvLoginQuick = Utils.castView(view, R.id.tv_login_quick, "field 'tvLoginQuick'", TextView.class);
        view7f080311 = view;
        // ButterKnife drops a click that arrives before the previous debounced click's re-enable
        // has run on the main thread, and that flag is shared by all such listeners, so a fast
        // second tap on any bound view is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners call this one method with the clicked view, so onViewClicked
                // is the only place that tells them apart.
                target.onViewClicked(v);
            }
        });
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.llLoginAccount = Utils.findRequiredViewAsType(source, R.id.ll_login_account, "field 'llLoginAccount'", LinearLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // llLoginPhone binds the ll_login_tel id; a layout change must keep that id or this lookup
        // throws.
        target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_tel, "field 'llLoginPhone'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f0802ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // CheckedTextView does not toggle its checked state on click by itself, so any toggling of
        // isCheAgreement depends on onViewClicked.
        view = Utils.findRequiredView(source, R.id.ctv_agreement, "field 'isCheAgreement' and method 'onViewClicked'");
        target.isCheAgreement = Utils.castView(view, R.id.ctv_agreement, "field 'isCheAgreement'", CheckedTextView.class);
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views only get a listener; the activity has no field for them, so this
        // object's field is how unbind reaches them.
        view = Utils.findRequiredView(source, R.id.img_title_close, "method 'onViewClicked'");
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        view7f0802de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        view7f0802a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        view7f080338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view7f08030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onViewClicked'");
        view7f080310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_account, "method 'onViewClicked'");
        view7f08030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SDKAuthLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes a repeated unbind fail at the check above instead
        // of nulling again.
        this.target = null;

        target.imgGame = null;
        target.llQuick = null;
        target.tvUserName = null;
        target.tvNickName = null;
        target.tvLoginQuick = null;
        target.llLogin = null;
        target.llLoginAccount = null;
        target.etAccount = null;
        target.etPwd = null;
        target.llLoginPhone = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.isCheAgreement = null;

        // Removing each listener drops the anonymous listener's hold on the activity, so a view
        // that outlives the activity no longer keeps it reachable.
        view7f080311.setOnClickListener(null);
        view7f080311 = null;
        view7f0802ed.setOnClickListener(null);
        view7f0802ed = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
        view7f0802de.setOnClickListener(null);
        view7f0802de = null;
        view7f0802a0.setOnClickListener(null);
        view7f0802a0 = null;
        view7f080338.setOnClickListener(null);
        view7f080338 = null;
        view7f08030e.setOnClickListener(null);
        view7f08030e = null;
        view7f080310.setOnClickListener(null);
        view7f080310 = null;
        view7f08030f.setOnClickListener(null);
        view7f08030f = null;
    }
}

/*
 * Binds LoginActivity's views and click handlers against a root view, and releases them in unbind.
 * The constructor looks up each required view by id and assigns nine fields on the target. For
 * nine clickable ids it keeps the view in a field and attaches a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind clears all of this and may run only once.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these view fields holds one clickable view so unbind can later detach its listener.
   */
  private View view7f0802ed;

  private View view7f0800ac;

  private View view7f0802de;

  private View view7f080340;

  private View view7f0802a0;

  private View view7f080338;

  private View view7f08030e;

  private View view7f080310;

  private View view7f08030f;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, naming the field in the message.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llLoginAccount = Utils.findRequiredViewAsType(source, R.id.ll_login_account, "field 'llLoginAccount'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_tel, "field 'llLoginPhone'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a bound field and a click source, so it is found once and then cast for
    // the field.
    view7f0802ed = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view7f0802ed, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view7f0802ed.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0800ac = Utils.findRequiredView(source, R.id.ctv_agreement, "field 'isCheAgreement' and method 'onViewClicked'");
    target.isCheAgreement = Utils.castView(view7f0800ac, R.id.ctv_agreement, "field 'isCheAgreement'", CheckedTextView.class);
    view7f0800ac.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only carry a click handler are kept here but not assigned to the target.
    view7f0802de = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    view7f0802de.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f080340 = Utils.findRequiredView(source, R.id.tv_read, "method 'onViewClicked'");
    view7f080340.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0802a0 = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view7f0802a0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f080338 = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view7f080338.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f08030e = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f08030e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f080310 = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onViewClicked'");
    view7f080310.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f08030f = Utils.findRequiredView(source, R.id.tv_login_account, "method 'onViewClicked'");
    view7f08030f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;
    target.llLoginAccount = null;
    target.etAccount = null;
    target.etPwd = null;
    target.llLoginPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.isCheAgreement = null;

    // Removing each listener stops the views from calling back into the unbound activity.
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0802de.setOnClickListener(null);
    view7f0802de = null;
    view7f080340.setOnClickListener(null);
    view7f080340 = null;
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

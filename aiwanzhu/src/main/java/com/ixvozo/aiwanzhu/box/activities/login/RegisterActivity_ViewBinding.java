/*
 * Binds RegisterActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id, assigns the five view fields, and routes clicks from six views to
 * onViewClicked through debouncing listeners. Each clickable view is also kept in a field so
 * unbind can detach its listener later. unbind clears the activity's fields and the listeners, and
 * throws if called again.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvGetCodeView;
  private View agreementView;
  private View readView;
  private View agreeView;
  private View privacyView;
  private View registerBtnView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a field and a click source, so it is looked up once, cast into the
    // field, and given a listener. The description string names both uses in the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ctv_agreement, "field 'isCheAgreement' and method 'onViewClicked'");
    target.isCheAgreement = Utils.castView(view, R.id.ctv_agreement, "field 'isCheAgreement'", CheckedTextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_read, tv_agree, tv_privacy and tv_register_btn have no fields in the activity, so they
    // are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_read, "method 'onViewClicked'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_btn, "method 'onViewClicked'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPwd = null;
    target.isCheAgreement = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    readView.setOnClickListener(null);
    readView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}

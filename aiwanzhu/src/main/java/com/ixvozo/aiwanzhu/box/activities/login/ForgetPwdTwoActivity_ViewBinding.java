/*
 * Binds ForgetPwdTwoActivity's two password boxes and sends clicks on submit to its no-argument
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * throws if called again.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class ForgetPwdTwoActivity_ViewBinding implements Unbinder {
  private ForgetPwdTwoActivity target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View tvSubmitView;

  public ForgetPwdTwoActivity_ViewBinding(ForgetPwdTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdTwoActivity_ViewBinding(final ForgetPwdTwoActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdRepeat = Utils.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdTwoActivity target = this.target;
    // The target is nulled first, so any second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdRepeat = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

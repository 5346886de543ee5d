/*
 * Binds ForgetPwdOneActivity's account box, code box and get-code text view, and sends clicks on
 * get-code and next to onViewClicked with the clicked view, so the activity can switch on its id.
 * unbind clears the fields, detaches both listeners and may be called only once.
 */
package com.ixvozo.aiwanzhu.box.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

public class ForgetPwdOneActivity_ViewBinding implements Unbinder {
  private ForgetPwdOneActivity target;

  /**
   * Held only so unbind can remove the get-code listener.
   */
  private View tvGetCodeView;

  /**
   * Held only so unbind can remove the next listener.
   */
  private View tvNextView;

  public ForgetPwdOneActivity_ViewBinding(ForgetPwdOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdOneActivity_ViewBinding(final ForgetPwdOneActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it in tvGetCode.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdOneActivity target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.tvGetCode = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

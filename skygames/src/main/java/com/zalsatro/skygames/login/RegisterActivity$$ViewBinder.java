/*
 * Binds RegisterActivity's views by id. Three EditText fields are only assigned, three views are
 * assigned to fields and also given click listeners, and two views get click listeners only. Every
 * listener forwards to the activity's single onViewClicked, which tells the views apart by id.
 * Each clickable view is kept on the returned InnerUnbinder, whose unbind nulls the assigned
 * fields and detaches all five listeners. unbind can run once, and a repeat call throws.
 */
package com.zalsatro.skygames.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class RegisterActivity$$ViewBinder<T extends com.zalsatro.skygames.login.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.ed_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    // One lookup serves both the field and the click binding, so the description names both for
    // the failure message.
    view = finder.findRequiredView(source, R.id.tv_get_code_btn, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code_btn, "field 'tvGetCode'");
    // Stored on the unbinder so that its listener can still be removed, even though unbind also
    // nulls the matching target field.
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
    target.edPsw = finder.castView(view, R.id.ed_psw, "field 'edPsw'");
    view = finder.findRequiredView(source, R.id.tv_get_user_agreement, "field 'isCheAgreement' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type. Here the agreement row
    // becomes the CheckedTextView whose checked state gates registration.
    target.isCheAgreement = finder.castView(view, R.id.tv_get_user_agreement, "field 'isCheAgreement'");
    unbinder.agreementCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_terms_of_service, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = finder.castView(view, R.id.tv_terms_of_service, "field 'tvUserAgreement'");
    unbinder.termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy policy view has no field, so this unbinder reference is the only handle left for
    // detaching its listener.
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    unbinder.privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_btn, "method 'onViewClicked'");
    unbinder.registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra
   * bindings in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.login.RegisterActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View agreementCheckView;

    View termsOfServiceView;

    View privacyPolicyView;

    View registerBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its matching field is nulled, so the views no longer reach
     * the activity through the listeners, which capture target.
     */
    protected void unbind(T target) {
      target.edAccount = null;
      target.edCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.edPsw = null;
      agreementCheckView.setOnClickListener(null);
      target.isCheAgreement = null;
      termsOfServiceView.setOnClickListener(null);
      target.tvUserAgreement = null;
      privacyPolicyView.setOnClickListener(null);
      registerBtnView.setOnClickListener(null);
    }
  }
}

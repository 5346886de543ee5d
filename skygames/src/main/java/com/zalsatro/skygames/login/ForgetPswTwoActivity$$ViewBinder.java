/*
 * Binds the password-reset screen. bind fills edPsw and edPswAgain on ForgetPswTwoActivity and
 * sends taps on the confirm button to onViewClicked, which takes no view argument. The
 * InnerUnbinder keeps the button view so that its unbind can remove the click listener and null
 * both fields. A second unbind throws IllegalStateException because target is already null.
 */
package com.zalsatro.skygames.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class ForgetPswTwoActivity$$ViewBinder<T extends com.zalsatro.skygames.login.ForgetPswTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
    target.edPsw = (EditText) finder.castView(view, R.id.ed_psw, "field 'edPsw'");
    view = finder.findRequiredView(source, R.id.ed_psw_again, "field 'edPswAgain'");
    target.edPswAgain = (EditText) finder.castView(view, R.id.ed_psw_again, "field 'edPswAgain'");
    // The confirm button has no field on the activity, so its view is stored in the unbinder only
    // so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_sure_btn, "method 'onViewClicked'");
    unbinder.tvSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.login.ForgetPswTwoActivity> implements Unbinder {
    private T target;

    View tvSureBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edPsw = null;
      target.edPswAgain = null;
      tvSureBtnView.setOnClickListener(null);
    }
  }
}

/*
 * Binds LoginActivity's two input fields and three clickable views by resource id, and sends all
 * three clicks to the activity's single onViewClicked handler. bind looks up each view in source,
 * assigns the EditText fields straight onto the target, and attaches a debouncing click listener
 * to the other views. Each clickable view is stored on the returned InnerUnbinder, which is the
 * only record of them. Calling unbind on it nulls the fields and detaches the listeners, and a
 * second unbind call throws.
 */
package com.zalsatro.skygames.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class LoginActivity$$ViewBinder<T extends com.zalsatro.skygames.login.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as its
    // listener is attached.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
    target.edAccount = finder.castView(view, R.id.ed_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.ed_psw, "field 'edPsw'");
    target.edPsw = finder.castView(view, R.id.ed_psw, "field 'edPsw'");
    view = finder.findRequiredView(source, R.id.img_clear, "method 'onViewClicked'");
    unbinder.imgClearView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a view triggers
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_psw, "method 'onViewClicked'");
    unbinder.tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_btn, "method 'onViewClicked'");
    unbinder.tvLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.login.LoginActivity> implements Unbinder {
    private T target;

    View imgClearView;

    View tvForgetPswView;

    View tvLoginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null after clearing, so this guard fires on any second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edAccount = null;
      target.edPsw = null;
      imgClearView.setOnClickListener(null);
      tvForgetPswView.setOnClickListener(null);
      tvLoginBtnView.setOnClickListener(null);
    }
  }
}

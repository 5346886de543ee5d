/*
 * Connects the forgot-password screen's views to ForgetPswOneActivity. It fills the edAccount,
 * edCode and tvGetCode fields, and routes taps on the get-code and next buttons to onViewClicked
 * with the tapped view. The returned InnerUnbinder keeps both button views, so unbind can remove
 * their listeners and null the fields once; a second call throws IllegalStateException.
 */
package com.zalsatro.skygames.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class ForgetPswOneActivity$$ViewBinder<T extends com.zalsatro.skygames.login.ForgetPswOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'");
    target.edAccount = (EditText) finder.castView(view, R.id.ed_account, "field 'edAccount'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = (EditText) finder.castView(view, R.id.ed_code, "field 'edCode'");
    // The get-code button both fills a field and takes a click handler, so the same view is cast
    // and also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_get_code_btn, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code_btn, "field 'tvGetCode'");
    unbinder.tvGetCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The next button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_next_btn, "method 'onViewClicked'");
    unbinder.tvNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.login.ForgetPswOneActivity> implements Unbinder {
    private T target;

    /**
     * These are held here because the activity has no field for the next button, so unbind needs
     * its own references to clear both listeners.
     */
    View tvGetCodeBtnView;

    View tvNextBtnView;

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
      target.edAccount = null;
      target.edCode = null;
      tvGetCodeBtnView.setOnClickListener(null);
      target.tvGetCode = null;
      tvNextBtnView.setOnClickListener(null);
    }
  }
}

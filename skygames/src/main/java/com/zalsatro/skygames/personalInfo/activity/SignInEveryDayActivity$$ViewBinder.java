/*
 * Wires SignInEveryDayActivity to its layout: bind looks up the required vertical list and back
 * button in the source, stores the list on the activity, and routes debounced back clicks to
 * onViewClicked. The returned InnerUnbinder keeps the back button, so unbind can null the list
 * field and detach the click listener.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class SignInEveryDayActivity$$ViewBinder<T extends SignInEveryDayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.verRecy = finder.castView(finder.findRequiredView(source, R.id.ver_recy, "field 'verRecy'"), R.id.ver_recy, "field 'verRecy'");
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    unbinder.imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can override it and return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignInEveryDayActivity> implements Unbinder {
    private T target;

    View imgBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each result of bind can be
      // released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.verRecy = null;

      imgBack.setOnClickListener(null);
    }
  }
}

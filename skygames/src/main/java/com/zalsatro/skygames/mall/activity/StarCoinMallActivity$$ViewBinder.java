/*
 * Binds the star coin mall screen's list: bind finds the required view by id and stores it in
 * recy. The returned unbinder clears that field once and throws IllegalStateException on a
 * repeated unbind.
 */
package com.zalsatro.skygames.mall.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class StarCoinMallActivity$$ViewBinder<T extends StarCoinMallActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recy = finder.castView(finder.<MyRecyclerView>findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StarCoinMallActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind makes any later call fail instead of clearing the
      // field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

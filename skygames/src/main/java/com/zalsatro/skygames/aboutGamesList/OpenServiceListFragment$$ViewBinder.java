/*
 * Sets OpenServiceListFragment's recy field from the view with id recy through ButterKnife's
 * Finder, and fails if that view is missing or of another type. The returned unbinder clears that
 * field once, and a second call throws IllegalStateException.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class OpenServiceListFragment$$ViewBinder<T extends com.zalsatro.skygames.aboutGamesList.OpenServiceListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The fragment's layout must hold a MyRecyclerView with id recy.
    target.recy = (MyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.aboutGamesList.OpenServiceListFragment> implements Unbinder {
    private T target;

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
     * Clears the only field that bind sets.
     */
    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

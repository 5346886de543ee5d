/*
 * Butter Knife binding for IncomeAndExpenditureOneFragment. bind looks up the required view by its
 * id, casts it to MyRecyclerView and stores it in the fragment's recy field, then returns an
 * unbinder that holds the fragment. unbind clears that field and drops the held reference.
 */
package com.zalsatro.skygames.personalInfo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class IncomeAndExpenditureOneFragment$$ViewBinder<T extends IncomeAndExpenditureOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = (MyRecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IncomeAndExpenditureOneFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

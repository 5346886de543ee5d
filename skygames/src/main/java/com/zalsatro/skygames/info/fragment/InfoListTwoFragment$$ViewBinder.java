/*
 * Wires the fragment's recycler view into its recy field when bound, and clears it on unbind. bind
 * looks up R.id.recy in the source, casts it to MyRecyclerView and returns an InnerUnbinder that
 * holds the target.
 */
package com.zalsatro.skygames.info.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class InfoListTwoFragment$$ViewBinder<T extends InfoListTwoFragment> implements ViewBinder<T> {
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

  protected static class InnerUnbinder<T extends InfoListTwoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call fails here and does not touch
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

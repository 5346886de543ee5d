/*
 * Binds the fragment's recy field to the view with id recy through Butter Knife's Finder, and
 * returns an Unbinder that sets that field back to null. bind has to run before the fragment
 * touches recy. The returned unbinder works once: a second unbind call throws
 * IllegalStateException because its target is already null.
 */
package com.zalsatro.skygames.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class CircleFragmentFragment$$ViewBinder<T extends CircleFragmentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the layout has no view with this id,
    // and the text names the field in that error.
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = (MyRecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CircleFragmentFragment> implements Unbinder {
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

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

/*
 * Butter Knife binder for InfoDetailsActivity. bind finds the required recy view in the source,
 * casts it to RecyclerView and stores it in the target's field. It then returns an unbinder that
 * later clears that field.
 */
package com.zalsatro.skygames.info.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class InfoDetailsActivity$$ViewBinder<T extends InfoDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder that holds a target and sets its fields to {@code null} once unbound. */
  protected static class InnerUnbinder<T extends InfoDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because target is nulled after the first call. Subclasses
      // can override unbind(T) to clear more fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

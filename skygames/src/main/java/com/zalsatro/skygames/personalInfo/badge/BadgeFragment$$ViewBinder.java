/*
 * Binds the badge fragment's list view field from the layout and returns an unbinder that clears
 * it again. bind creates the unbinder first, then looks up the required view by id, casts it to
 * MyRecyclerView and stores it in recy; the unbinder keeps the target only until unbind runs.
 */
package com.zalsatro.skygames.personalInfo.badge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class BadgeFragment$$ViewBinder<T extends BadgeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recy = (MyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BadgeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call drops the target right after clearing the
      // field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

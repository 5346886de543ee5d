/*
 * Binds LuckDrawDetailsActivity's single recycler field. bind() finds the required recy view by id
 * and casts it onto the target. The returned InnerUnbinder nulls that field once and throws if
 * unbind is called again.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class LuckDrawDetailsActivity$$ViewBinder<T extends LuckDrawDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recy = finder.castView((View) finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LuckDrawDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check rejects a repeat call instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;
    }
  }
}

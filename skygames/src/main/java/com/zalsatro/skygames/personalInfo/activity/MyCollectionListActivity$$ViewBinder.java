/*
 * Binds MyCollectionListActivity's recy field to the required R.id.recy view and returns an
 * unbinder that nulls it again. The unbinder drops its target after the first unbind, so a second
 * call throws IllegalStateException.
 */
package com.zalsatro.skygames.personalInfo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class MyCollectionListActivity$$ViewBinder<T extends com.zalsatro.skygames.personalInfo.activity.MyCollectionListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the "field 'recy'" description when source lacks R.id.recy.
    target.recy = (MyRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.personalInfo.activity.MyCollectionListActivity> implements Unbinder {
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

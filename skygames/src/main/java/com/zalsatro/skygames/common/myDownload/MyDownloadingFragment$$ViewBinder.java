/*
 * Binds the downloading fragment's recycler view field to the recy view of a source and returns an
 * unbinder that sets that field back to null. The unbinder throws an IllegalStateException if it
 * is used a second time.
 */
package com.zalsatro.skygames.common.myDownload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class MyDownloadingFragment$$ViewBinder<T extends MyDownloadingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    // castView converts the found view to the field's type, MyRecyclerView, and fails if the view
    // in the layout is of another type.
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyDownloadingFragment> implements Unbinder {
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

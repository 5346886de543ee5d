/*
 * Connects GiftPackageDetailsActivity to its layout. bind looks up the required recy list and the
 * bottom_layout view, sends bottom_layout clicks through a debouncing listener to onViewClicked,
 * and returns an InnerUnbinder that keeps that view so unbind can later clear both the field and
 * the listener.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class GiftPackageDetailsActivity$$ViewBinder<T extends GiftPackageDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recy = finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    // The view is held on the unbinder, not on the activity, so unbind can detach its click
    // listener later.
    unbinder.bottomLayoutView = finder.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    unbinder.bottomLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GiftPackageDetailsActivity> implements Unbinder {
    private T target;

    View bottomLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recy = null;

      bottomLayoutView.setOnClickListener(null);
    }
  }
}

/*
 * Connects SearchResultActivity's search box, result list and two clickable views to the layout,
 * and returns an unbinder that undoes this. bind looks up each id under source and stores the
 * first two views on the target. Clicks on the other two go to the target's onViewClicked through
 * a debouncing listener. The unbinder keeps those two views so their listeners can be cleared
 * later.
 */
package com.zalsatro.skygames.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ed_search, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.ed_search, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    // The view is kept in the unbinder because the target has no field for it, and unbind needs it
    // to remove the listener.
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    unbinder.linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_my_search, "method 'onViewClicked'");
    unbinder.linMySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
    private T target;

    View linBackView;

    View linMySearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edSearch = null;
      target.recy = null;

      linBackView.setOnClickListener(null);
      linMySearchView.setOnClickListener(null);
    }
  }
}

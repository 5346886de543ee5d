/*
 * Looks up the fragment's list title, its "hot" and "newest" toggle buttons and its recycler view
 * by id and stores them in the target's fields. Only the two toggle buttons get debouncing click
 * listeners, and both forward to the target's onViewClicked. The returned unbinder keeps those two
 * views so their listeners can be removed. Unbinding clears all four fields and may run only once.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.MyRecyclerView;

public class OtherGamesFragment$$ViewBinder<T extends com.zalsatro.skygames.aboutGamesList.OtherGamesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_list_name_chinese, "field 'tv1Chinese'");
    target.tv1Chinese = finder.castView(view, R.id.tv_list_name_chinese, "field 'tv1Chinese'");
    view = finder.findRequiredView(source, R.id.tv_hot_btn, "field 'tvHotBtn' and method 'onViewClicked'");
    target.tvHotBtn = finder.castView(view, R.id.tv_hot_btn, "field 'tvHotBtn'");
    // The button is also kept in the unbinder, so unbind can detach its listener.
    unbinder.tvHotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newest_btn, "field 'tvNewestBtn' and method 'onViewClicked'");
    target.tvNewestBtn = finder.castView(view, R.id.tv_newest_btn, "field 'tvNewestBtn'");
    unbinder.tvNewestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view is only stored. Its refresh and load-more callbacks are wired by the
    // fragment itself.
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.aboutGamesList.OtherGamesFragment> implements Unbinder {
    private T target;

    View tvHotBtnView;

    View tvNewestBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's own view reference, alongside nulling the
     * matching field.
     */
    protected void unbind(T target) {
      target.tv1Chinese = null;
      tvHotBtnView.setOnClickListener(null);
      target.tvHotBtn = null;
      tvNewestBtnView.setOnClickListener(null);
      target.tvNewestBtn = null;
      target.recy = null;
    }
  }
}

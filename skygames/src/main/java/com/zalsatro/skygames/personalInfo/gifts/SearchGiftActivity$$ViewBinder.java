/*
 * Connects SearchGiftActivity to its layout. bind fills edContent and recy from required views,
 * then attaches a debouncing click listener to the back, search and my-download views, each of
 * which forwards to target.onViewClicked. Those three views are kept in the InnerUnbinder so that
 * unbind can detach their listeners after nulling the two fields. unbind works once and throws if
 * called again.
 */
package com.zalsatro.skygames.personalInfo.gifts;

import android.view.View;

import butterknife.Unbinder;

import com.zalsatro.skygames.R;

public class SearchGiftActivity$$ViewBinder<T extends com.zalsatro.skygames.personalInfo.gifts.SearchGiftActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.edContent = finder.castView(finder.findRequiredView(source, R.id.ed_search_content, "field 'edContent'"), R.id.ed_search_content, "field 'edContent'");
    target.recy = finder.castView(finder.findRequiredView(source, R.id.recy, "field 'recy'"), R.id.recy, "field 'recy'");
    // One local is reused for all three click targets. Each view is stored in the unbinder before
    // its listener is set, which is how unbind reaches it later.
    View view;
    view = finder.findRequiredView(source, R.id.ll_back_layout, "method 'onViewClicked'");
    unbinder.llBackLayout = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    unbinder.imgSearch = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_my_download, "method 'onViewClicked'");
    unbinder.linMyDownload = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.personalInfo.gifts.SearchGiftActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    View llBackLayout;

    View imgSearch;

    View linMyDownload;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * On the three stored views only the listeners are cleared. The unbinder keeps its references
     * to the views themselves.
     */
    protected void unbind(T target) {
      target.edContent = null;
      target.recy = null;

      llBackLayout.setOnClickListener(null);

      imgSearch.setOnClickListener(null);

      linMyDownload.setOnClickListener(null);
    }
  }
}

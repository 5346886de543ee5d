/*
 * Binds SearchActivity's views through ButterKnife. bind finds the search box, the hot-games and
 * history lists and the tag layout in source and stores them on the activity. It then gives four
 * clickable views debounced listeners that all forward to onViewClicked. The returned
 * InnerUnbinder keeps those four views so that unbind can clear the activity's fields and detach
 * the listeners, and it can do this only once.
 */
package com.zalsatro.skygames.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted label only names the field in the error that findRequiredView or castView raises
    // when the id is absent or the view has the wrong type, so a layout change fails here rather
    // than later.
    target.edSearch = finder.castView((View) finder.findRequiredView(source, R.id.ed_search, "field 'edSearch'"), R.id.ed_search, "field 'edSearch'");
    target.hotRecy = finder.castView((View) finder.findRequiredView(source, R.id.hot_recy, "field 'hotRecy'"), R.id.hot_recy, "field 'hotRecy'");
    target.tag = finder.castView((View) finder.findRequiredView(source, R.id.aty_search_tag1, "field 'tag'"), R.id.aty_search_tag1, "field 'tag'");
    target.historyRecy = finder.castView((View) finder.findRequiredView(source, R.id.history_recy, "field 'historyRecy'"), R.id.history_recy, "field 'historyRecy'");
    // The clickable views are held on the unbinder, not the activity, because the activity has no
    // fields for them and unbind needs them to remove the listeners.
    unbinder.linBack = (View) finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    // The debouncing listener drops further clicks until it re-enables on the next main-thread
    // post, so a double tap calls onViewClicked once.
    unbinder.linBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.linMySearch = (View) finder.findRequiredView(source, R.id.lin_my_search, "method 'onViewClicked'");
    unbinder.linMySearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.imgRefresh = (View) finder.findRequiredView(source, R.id.img_refresh, "method 'onViewClicked'");
    unbinder.imgRefresh.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.imgDelete = (View) finder.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    unbinder.imgDelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    View linBack;

    View linMySearch;

    View imgRefresh;

    View imgDelete;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edSearch = null;
      target.hotRecy = null;
      target.tag = null;
      target.historyRecy = null;

      // These four views are never null here, since bind assigns them before returning the
      // unbinder.
      linBack.setOnClickListener(null);
      linMySearch.setOnClickListener(null);
      imgRefresh.setOnClickListener(null);
      imgDelete.setOnClickListener(null);
    }
  }
}

/*
 * Binds SecondPageFragment's indicator and pager fields to views in the given source, and routes
 * debounced clicks on the search button to onViewClicked. The returned unbinder holds the search
 * button, so unbind can remove its listener and null both fields. A second call to unbind throws
 * IllegalStateException.
 */
package com.zalsatro.skygames.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SecondPageFragment$$ViewBinder<T extends SecondPageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.magic = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    // No castView call is needed here, because the button is only used as a plain View to carry
    // the click listener.
    unbinder.imgBtnSearch = finder.findRequiredView(source, R.id.img_btn_search, "method 'onViewClicked'");
    ((View) unbinder.imgBtnSearch).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an InnerUnbinder with extra cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecondPageFragment> implements Unbinder {
    private T target;

    View imgBtnSearch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so calling unbind again fails here instead of
      // nulling fields on a fragment that is already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.vpContent = null;

      ((View) imgBtnSearch).setOnClickListener(null);
    }
  }
}

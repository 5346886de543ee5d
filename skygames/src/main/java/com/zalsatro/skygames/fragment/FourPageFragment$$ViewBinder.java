/*
 * Binds FourPageFragment's indicator and pager fields to views found in the given source, and
 * sends clicks on the publish view to the fragment's onViewClicked through a debouncing listener.
 * bind keeps the publish view in the returned unbinder so that unbind can later detach its
 * listener and null the two fields. Calling unbind a second time throws.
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

public class FourPageFragment$$ViewBinder<T extends FourPageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.magic = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    // The publish view is held on the unbinder, not on the fragment, because unbind(T) needs it to
    // clear the listener set just below.
    unbinder.tvPublish = finder.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    ((View) unbinder.tvPublish).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can return an InnerUnbinder subclass that adds its own cleanup in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FourPageFragment> implements Unbinder {
    private T target;

    View tvPublish;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings are already cleared, so a repeated unbind fails here
      // instead of nulling fields on a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.vpContent = null;

      ((View) tvPublish).setOnClickListener(null);
    }
  }
}

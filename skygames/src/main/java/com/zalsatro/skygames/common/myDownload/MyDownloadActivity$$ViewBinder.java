/*
 * Binds MyDownloadActivity's magic and vpContent fields to the views with ids magic_indicator and
 * vp. The finder names the field in its error if a view is missing or has the wrong type. bind
 * returns an unbinder that holds the activity; its unbind clears both fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.zalsatro.skygames.common.myDownload;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDownloadActivity$$ViewBinder<T extends com.zalsatro.skygames.common.myDownload.MyDownloadActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic_indicator, "field 'magic'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp, "field 'vpContent'");
    return unbinder;
  }

  /**
   * A separate protected method, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.common.myDownload.MyDownloadActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already been used, so unbinding twice is
      // rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.vpContent = null;
    }
  }
}

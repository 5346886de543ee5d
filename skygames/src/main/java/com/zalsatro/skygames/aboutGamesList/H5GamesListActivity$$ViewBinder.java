/*
 * Binds the H5 list activity's indicator and pager fields to the views with the matching ids, and
 * returns an unbinder that later clears them. bind finds each required view in source, casts it to
 * the field's type and assigns it to the target. The unbinder keeps the target only until unbind
 * nulls both fields.
 */
package com.zalsatro.skygames.aboutGamesList;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H5GamesListActivity$$ViewBinder<T extends H5GamesListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field so that a lookup or cast failure reports which
    // binding failed.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'");
    target.magic = finder.castView(view, R.id.magic_indicator, "field 'magic'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp, "field 'vpContent'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that also clears their own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends H5GamesListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call always throws here instead of
      // clearing fields twice.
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

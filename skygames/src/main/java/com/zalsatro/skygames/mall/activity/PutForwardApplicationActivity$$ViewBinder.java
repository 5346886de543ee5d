/*
 * Binds the activity's tab indicator and view pager fields from the layout and clears both on
 * unbind. bind makes the unbinder, then looks up each required view by id, casts it to the field's
 * type and assigns it. The unbinder keeps the target until the first unbind call, which nulls both
 * fields and then drops its own reference.
 */
package com.zalsatro.skygames.mall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PutForwardApplicationActivity$$ViewBinder<T extends PutForwardApplicationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vp_content = (ViewPagerCompat) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp_content'"), R.id.vp, "field 'vp_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PutForwardApplicationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is set to null once the bindings are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.vp_content = null;
    }
  }
}

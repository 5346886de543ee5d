/*
 * Butter Knife binder for InfoListActivity. bind finds the required magic_indicator and vp views
 * in the source, casts them to MagicIndicator and ViewPagerCompat, and stores them in the target's
 * magic and vpContent fields. It then returns an unbinder that later clears both fields.
 */
package com.zalsatro.skygames.info.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InfoListActivity$$ViewBinder<T extends InfoListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = (ViewPagerCompat) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder that holds a target and sets its fields to {@code null} once unbound. */
  protected static class InnerUnbinder<T extends InfoListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard makes a second unbind throw, since target is nulled after the first call. The
      // protected unbind(T) does the field clearing and can be overridden.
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

/*
 * Binds the follow/fans activity's tab strip and view pager from the layout, and returns an
 * unbinder that clears both fields. bind creates the unbinder first, then looks up each required
 * view by id and casts it to the field's type. The unbinder may be used once: after unbind the
 * holder drops its target, and a later call throws.
 */
package com.zalsatro.skygames.personalInfo.followsAndFans.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFollowAndFansActivity$$ViewBinder<T extends MyFollowAndFansActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    // The pager comes from R.id.vp while the field is named vp_content; the quoted field name is
    // the text used in the lookup's error message.
    target.vp_content = (ViewPagerCompat) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp_content'"), R.id.vp, "field 'vp_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFollowAndFansActivity> implements Unbinder {
    private T target;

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
     * Protected and non-final, so a subclass can override it to clear more fields, while the final
     * unbind() keeps the once-only check.
     */
    protected void unbind(T target) {
      target.magic = null;
      target.vp_content = null;
    }
  }
}

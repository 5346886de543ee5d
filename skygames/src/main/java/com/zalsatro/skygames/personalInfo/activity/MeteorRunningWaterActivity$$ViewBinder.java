/*
 * Binds MeteorRunningWaterActivity's view fields and click handling. bind looks up each required
 * view in source and casts it into the target's field. Clicks on the two header toggles and the
 * back image go to target.onViewClicked through ButterKnife's debouncing listeners, which drop
 * rapid repeat clicks. The returned InnerUnbinder keeps its own references to the three clickable
 * views, so unbind can detach their listeners as well as null the target's fields.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeteorRunningWaterActivity$$ViewBinder<T extends com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if source lacks the id, so the layout and the
    // field must stay in step. The same view is then used for the field cast and for the listener.
    view = finder.findRequiredView(source, R.id.app_title_right_golden, "field 'goldenRight' and method 'onViewClicked'");
    target.goldenRight = (TextView) finder.castView(view, R.id.app_title_right_golden, "field 'goldenRight'");
    unbinder.goldenRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_title_right_integral, "field 'integralRight' and method 'onViewClicked'");
    target.integralRight = (TextView) finder.castView(view, R.id.app_title_right_integral, "field 'integralRight'");
    unbinder.integralRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magic = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = (ViewPagerCompat) finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.img_title_left, "method 'onViewClicked'");
    // The back image has no field on the target, so this unbinder reference is the only handle for
    // clearing its listener later.
    unbinder.imgTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.personalInfo.activity.MeteorRunningWaterActivity> implements Unbinder {
    private T target;

    View goldenRightView;

    View integralRightView;

    View imgTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call throws instead of clearing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the three click listeners and nulls the four view fields; this list must match what
     * bind sets, or a binding would outlive the activity.
     */
    protected void unbind(T target) {
      goldenRightView.setOnClickListener(null);
      target.goldenRight = null;
      integralRightView.setOnClickListener(null);
      target.integralRight = null;
      target.magic = null;
      target.vpContent = null;
      imgTitleLeftView.setOnClickListener(null);
    }
  }
}

/*
 * Wires HallOfFameActivity's views for ButterKnife. bind looks up the indicator and pager into the
 * activity's fields and attaches debounced click listeners to the back and intro images that
 * forward to onViewClicked. The returned InnerUnbinder keeps those two views so unbind can null
 * the fields and detach the listeners; a second unbind throws.
 */
package com.zalsatro.skygames.hallOfFame;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallOfFameActivity$$ViewBinder<T extends com.zalsatro.skygames.hallOfFame.HallOfFameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field in that error.
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = (ViewPagerCompat) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    // The clickable views are kept on the unbinder, not the activity, so their listeners can later
    // be removed.
    unbinder.imgBackView = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    unbinder.imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.imgIntroView = (View) finder.findRequiredView(source, R.id.img_intro, "method 'onViewClicked'");
    unbinder.imgIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zalsatro.skygames.hallOfFame.HallOfFameActivity> implements Unbinder {
    private T target;

    View imgBackView;

    View imgIntroView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a repeated unbind fail fast instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.magic = null;
      target.vpContent = null;

      // Removing the listeners drops the anonymous callbacks that hold the activity.
      imgBackView.setOnClickListener(null);
      imgIntroView.setOnClickListener(null);
    }
  }
}

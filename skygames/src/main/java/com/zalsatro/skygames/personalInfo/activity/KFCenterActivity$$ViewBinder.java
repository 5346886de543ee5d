/*
 * Binds KFCenterActivity's views with ButterKnife. bind() looks up each annotated view in the
 * source by resource id, casts it to the field's type and assigns it to the target activity. For
 * the four contact text views it also installs a debounced click listener that forwards to
 * onViewClicked. Those four views are kept in the returned InnerUnbinder so that unbind() can
 * detach their listeners later. unbind() then nulls every bound field; it is valid once per
 * binding, and a second call throws.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class KFCenterActivity$$ViewBinder<T extends KFCenterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound;
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // source. A layout missing any of these ids therefore aborts the whole bind rather than
    // leaving a null field.
    target.tvMorning = finder.castView((View) finder.findRequiredView(source, R.id.tv_working_day_morning, "field 'tvMorning'"), R.id.tv_working_day_morning, "field 'tvMorning'");
    target.tvAfternoon = finder.castView((View) finder.findRequiredView(source, R.id.tv_working_day_afternoon, "field 'tvAfternoon'"), R.id.tv_working_day_afternoon, "field 'tvAfternoon'");
    target.tvHolidayDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_holiday_day, "field 'tvHolidayDay'"), R.id.tv_holiday_day, "field 'tvHolidayDay'");
    target.tvKfRemind = finder.castView((View) finder.findRequiredView(source, R.id.tv_kf_remind, "field 'tvKfRemind'"), R.id.tv_kf_remind, "field 'tvKfRemind'");
    // The shared local holds the found view across the field assignment, the unbinder record and
    // the listener setup, because all three need the same object.
    view = (View) finder.findRequiredView(source, R.id.tv_touch_hand_game_kf, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = finder.castView(view, R.id.tv_touch_hand_game_kf, "field 'tv1'");
    unbinder.tv1View = view;
    // The debounced listener drops repeat taps that arrive before the previous click has been
    // dispatched. All four views route to the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_touch_rebate_kf, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = finder.castView(view, R.id.tv_touch_rebate_kf, "field 'tv2'");
    unbinder.tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_enter_qq_group_players, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = finder.castView(view, R.id.tv_enter_qq_group_players, "field 'tv3'");
    unbinder.tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_enter_qq_group_ac, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = finder.castView(view, R.id.tv_enter_qq_group_ac, "field 'tv4'");
    unbinder.tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider lines are plain View fields, so they are assigned directly without castView.
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.layout1 = finder.castView((View) finder.findRequiredView(source, R.id.layout1, "field 'layout1'"), R.id.layout1, "field 'layout1'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.layout2 = finder.castView((View) finder.findRequiredView(source, R.id.layout2, "field 'layout2'"), R.id.layout2, "field 'layout2'");
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.layout3 = finder.castView((View) finder.findRequiredView(source, R.id.layout3, "field 'layout3'"), R.id.layout3, "field 'layout3'");
    target.line4 = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.layout4 = finder.castView((View) finder.findRequiredView(source, R.id.layout4, "field 'layout4'"), R.id.layout4, "field 'layout4'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the views whose listeners must be removed; a null target marks the
   * binding as already cleared.
   */
  protected static class InnerUnbinder<T extends KFCenterActivity> implements Unbinder {
    private T target;

    View tv1View;

    View tv2View;

    View tv3View;

    View tv4View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the field reset is what makes a repeat call detectable.
      target = null;
    }

    protected void unbind(T target) {
      target.tvMorning = null;
      target.tvAfternoon = null;
      target.tvHolidayDay = null;
      target.tvKfRemind = null;
      // Listeners are removed through the views stored at bind time, because the target's field
      // for each view is nulled right after.
      tv1View.setOnClickListener(null);
      target.tv1 = null;
      tv2View.setOnClickListener(null);
      target.tv2 = null;
      tv3View.setOnClickListener(null);
      target.tv3 = null;
      tv4View.setOnClickListener(null);
      target.tv4 = null;
      target.line1 = null;
      target.layout1 = null;
      target.line2 = null;
      target.layout2 = null;
      target.line3 = null;
      target.layout3 = null;
      target.line4 = null;
      target.layout4 = null;
    }
  }
}

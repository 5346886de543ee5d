/*
 * Binds MeteorGardenActivity's progress arc and three earnings labels by resource id. The invite,
 * lottery and exchange buttons all call the one onViewClicked(View), which tells them apart by the
 * clicked view's id. The returned unbinder keeps the three buttons so it can later clear their
 * listeners along with the target's fields.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.view.CircleProgressView;

public class MeteorGardenActivity$$ViewBinder<T extends MeteorGardenActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view that cannot be cast to the field's type, fails here with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.circle_progress, "field 'circleProgress'");
    target.circleProgress = finder.castView(view, R.id.circle_progress, "field 'circleProgress'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_today_earns, "field 'tvTodayEarns'");
    target.tvTodayEarns = finder.castView(view, R.id.tv_today_earns, "field 'tvTodayEarns'");
    view = finder.findRequiredView(source, R.id.tv_month_earns, "field 'tvMonthEarns'");
    target.tvMonthEarns = finder.castView(view, R.id.tv_month_earns, "field 'tvMonthEarns'");
    // Each button's view goes into the unbinder, not the activity, because the activity has no
    // field for it.
    view = finder.findRequiredView(source, R.id.tv_invite_btn, "method 'onViewClicked'");
    unbinder.tvInviteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the target's switch on getId() can pick the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lottery_btn, "method 'onViewClicked'");
    unbinder.tvLotteryBtn = view;
    // Each button gets its own debouncing listener, so a double tap on one button fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange_btn, "method 'onViewClicked'");
    unbinder.tvExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MeteorGardenActivity> implements Unbinder {
    private T target;

    View tvInviteBtn;
    View tvLotteryBtn;
    View tvExchangeBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four target fields first, then removes the listeners from the three kept buttons.
     */
    protected void unbind(T target) {
      target.circleProgress = null;
      target.tvBalance = null;
      target.tvTodayEarns = null;
      target.tvMonthEarns = null;

      tvInviteBtn.setOnClickListener(null);
      tvLotteryBtn.setOnClickListener(null);
      tvExchangeBtn.setOnClickListener(null);
    }
  }
}

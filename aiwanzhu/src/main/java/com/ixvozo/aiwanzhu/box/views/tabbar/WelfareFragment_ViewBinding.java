/*
 * Wires the four welfare buttons to WelfareFragment.onViewClicked, passing the tapped view so the
 * handler can tell the buttons apart. Each button is kept so unbind can remove its listener. All
 * four ids are required, so binding fails if the layout lacks any of them. No view fields of the
 * fragment are set, only click handlers.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds WelfareFragment's views and its onViewClicked handler. unbind clears them again.
 */
public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  private View tvSignInView;

  private View tvExchangeView;

  private View tvCouponView;

  private View tvMoneySavingView;

  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. The field assignment right after each lookup
    // is what lets unbind reach that button later.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onViewClicked'");
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_saving, "method 'onViewClicked'");
    tvMoneySavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is cleared before its field is nulled. A second unbind throws before it gets
    // here.
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvMoneySavingView.setOnClickListener(null);
    tvMoneySavingView = null;
  }
}

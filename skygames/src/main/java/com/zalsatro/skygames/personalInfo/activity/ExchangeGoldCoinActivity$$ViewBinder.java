/*
 * Butter Knife binder for ExchangeGoldCoinActivity. bind assigns four views to the activity's
 * fields and wires the exchange button to onViewClicked. The button reference is kept in the
 * unbinder rather than the activity, so unbind can remove its click listener as well as nulling
 * the four fields.
 */
package com.zalsatro.skygames.personalInfo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class ExchangeGoldCoinActivity$$ViewBinder<T extends ExchangeGoldCoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_gold_coin_num, "field 'tvCoinNum'");
    target.tvCoinNum = finder.castView(view, R.id.tv_gold_coin_num, "field 'tvCoinNum'");
    view = finder.findRequiredView(source, R.id.tv_can_exchange_num, "field 'tvCanExNum'");
    target.tvCanExNum = finder.castView(view, R.id.tv_can_exchange_num, "field 'tvCanExNum'");
    view = finder.findRequiredView(source, R.id.tv_exchange_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_exchange_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.ed_exchange_coin_num, "field 'edCoinNum'");
    target.edCoinNum = finder.castView(view, R.id.ed_exchange_coin_num, "field 'edCoinNum'");
    // The message says "method" because this lookup exists only to attach the click handler; a
    // missing button still fails binding.
    view = finder.findRequiredView(source, R.id.tv_exchange_btn, "method 'onViewClicked'");
    unbinder.tvExchangeBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been posted
    // through, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExchangeGoldCoinActivity> implements Unbinder {
    private T target;

    View tvExchangeBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCoinNum = null;
      target.tvCanExNum = null;
      target.tvIntroduce = null;
      target.edCoinNum = null;

      // Removing the listener drops its reference to the activity.
      tvExchangeBtn.setOnClickListener(null);
    }
  }
}

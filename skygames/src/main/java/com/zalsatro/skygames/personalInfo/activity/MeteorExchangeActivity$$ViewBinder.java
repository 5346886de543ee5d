/*
 * Binds MeteorExchangeActivity's three labels and amount input by resource id, and routes the
 * exchange button's click to onViewClicked(). bind looks up each id in source, casts the view into
 * the target field, and hands back an unbinder that undoes all of it. The unbinder works once: it
 * clears the fields and the button listener, then forgets the target.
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

public class MeteorExchangeActivity$$ViewBinder<T extends MeteorExchangeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout without one of these views fails here.
    view = finder.findRequiredView(source, R.id.tv_my_gold_coin, "field 'tvMyCoin'");
    target.tvMyCoin = finder.castView(view, R.id.tv_my_gold_coin, "field 'tvMyCoin'");
    view = finder.findRequiredView(source, R.id.tv_can_exchange_coin, "field 'tvCanExCoin'");
    target.tvCanExCoin = finder.castView(view, R.id.tv_can_exchange_coin, "field 'tvCanExCoin'");
    view = finder.findRequiredView(source, R.id.tv_exchange_coin_intro, "field 'tvExIntro'");
    target.tvExIntro = finder.castView(view, R.id.tv_exchange_coin_intro, "field 'tvExIntro'");
    view = finder.findRequiredView(source, R.id.ed_coin_num, "field 'edCoinNum'");
    target.edCoinNum = finder.castView(view, R.id.ed_coin_num, "field 'edCoinNum'");
    // The button is not a target field; the unbinder keeps it so its listener can be removed
    // later.
    view = finder.findRequiredView(source, R.id.tv_exchange_btn, "method 'onViewClicked'");
    unbinder.tvExchangeBtn = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, so a double tap triggers one exchange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MeteorExchangeActivity> implements Unbinder {
    private T target;

    View tvExchangeBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls the target's view fields so they no longer refer to the views.
      target.tvMyCoin = null;
      target.tvCanExCoin = null;
      target.tvExIntro = null;
      target.edCoinNum = null;

      tvExchangeBtn.setOnClickListener(null);
    }
  }
}

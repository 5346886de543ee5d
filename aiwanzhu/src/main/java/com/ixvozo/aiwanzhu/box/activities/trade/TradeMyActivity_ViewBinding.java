/*
 * Connects TradeMyActivity's annotated view fields and click handler to the views under a root
 * view, and undoes that in unbind. The constructor looks up each required view by id, casts it and
 * assigns it to the activity. It attaches debounced click listeners to the two header buttons, and
 * both forward to onViewClicked. unbind clears the fields and listeners again.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TradeMyActivity_ViewBinding implements Unbinder {
  private TradeMyActivity target;

  /**
   * Kept so unbind can remove the buy button's click listener; the next field does the same for
   * the sell button.
   */
  private View view2131231410;

  private View view2131231580;

  /**
   * Uses the window's decor view as the root, so this form needs the activity's content view to be
   * set already.
   */
  public TradeMyActivity_ViewBinding(TradeMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeMyActivity_ViewBinding(final TradeMyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_buy_btn, "field 'tvBuyBtn' and method 'onViewClicked'");
    target.tvBuyBtn = Utils.castView(view, R.id.tv_buy_btn, "field 'tvBuyBtn'", TextView.class);
    view2131231410 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_btn, "field 'tvSellBtn' and method 'onViewClicked'");
    target.tvSellBtn = Utils.castView(view, R.id.tv_sell_btn, "field 'tvSellBtn'", TextView.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.miBuy = Utils.findRequiredViewAsType(source, R.id.mi_buy, "field 'miBuy'", MagicIndicator.class);
    target.vpBuy = Utils.findRequiredViewAsType(source, R.id.vp_buy, "field 'vpBuy'", ViewPagerCompat.class);
    target.llSell = Utils.findRequiredViewAsType(source, R.id.ll_sell, "field 'llSell'", LinearLayout.class);
    target.miSell = Utils.findRequiredViewAsType(source, R.id.mi_sell, "field 'miSell'", MagicIndicator.class);
    target.vpSell = Utils.findRequiredViewAsType(source, R.id.vp_sell, "field 'vpSell'", ViewPagerCompat.class);
  }

  @Override
  public void unbind() {
    TradeMyActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyBtn = null;
    target.tvSellBtn = null;
    target.llBuy = null;
    target.miBuy = null;
    target.vpBuy = null;
    target.llSell = null;
    target.miSell = null;
    target.vpSell = null;

    // Detaching the listeners stops the button views from holding this binding and, through it,
    // the activity.
    view2131231410.setOnClickListener(null);
    view2131231410 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
  }
}

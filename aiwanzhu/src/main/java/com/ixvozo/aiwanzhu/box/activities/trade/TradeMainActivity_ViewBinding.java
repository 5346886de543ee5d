/*
 * Binds the tab indicator and the pager of a TradeMainActivity by id, typed as the MagicIndicator
 * library view and the app's own ViewPagerCompat. A layout that has another type under either id
 * fails at bind time. unbind nulls both fields and may run only once.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.ViewPagerCompat;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds TradeMainActivity's views from its layout.
 */
public class TradeMainActivity_ViewBinding implements Unbinder {
  private TradeMainActivity target;

  public TradeMainActivity_ViewBinding(TradeMainActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public TradeMainActivity_ViewBinding(TradeMainActivity target, View source) {
    this.target = target;

    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic'", MagicIndicator.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerCompat.class);
  }

  @Override
  public void unbind() {
    TradeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.vpContent = null;
  }
}

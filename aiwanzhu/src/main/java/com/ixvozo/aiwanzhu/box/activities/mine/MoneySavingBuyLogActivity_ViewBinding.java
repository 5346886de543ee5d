package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds MoneySavingBuyLogActivity's views. unbind clears them again.
 */
public class MoneySavingBuyLogActivity_ViewBinding implements Unbinder {
  private MoneySavingBuyLogActivity target;

  public MoneySavingBuyLogActivity_ViewBinding(MoneySavingBuyLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneySavingBuyLogActivity_ViewBinding(MoneySavingBuyLogActivity target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    MoneySavingBuyLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds MoneySavingGetLogActivity's views. unbind clears them again.
 */
public class MoneySavingGetLogActivity_ViewBinding implements Unbinder {
  private MoneySavingGetLogActivity target;

  public MoneySavingGetLogActivity_ViewBinding(MoneySavingGetLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneySavingGetLogActivity_ViewBinding(MoneySavingGetLogActivity target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    MoneySavingGetLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds ValuableSmurfLogActivity's views. unbind clears them again.
 */
public class ValuableSmurfLogActivity_ViewBinding implements Unbinder {
  private ValuableSmurfLogActivity target;

  public ValuableSmurfLogActivity_ViewBinding(ValuableSmurfLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValuableSmurfLogActivity_ViewBinding(ValuableSmurfLogActivity target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    ValuableSmurfLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

/*
 * Binds the recycler view with id rv_content from a view tree into the activity's rvContent field,
 * and clears that field again when unbind is called.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

public class RecoverySmurfActivity_ViewBinding implements Unbinder {
  private RecoverySmurfActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookup covers the whole activity
   * layout.
   */
  public RecoverySmurfActivity_ViewBinding(RecoverySmurfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecoverySmurfActivity_ViewBinding(RecoverySmurfActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecoverySmurfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}

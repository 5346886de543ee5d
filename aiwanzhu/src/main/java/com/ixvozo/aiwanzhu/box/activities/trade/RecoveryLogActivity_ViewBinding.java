/*
 * Looks up the one required recycler view under the given root and stores it in the activity's
 * rvContent field. unbind nulls that field and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds RecoveryLogActivity's views from its layout.
 */
public class RecoveryLogActivity_ViewBinding implements Unbinder {
  private RecoveryLogActivity target;

  public RecoveryLogActivity_ViewBinding(RecoveryLogActivity target) {
    // Roots the lookup at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecoveryLogActivity_ViewBinding(RecoveryLogActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecoveryLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}

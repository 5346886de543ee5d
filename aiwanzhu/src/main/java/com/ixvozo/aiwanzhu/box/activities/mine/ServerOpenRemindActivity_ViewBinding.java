package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds ServerOpenRemindActivity's views. unbind clears them again.
 */
public class ServerOpenRemindActivity_ViewBinding implements Unbinder {
  private ServerOpenRemindActivity target;

  public ServerOpenRemindActivity_ViewBinding(ServerOpenRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServerOpenRemindActivity_ViewBinding(ServerOpenRemindActivity target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    ServerOpenRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

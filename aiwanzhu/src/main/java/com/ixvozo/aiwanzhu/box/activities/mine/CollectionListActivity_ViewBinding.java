package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds CollectionListActivity's views. unbind clears them again.
 */
public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  public CollectionListActivity_ViewBinding(CollectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionListActivity_ViewBinding(CollectionListActivity target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

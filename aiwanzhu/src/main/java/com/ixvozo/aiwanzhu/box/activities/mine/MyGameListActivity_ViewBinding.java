/*
 * Finds the required MXRecyclerView with id mrv_list under the root and assigns it to mrvList;
 * unbind nulls it and releases the activity.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds MyGameListActivity's views. unbind clears them again.
 */
public class MyGameListActivity_ViewBinding implements Unbinder {
  private MyGameListActivity target;

  /**
   * The decor view is only a usable search root once the activity's content view has been set.
   */
  public MyGameListActivity_ViewBinding(MyGameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGameListActivity_ViewBinding(MyGameListActivity target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGameListActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

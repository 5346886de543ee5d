package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds GameFragmentFresh's views. unbind clears them again.
 */
public class GameFragmentFresh_ViewBinding implements Unbinder {
  private GameFragmentFresh target;

  public GameFragmentFresh_ViewBinding(GameFragmentFresh target, View source) {
    this.target = target;

    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    GameFragmentFresh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

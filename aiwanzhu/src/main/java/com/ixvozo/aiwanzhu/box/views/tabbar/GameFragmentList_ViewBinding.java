/*
 * Attaches GameFragmentList's list view by R.id.mrv_list and clears it on unbind. unbind can run
 * only once per binding.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds GameFragmentList's views. unbind clears them again.
 */
public class GameFragmentList_ViewBinding implements Unbinder {
  private GameFragmentList target;

  public GameFragmentList_ViewBinding(GameFragmentList target, View source) {
    this.target = target;

    // The layout frag_game_tab_list must contain an MXRecyclerView with this id.
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
  }

  @Override
  public void unbind() {
    GameFragmentList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;
  }
}

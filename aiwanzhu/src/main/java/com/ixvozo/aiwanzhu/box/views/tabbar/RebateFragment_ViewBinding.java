/*
 * Attaches RebateFragment's list and routes the apply button's clicks to onViewClicked. unbind
 * nulls the list and removes the click listener. The button is kept in a field only so that unbind
 * can reach it and detach the listener.
 */
package com.ixvozo.aiwanzhu.box.views.tabbar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds RebateFragment's views and its onViewClicked handler. unbind clears them again.
 */
public class RebateFragment_ViewBinding implements Unbinder {
  private RebateFragment target;

  private View tvRebateApplyView;

  public RebateFragment_ViewBinding(final RebateFragment target, View source) {
    this.target = target;

    View view;
    target.mrvList = Utils.findRequiredViewAsType(source, R.id.mrv_list, "field 'mrvList'", MXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rebate_apply, "method 'onViewClicked'");
    tvRebateApplyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the apply screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RebateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrvList = null;

    // If the listener were not cleared, the button would keep calling into the fragment after
    // unbind.
    tvRebateApplyView.setOnClickListener(null);
    tvRebateApplyView = null;
  }
}

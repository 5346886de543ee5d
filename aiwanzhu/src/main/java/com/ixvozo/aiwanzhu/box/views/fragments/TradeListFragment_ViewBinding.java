/*
 * Binds twelve views of TradeListFragment's layout to its fields by id. Each lookup goes through
 * findRequiredViewAsType with the expected class, so a missing view or one of another class fails
 * at bind time instead of later. unbind nulls the same twelve fields and forgets the target.
 */
package com.ixvozo.aiwanzhu.box.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MXRecyclerView;

/**
 * Binds TradeListFragment's views from its layout.
 */
public class TradeListFragment_ViewBinding implements Unbinder {
  private TradeListFragment target;

  public TradeListFragment_ViewBinding(TradeListFragment target, View source) {
    this.target = target;

    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rlOS = Utils.findRequiredViewAsType(source, R.id.rl_os, "field 'rlOS'", RelativeLayout.class);
    target.tvOptionOrder = Utils.findRequiredViewAsType(source, R.id.tv_option_order, "field 'tvOptionOrder'", TextView.class);
    target.imgDownOrder = Utils.findRequiredViewAsType(source, R.id.img_down_order, "field 'imgDownOrder'", ImageView.class);
    target.tvOptionOS = Utils.findRequiredViewAsType(source, R.id.tv_option_os, "field 'tvOptionOS'", TextView.class);
    target.imgDownOS = Utils.findRequiredViewAsType(source, R.id.img_down_os, "field 'imgDownOS'", ImageView.class);
    target.tvAppSelect = Utils.findRequiredViewAsType(source, R.id.tv_app_select, "field 'tvAppSelect'", TextView.class);
    target.tvAppSelected = Utils.findRequiredViewAsType(source, R.id.tv_app_selected, "field 'tvAppSelected'", TextView.class);
    // tvDropLine is checked only as a plain View, so any View found under tv_drop_line passes.
    target.tvDropLine = Utils.findRequiredViewAsType(source, R.id.tv_drop_line, "field 'tvDropLine'", View.class);
    target.llPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'llPopup'", LinearLayout.class);
    // Each lookup is independent, so the order of these assignments has no effect on the result.
    target.mrvTradeList = Utils.findRequiredViewAsType(source, R.id.mrv_trade_list, "field 'mrvTradeList'", MXRecyclerView.class);
    target.lvPopup = Utils.findRequiredViewAsType(source, R.id.lv_popup, "field 'lvPopup'", ListView.class);
  }

  @Override
  public void unbind() {
    TradeListFragment target = this.target;
    // Throws on a second unbind, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the layout's views once it is
    // unbound.
    target.rlOrder = null;
    target.rlOS = null;
    target.tvOptionOrder = null;
    target.imgDownOrder = null;
    target.tvOptionOS = null;
    target.imgDownOS = null;
    target.tvAppSelect = null;
    target.tvAppSelected = null;
    target.tvDropLine = null;
    target.llPopup = null;
    target.mrvTradeList = null;
    target.lvPopup = null;
  }
}

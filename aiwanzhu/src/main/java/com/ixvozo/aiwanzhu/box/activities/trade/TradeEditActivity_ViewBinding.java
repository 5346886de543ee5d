/*
 * Fills twelve view fields of a TradeEditActivity by id from the given root: text views, edit
 * fields, a layout, a recycler view and the submit view. Each lookup fails if the view is missing
 * or has another type. No click listeners are attached here. unbind nulls the same twelve fields
 * and clears target, so it works only once.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds TradeEditActivity's views from its layout.
 */
public class TradeEditActivity_ViewBinding implements Unbinder {
  private TradeEditActivity target;

  public TradeEditActivity_ViewBinding(TradeEditActivity target) {
    // Uses the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TradeEditActivity_ViewBinding(TradeEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at the first missing or mistyped id, so the fields set before
    // it stay filled and the later ones stay unset.
    target.tvChooseOS = Utils.findRequiredViewAsType(source, R.id.tv_choose_os, "field 'tvChooseOS'", TextView.class);
    target.tvChooseSmurf = Utils.findRequiredViewAsType(source, R.id.tv_choose_smurf, "field 'tvChooseSmurf'", TextView.class);
    target.edServerName = Utils.findRequiredViewAsType(source, R.id.ed_server_name, "field 'edServerName'", EditText.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", EditText.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    // The id is ed_password while the field is edPasswd; the quoted names in these calls are used
    // only in the error message.
    target.edPasswd = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPasswd'", EditText.class);
    target.rlSmurfInfo = Utils.findRequiredViewAsType(source, R.id.rl_smurf_info, "field 'rlSmurfInfo'", RelativeLayout.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit_btn, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeEditActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Keep this list in step with the constructor: a field bound above but not cleared here stays
    // set on the activity after unbind.
    target.tvChooseOS = null;
    target.tvChooseSmurf = null;
    target.edServerName = null;
    target.edAmount = null;
    target.edTitle = null;
    target.edContent = null;
    target.edPasswd = null;
    target.rlSmurfInfo = null;
    target.tvGameName = null;
    target.tvRechargeAmount = null;
    target.rvImage = null;
    target.tvSubmit = null;
  }
}

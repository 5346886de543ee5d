/*
 * Looks up MoneySavingActivity's nineteen views under a given root and stores each one in the
 * matching activity field. unbind later nulls the same nineteen fields. This binding attaches no
 * click listeners. It holds the activity until unbind runs, and a second unbind call fails, so
 * each instance binds and unbinds once.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.MScrollView;

/**
 * Binds MoneySavingActivity's views from its layout.
 */
public class MoneySavingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MoneySavingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the lookups find nothing and throw.
   */
  public MoneySavingActivity_ViewBinding(MoneySavingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoneySavingActivity_ViewBinding(MoneySavingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is not under
    // the root, so a layout without any of these ids fails at bind time rather than later with a
    // null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field vLine is bound to the divide_line id, so renaming either side must keep this pair
    // in step.
    target.vLine = Utils.findRequiredViewAsType(source, R.id.divide_line, "field 'vLine'", View.class);
    // Typed as the custom MScrollView, so the view with id sv_content must be that class or a
    // subclass, or the cast check throws.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MScrollView.class);
    target.imgInfoHeader = Utils.findRequiredViewAsType(source, R.id.img_info_header, "field 'imgInfoHeader'", ImageView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoValidity = Utils.findRequiredViewAsType(source, R.id.tv_info_validity, "field 'tvInfoValidity'", TextView.class);
    target.tvInfoRenew = Utils.findRequiredViewAsType(source, R.id.tv_info_renew, "field 'tvInfoRenew'", TextView.class);
    target.tvInfoExtraAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_extra_amount, "field 'tvInfoExtraAmount'", TextView.class);
    target.tvInfoGetBtn = Utils.findRequiredViewAsType(source, R.id.tv_info_get_btn, "field 'tvInfoGetBtn'", TextView.class);
    target.tvInfoRecord = Utils.findRequiredViewAsType(source, R.id.tv_info_record, "field 'tvInfoRecord'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_buy_btn, "field 'tvBuyBtn'", TextView.class);
    target.tvBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_title, "field 'tvBuyTitle'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneySavingActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvLog = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.vLine = null;
    target.svContent = null;
    target.imgInfoHeader = null;
    target.tvInfoName = null;
    target.tvInfoValidity = null;
    target.tvInfoRenew = null;
    target.tvInfoExtraAmount = null;
    target.tvInfoGetBtn = null;
    target.tvInfoRecord = null;
    target.llInfo = null;
    target.tvBuyBtn = null;
    target.tvBuyTitle = null;
    target.llBuy = null;
    target.rvContent = null;
    target.tvRule = null;
  }
}

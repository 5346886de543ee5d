/*
 * Connects the detail activity's annotated fields to views in its layout, and routes clicks on the
 * submit button and the game-info view to onViewClicked. The constructor looks up each required
 * view by id and casts it. unbind nulls the same fields and detaches both click listeners, and it
 * may run only once.
 */
package com.ixvozo.aiwanzhu.box.activities.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.views.common.GameIconView;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners it installed.
   */
  private View viewTvSubmitBtn;

  private View viewTvAppInfo;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * for the lookups to find their views.
   */
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvSmurf = Utils.findRequiredViewAsType(source, R.id.tv_smurf, "field 'tvSmurf'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", GameIconView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.imgOS = Utils.findRequiredViewAsType(source, R.id.img_os, "field 'imgOS'", ImageView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvSellAmount = Utils.findRequiredViewAsType(source, R.id.tv_sell_amount, "field 'tvSellAmount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'llRelated'", LinearLayout.class);
    target.rvRelated = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'rvRelated'", RecyclerView.class);
    // The submit button is looked up once and used both as a field and as a click source. The
    // description string names both, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'tvSubmitBtn' and method 'onViewClicked'");
    target.tvSubmitBtn = Utils.castView(view, R.id.tv_submit_btn, "field 'tvSubmitBtn'", TextView.class);
    viewTvSubmitBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The game-info view has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_app_info, "method 'onViewClicked'");
    viewTvAppInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TradeDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmurf = null;
    target.tvStatus = null;
    target.imgAppIcon = null;
    target.tvAppName = null;
    target.tvServerName = null;
    target.imgOS = null;
    target.tvTotalPay = null;
    target.tvAddTime = null;
    target.tvNotice = null;
    target.tvSellAmount = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rvImage = null;
    target.llRelated = null;
    target.rvRelated = null;
    target.tvSubmitBtn = null;

    // The listeners are removed before the references are dropped, so the views no longer hold the
    // activity's callback.
    viewTvSubmitBtn.setOnClickListener(null);
    viewTvSubmitBtn = null;
    viewTvAppInfo.setOnClickListener(null);
    viewTvAppInfo = null;
  }
}

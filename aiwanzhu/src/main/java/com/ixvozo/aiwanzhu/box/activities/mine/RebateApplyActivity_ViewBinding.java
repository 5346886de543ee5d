/*
 * Binds RebateApplyActivity's twelve view fields and routes clicks on the date field and the
 * submit button to onViewClicked. The two clickable views are also kept in their own fields, so
 * unbind can detach their listeners after the activity's fields are nulled. An absent id or a view
 * of the wrong class fails during construction, with an exception naming the field.
 */
package com.ixvozo.aiwanzhu.box.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvozo.aiwanzhu.box.R;

/**
 * Binds RebateApplyActivity's views and its onViewClicked handler. unbind clears them again.
 */
public class RebateApplyActivity_ViewBinding implements Unbinder {
  private RebateApplyActivity target;

  /**
   * The same view as target.tvPayTime, held here because unbind clears the activity field before
   * removing the listener.
   */
  private View tvPayTimeView;

  private View tvBtnView;

  public RebateApplyActivity_ViewBinding(RebateApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RebateApplyActivity_ViewBinding(final RebateApplyActivity target, View source) {
    this.target = target;

    View view;
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // Field names differ from ids; for example, edAppName is ed_game_name and edServerName is
    // ed_game_area. The quoted description is what appears in the error.
    target.edAppName = Utils.findRequiredViewAsType(source, R.id.ed_game_name, "field 'edAppName'", EditText.class);
    target.edServerName = Utils.findRequiredViewAsType(source, R.id.ed_game_area, "field 'edServerName'", EditText.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_game_account, "field 'edUserName'", EditText.class);
    target.edRoleName = Utils.findRequiredViewAsType(source, R.id.ed_game_player_name, "field 'edRoleName'", EditText.class);
    target.edRoleId = Utils.findRequiredViewAsType(source, R.id.ed_game_player_id, "field 'edRoleId'", EditText.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_charge_money, "field 'edAmount'", EditText.class);
    // Found untyped first, so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvPayTime' and method 'onViewClicked'");
    // castView throws when tv_time is not a TextView.
    target.tvPayTime = Utils.castView(view, R.id.tv_time, "field 'tvPayTime'", TextView.class);
    tvPayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edContact = Utils.findRequiredViewAsType(source, R.id.ed_wechat_or_qq, "field 'edContact'", EditText.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_submit_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // Repeat taps that arrive before the main thread resets the debounce are dropped, in addition
    // to the activity making the button unclickable during a submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RebateApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNotice = null;
    target.tvNotice = null;
    target.edAppName = null;
    target.edServerName = null;
    target.edUserName = null;
    target.edRoleName = null;
    target.edRoleId = null;
    target.edAmount = null;
    target.tvPayTime = null;
    target.edContact = null;
    target.edRemark = null;
    target.tvBtn = null;

    // Uses the saved views, because target.tvPayTime and target.tvBtn were just set to null.
    tvPayTimeView.setOnClickListener(null);
    tvPayTimeView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}

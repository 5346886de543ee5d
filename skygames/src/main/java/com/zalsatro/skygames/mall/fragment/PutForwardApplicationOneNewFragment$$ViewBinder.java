/*
 * Butter Knife binder for PutForwardApplicationOneNewFragment. bind looks up each required view by
 * id and casts it into the fragment's field. It also routes taps on both the date label and the
 * submit button to the same onViewClicked(View), which tells them apart by view id. The returned
 * InnerUnbinder keeps both clickable views so it can detach their listeners. It also nulls every
 * field bind set, and it may be used only once.
 */
package com.zalsatro.skygames.mall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class PutForwardApplicationOneNewFragment$$ViewBinder<T extends PutForwardApplicationOneNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can return an unbinder that clears extra
    // fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call throws when the id is missing from the layout. The description
    // string names the field in that message and in castView's cast error.
    view = finder.findRequiredView(source, R.id.rl_notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.rl_notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.ed_game_name, "field 'edGameName'");
    target.edGameName = finder.castView(view, R.id.ed_game_name, "field 'edGameName'");
    view = finder.findRequiredView(source, R.id.ed_game_area, "field 'edGameArea'");
    target.edGameArea = finder.castView(view, R.id.ed_game_area, "field 'edGameArea'");
    view = finder.findRequiredView(source, R.id.ed_game_account, "field 'edGameAccount'");
    target.edGameAccount = finder.castView(view, R.id.ed_game_account, "field 'edGameAccount'");
    view = finder.findRequiredView(source, R.id.ed_game_player_name, "field 'edGamePlayerName'");
    target.edGamePlayerName = finder.castView(view, R.id.ed_game_player_name, "field 'edGamePlayerName'");
    view = finder.findRequiredView(source, R.id.ed_game_player_id, "field 'edGamePlayerId'");
    target.edGamePlayerId = finder.castView(view, R.id.ed_game_player_id, "field 'edGamePlayerId'");
    view = finder.findRequiredView(source, R.id.ed_charge_money, "field 'edChargeMoney'");
    target.edChargeMoney = finder.castView(view, R.id.ed_charge_money, "field 'edChargeMoney'");
    // tv_time is both a bound field and a click target. Its description therefore mentions the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The unbinder keeps its own reference to the date view. That lets it remove the listener
    // before the fragment's field is nulled.
    unbinder.tvTime = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap opens the date picker
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed, so onViewClicked can switch on its id to choose
        // between the picker and submission.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_wechat_or_qq, "field 'edWechatOrQq'");
    target.edWechatOrQq = finder.castView(view, R.id.ed_wechat_or_qq, "field 'edWechatOrQq'");
    view = finder.findRequiredView(source, R.id.ed_remark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.ed_remark, "field 'edRemark'");
    // The submit button is bound to tvBtn on the fragment, so the fragment can toggle its
    // clickability. It is also kept here for listener cleanup.
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = finder.castView(view, R.id.tv_submit_btn, "field 'tvBtn'");
    unbinder.tvSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment plus the two clickable views. A null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends PutForwardApplicationOneNewFragment> implements Unbinder {
    View tvTime;

    View tvSubmitBtn;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails with IllegalStateException instead of touching a released
      // fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the matching fields are nulled. Both stored views are always
     * non-null here, because bind throws when either is missing.
     */
    protected void unbind(final T target) {
      target.noticeLayout = null;
      target.tvNotice = null;
      target.tvIntro = null;
      target.edGameName = null;
      target.edGameArea = null;
      target.edGameAccount = null;
      target.edGamePlayerName = null;
      target.edGamePlayerId = null;
      target.edChargeMoney = null;
      tvTime.setOnClickListener(null);
      target.tvTime = null;
      target.edWechatOrQq = null;
      target.edRemark = null;
      tvSubmitBtn.setOnClickListener(null);
      target.tvBtn = null;
    }
  }
}

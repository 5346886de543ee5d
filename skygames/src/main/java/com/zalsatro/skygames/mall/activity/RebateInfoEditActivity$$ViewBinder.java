/*
 * Wires the rebate edit screen's views into the activity's fields and routes their clicks. bind
 * looks up each required view in the source by id, casts it to the field's type and assigns it. It
 * also gives the time and submit views debounced click listeners that both call onViewClicked. The
 * returned InnerUnbinder keeps those two views so unbind can remove their listeners and null every
 * field, and it allows only one unbind per bind.
 */
package com.zalsatro.skygames.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class RebateInfoEditActivity$$ViewBinder<T extends RebateInfoEditActivity> implements ViewBinder<T> {

  /**
   * Each findRequiredView call carries a description naming the field, which appears in the error
   * ButterKnife raises when that id is absent from the source, so one missing view aborts the
   * whole bind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.noticeLayout = finder.castView(finder.<RelativeLayout>findRequiredView(source, R.id.rl_notice_layout, "field 'noticeLayout'"), R.id.rl_notice_layout, "field 'noticeLayout'");
    target.tvNotice = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.edGameName = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_game_name, "field 'edGameName'"), R.id.ed_game_name, "field 'edGameName'");
    target.edGameArea = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_game_area, "field 'edGameArea'"), R.id.ed_game_area, "field 'edGameArea'");
    target.edGameAccount = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_game_account, "field 'edGameAccount'"), R.id.ed_game_account, "field 'edGameAccount'");
    target.edGamePlayerName = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_game_player_name, "field 'edGamePlayerName'"), R.id.ed_game_player_name, "field 'edGamePlayerName'");
    target.edGamePlayerId = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_game_player_id, "field 'edGamePlayerId'"), R.id.ed_game_player_id, "field 'edGamePlayerId'");
    target.edChargeMoney = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_charge_money, "field 'edChargeMoney'"), R.id.ed_charge_money, "field 'edChargeMoney'");
    View view;
    // The view is kept in a local so the same instance serves the field cast and the listener, and
    // can then be stored in the unbinder for later detachment.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    unbinder.timeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edWechatOrQq = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_wechat_or_qq, "field 'edWechatOrQq'"), R.id.ed_wechat_or_qq, "field 'edWechatOrQq'");
    target.edRemark = finder.castView(finder.<EditText>findRequiredView(source, R.id.ed_remark, "field 'edRemark'"), R.id.ed_remark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = finder.castView(view, R.id.tv_submit_btn, "field 'tvBtn'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RebateInfoEditActivity> implements Unbinder {
    private T target;

    /**
     * Kept here because target.tvTime is nulled on unbind, yet the listener still has to be
     * removed from this view.
     */
    View timeView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses only change the per-field clearing; the null check makes a second call
     * throw IllegalStateException instead of touching a released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.noticeLayout = null;
      target.tvNotice = null;
      target.edGameName = null;
      target.edGameArea = null;
      target.edGameAccount = null;
      target.edGamePlayerName = null;
      target.edGamePlayerId = null;
      target.edChargeMoney = null;
      // The listener is removed as well as the field cleared, so a view that outlives the activity
      // no longer reaches it through the anonymous listener that calls target.
      timeView.setOnClickListener(null);
      target.tvTime = null;
      target.edWechatOrQq = null;
      target.edRemark = null;
      submitView.setOnClickListener(null);
      target.tvBtn = null;
    }
  }
}

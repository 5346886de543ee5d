/*
 * Butter Knife binder for PutForwardApplicationOneFragment. bind looks up each required view by id
 * in the source and casts it into the fragment's package-private field. It also routes taps on the
 * submit button to onViewClicked. It returns an InnerUnbinder, which later nulls every bound field
 * and removes the submit listener. bind has to run once the layout exists. unbind may be called
 * only once per bind.
 */
package com.zalsatro.skygames.mall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class PutForwardApplicationOneFragment$$ViewBinder<T extends PutForwardApplicationOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can supply its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent. The description string names the field in
    // that error and in castView's type-mismatch error.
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
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ed_wechat_or_qq, "field 'edWechatOrQq'");
    target.edWechatOrQq = finder.castView(view, R.id.ed_wechat_or_qq, "field 'edWechatOrQq'");
    // The submit button has no field on the fragment. The unbinder keeps it so the listener can be
    // removed later.
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "method 'onViewClicked'");
    unbinder.tvSubmitBtn = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment and the submit button between bind and unbind. The fragment reference
   * doubles as an "already unbound" flag.
   */
  protected static class InnerUnbinder<T extends PutForwardApplicationOneFragment> implements Unbinder {
    View tvSubmitBtn;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast here instead of clearing an already released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target makes any later unbind call hit the guard above.
      target = null;
    }

    /**
     * Clears every field bind assigned and detaches the click listener. tvSubmitBtn is always set,
     * because bind would have thrown if the button were missing.
     */
    protected void unbind(final T target) {
      target.tvIntro = null;
      target.edGameName = null;
      target.edGameArea = null;
      target.edGameAccount = null;
      target.edGamePlayerName = null;
      target.edGamePlayerId = null;
      target.edChargeMoney = null;
      target.tvTime = null;
      target.edWechatOrQq = null;
      tvSubmitBtn.setOnClickListener(null);
    }
  }
}

/*
 * Wires the views of PutForwardApplicationTwoFragment's layout into its fields, routes clicks on
 * three of them to onViewClicked, and undoes all of this on unbind. bind looks up each required
 * view in source, casts it and assigns it to the target. For each clickable view it also stores
 * the View in the InnerUnbinder, so the listener can be removed later. The returned Unbinder is
 * the only handle for clearing these bindings, and it may be used once, after bind.
 */
package com.zalsatro.skygames.mall.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;

public class PutForwardApplicationTwoFragment$$ViewBinder<T extends PutForwardApplicationTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the click views can be stored in it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so
    // every id here must exist in the inflated layout.
    target.noticeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_notice_layout, "field 'noticeLayout'"), R.id.rl_notice_layout, "field 'noticeLayout'");
    target.tvIntro = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'"), R.id.tv_intro, "field 'tvIntro'");
    target.tvNotice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.tvCoinNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_position_star_coin_num, "field 'tvCoinNum'"), R.id.tv_position_star_coin_num, "field 'tvCoinNum'");
    target.edPrice = (EditText) finder.castView(finder.findRequiredView(source, R.id.ed_price, "field 'edPrice'"), R.id.ed_price, "field 'edPrice'");
    View view;
    // The description names both the field and the method because this one view serves both; the
    // text is used only in the error message.
    view = finder.findRequiredView(source, R.id.che_wechat_pay, "field 'cheWechatPay' and method 'onViewClicked'");
    target.cheWechatPay = (CheckedTextView) finder.castView(view, R.id.che_wechat_pay, "field 'cheWechatPay'");
    unbinder.cheWechatPayView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks and then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.che_alipay_pay, "field 'cheAlipayPay' and method 'onViewClicked'");
    target.cheAlipayPay = (CheckedTextView) finder.castView(view, R.id.che_alipay_pay, "field 'cheAlipayPay'");
    unbinder.cheAlipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edAccount = (EditText) finder.castView(finder.findRequiredView(source, R.id.ed_account, "field 'edAccount'"), R.id.ed_account, "field 'edAccount'");
    target.edName = (EditText) finder.castView(finder.findRequiredView(source, R.id.ed_name, "field 'edName'"), R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = (TextView) finder.castView(view, R.id.tv_submit_btn, "field 'tvBtn'");
    unbinder.tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the three click views so that unbind can clear the fields and detach the
   * listeners without looking the views up again.
   */
  protected static class InnerUnbinder<T extends PutForwardApplicationTwoFragment> implements Unbinder {
    private T target;

    View cheWechatPayView;

    View cheAlipayPayView;

    View tvBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.noticeLayout = null;
      target.tvIntro = null;
      target.tvNotice = null;
      target.tvCoinNum = null;
      target.edPrice = null;
      // Listeners are removed through the stored views because the matching fields on target are
      // nulled in this same pass.
      cheWechatPayView.setOnClickListener(null);
      target.cheWechatPay = null;
      cheAlipayPayView.setOnClickListener(null);
      target.cheAlipayPay = null;
      target.edAccount = null;
      target.edName = null;
      tvBtnView.setOnClickListener(null);
      target.tvBtn = null;
    }
  }
}

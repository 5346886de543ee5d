/*
 * Fills an H5GameDetailsActivity's view fields from a view source and wires nine clickable views
 * to its single onViewClicked handler, returning an unbinder that undoes both. bind looks up each
 * id through the Finder and casts it to the field's type. For click views it also records the view
 * in the InnerUnbinder, so unbind can detach listeners without going through activity fields.
 * createUnbinder supplies that unbinder, and a subclass can override it. The order is bind first,
 * then unbind at most once on the returned object, because a second unbind throws.
 */
package com.zalsatro.skygames.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.sku.TagFlowLayout;
import com.zalsatro.skygames.view.CustomViewpager;
import com.zalsatro.skygames.view.RatingBarView;
import com.zalsatro.skygames.view.RoundRectImageView;
import com.stx.xhb.xbanner.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds each annotated field of H5GameDetailsActivity to its view by id and routes nine clickable
 * views to onViewClicked. Every lookup is required: findRequiredView fails with the quoted field
 * or method name if the layout lacks the id.
 */
public class H5GameDetailsActivity$$ViewBinder<T extends com.zalsatro.skygames.common.H5GameDetailsActivity> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order and any exception propagates at the first failing one. Fields
   * assigned before that point stay set, later ones keep their old values, and no unbinder is
   * returned. The source object is passed unchanged to every lookup, so its meaning depends only
   * on the Finder.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps each clicked view so unbind can detach its listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each binding does two checked steps, lookup then cast, and both receive the same quoted
    // description so either failure names the field rather than only the numeric id.
    target.rb = (RatingBarView) finder.castView((View) finder.findRequiredView(source, R.id.rb, "field 'rb'"), R.id.rb, "field 'rb'");
    target.roundRectGameImg = (RoundRectImageView) finder.castView((View) finder.findRequiredView(source, R.id.round_rect_img, "field 'roundRectGameImg'"), R.id.round_rect_img, "field 'roundRectGameImg'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvClass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
    target.tag = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
    target.tvDownNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down_num, "field 'tvDownNum'"), R.id.tv_down_num, "field 'tvDownNum'");
    target.tvLikeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'"), R.id.tv_like_num, "field 'tvLikeNum'");
    target.noticeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'"), R.id.notice_layout, "field 'noticeLayout'");
    target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.imgBanner = (XBanner) finder.castView((View) finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'"), R.id.img_banner, "field 'imgBanner'");
    target.hoRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ho_recy, "field 'hoRecy'"), R.id.ho_recy, "field 'hoRecy'");
    // Field and id names need not match: magic comes from R.id.magic_indicator here and vpContent
    // from R.id.vp below, so renaming a layout id means changing both R.id references on that
    // line.
    target.magic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = (CustomViewpager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    target.otherDownloadRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.other_download_recy, "field 'otherDownloadRecy'"), R.id.other_download_recy, "field 'otherDownloadRecy'");
    // cheCollection is both a bound field and a click source, so its view is looked up once and
    // used for both.
    View view;
    // The description names both roles, so a missing che_collection id reports the field and the
    // click method together.
    view = (View) finder.findRequiredView(source, R.id.che_collection, "field 'cheCollection' and method 'onViewClicked'");
    target.cheCollection = (CheckedTextView) finder.castView(view, R.id.che_collection, "field 'cheCollection'");
    // The view is kept apart from target.cheCollection so unbind can still reach it to remove the
    // listener, whichever order the field is cleared in.
    unbinder.cheCollectionView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap does
    // not send two favourite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives clicks from all nine views; only the passed view tells the
        // sources apart.
        target.onViewClicked(p0);
      }
    });
    target.vpLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.vp_layout, "field 'vpLayout'"), R.id.vp_layout, "field 'vpLayout'");
    target.vpRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.vp_recy, "field 'vpRecy'"), R.id.vp_recy, "field 'vpRecy'");
    target.serviceNoticeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_service_notice_layout, "field 'serviceNoticeLayout'"), R.id.ll_service_notice_layout, "field 'serviceNoticeLayout'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.downloadLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.other_download_layout, "field 'downloadLayout'"), R.id.other_download_layout, "field 'downloadLayout'");
    // The remaining click views are never stored in activity fields, only in the unbinder.
    view = (View) finder.findRequiredView(source, R.id.ll_back_layout, "method 'onViewClicked'");
    // This stored reference is the only handle to the view once bind returns, and unbind needs it
    // to clear the listener.
    unbinder.llBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lin_my_download, "method 'onViewClicked'");
    unbinder.linMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_qq_kf, "method 'onViewClicked'");
    unbinder.tvQqKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_rebate_application, "method 'onViewClicked'");
    unbinder.tvRebateApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    unbinder.imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    unbinder.tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_download_btn, "method 'onViewClicked'");
    unbinder.tvDownloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    unbinder.imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the only object that holds the eight field-less click views, so the
    // caller must keep it to detach their listeners later.
    return unbinder;
  }

  /**
   * Overridable point for supplying the unbinder instance.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // The default passes the target through unchanged. An override can return a subclass whose
    // unbind(T) adds its own cleanup, but bind still fills the nine view slots on whatever
    // instance comes back.
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs; afterwards the instance cannot be used again.
   */
  protected static class InnerUnbinder<T extends com.zalsatro.skygames.common.H5GameDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; a null value is what marks this unbinder
     * as used.
     */
    private T target;

    /**
     * bind sets all nine view slots before returning, and unbind(T) calls them without null
     * checks. An instance that never went through bind fails with NullPointerException on its
     * first slot.
     */
    View linMyDownloadView;

    View imgShareView;

    View tvQqKfView;

    View tvRebateApplicationView;

    View llBackLayoutView;

    View tvDownloadBtnView;

    View tvRefreshView;

    View cheCollectionView;

    View imgCloseView;

    /**
     * Protected, so instances come from createUnbinder or a subclass rather than arbitrary
     * callers.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs while target is still set, so an override always receives a
      // non-null target. If it throws, target is not cleared and unbind may be called again.
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches every click listener. Each listener holds the target,
     * so removing them stops the views from keeping the activity reachable.
     */
    protected void unbind(T target) {
      target.rb = null;
      target.roundRectGameImg = null;
      target.tvName = null;
      target.tvClass = null;
      target.tag = null;
      target.tvDownNum = null;
      target.tvLikeNum = null;
      target.noticeLayout = null;
      target.tvNotice = null;
      target.imgBanner = null;
      target.hoRecy = null;
      target.magic = null;
      target.vpContent = null;
      target.otherDownloadRecy = null;
      // The listener is removed through the stored view, so it is detached even though
      // target.cheCollection is nulled on the next line.
      cheCollectionView.setOnClickListener(null);
      target.cheCollection = null;
      target.vpLayout = null;
      target.vpRecy = null;
      target.serviceNoticeLayout = null;
      target.tvContent = null;
      target.downloadLayout = null;
      // These eight views have no activity field, so only the unbinder's own references can reach
      // them. Each listener is set to null in turn.
      llBackLayoutView.setOnClickListener(null);
      linMyDownloadView.setOnClickListener(null);
      tvQqKfView.setOnClickListener(null);
      tvRebateApplicationView.setOnClickListener(null);
      imgCloseView.setOnClickListener(null);
      tvRefreshView.setOnClickListener(null);
      tvDownloadBtnView.setOnClickListener(null);
      imgShareView.setOnClickListener(null);
    }
  }
}

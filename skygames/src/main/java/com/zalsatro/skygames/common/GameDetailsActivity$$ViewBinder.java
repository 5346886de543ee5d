/*
 * Connects GameDetailsActivity's annotated view fields and its single click handler to the views
 * of an inflated layout, and later detaches them. bind resolves each id through the Finder, casts
 * the view to the field's declared type and stores it on the target. Nine clickable views get a
 * debounced listener that forwards to target.onViewClicked, and each of those views is also
 * recorded in an InnerUnbinder. The returned unbinder may be used only once: it nulls the target's
 * fields and removes those listeners, so the activity's view fields hold views only between bind
 * and unbind.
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
import com.zalsatro.skygames.view.NorProgressButton;
import com.zalsatro.skygames.view.RatingBarView;
import com.zalsatro.skygames.view.RoundRectImageView;
import com.stx.xhb.xbanner.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by the activity type, so this binder also works for a subclass of
 * GameDetailsActivity and can assign its package-private fields directly without reflection.
 */
public class GameDetailsActivity$$ViewBinder<T extends com.zalsatro.skygames.common.GameDetailsActivity> implements ViewBinder<T> {
  /**
   * Each lookup throws as soon as a view is missing or has the wrong class, so a layout that lacks
   * any of these ids fails here rather than later with a null field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it right
    // after it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws when the
    // view's class does not match the cast; the quoted text only names the field in those error
    // messages.
    target.rb = (RatingBarView) finder.castView(finder.findRequiredView(source, R.id.rb, "field 'rb'"), R.id.rb, "field 'rb'");
    target.roundRectGameImg = (RoundRectImageView) finder.castView(finder.findRequiredView(source, R.id.round_rect_img, "field 'roundRectGameImg'"), R.id.round_rect_img, "field 'roundRectGameImg'");
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvClass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
    target.tag = (TagFlowLayout) finder.castView(finder.findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
    target.tvSize = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
    target.tvDownNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_down_num, "field 'tvDownNum'"), R.id.tv_down_num, "field 'tvDownNum'");
    target.tvLikeNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'"), R.id.tv_like_num, "field 'tvLikeNum'");
    target.noticeLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'"), R.id.notice_layout, "field 'noticeLayout'");
    target.tvNotice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.imgBanner = (XBanner) finder.castView(finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'"), R.id.img_banner, "field 'imgBanner'");
    target.hoRecy = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.ho_recy, "field 'hoRecy'"), R.id.ho_recy, "field 'hoRecy'");
    target.magic = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magic'"), R.id.magic_indicator, "field 'magic'");
    target.vpContent = (CustomViewpager) finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vpContent'"), R.id.vp, "field 'vpContent'");
    target.giftPackageRecy = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.gift_package_recy, "field 'giftPackageRecy'"), R.id.gift_package_recy, "field 'giftPackageRecy'");
    target.otherDownloadRecy = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.other_download_recy, "field 'otherDownloadRecy'"), R.id.other_download_recy, "field 'otherDownloadRecy'");
    // One local is reused for every view that also gets a listener, because the cast, the unbinder
    // record and setOnClickListener all need the same instance.
    View view;
    // che_collection is both a field and a click target, so its lookup description names both
    // uses.
    view = finder.findRequiredView(source, R.id.che_collection, "field 'cheCollection' and method 'onViewClicked'");
    target.cheCollection = (CheckedTextView) finder.castView(view, R.id.che_collection, "field 'cheCollection'");
    // Recorded in the unbinder because unbind removes listeners through these stored references;
    // the other eight click views have no field on the target at all.
    unbinder.cheCollectionView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap cannot, for example, send two collection requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, which tells the cases apart by the view's id,
        // so p0 must be passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    target.vpLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.vp_layout, "field 'vpLayout'"), R.id.vp_layout, "field 'vpLayout'");
    target.vpRecy = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.vp_recy, "field 'vpRecy'"), R.id.vp_recy, "field 'vpRecy'");
    target.serviceNoticeLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_service_notice_layout, "field 'serviceNoticeLayout'"), R.id.ll_service_notice_layout, "field 'serviceNoticeLayout'");
    target.tvContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.giftLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout'"), R.id.gift_layout, "field 'giftLayout'");
    target.downloadLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.other_download_layout, "field 'downloadLayout'"), R.id.other_download_layout, "field 'downloadLayout'");
    target.progressButton = (NorProgressButton) finder.castView(finder.findRequiredView(source, R.id.tv_download_btn, "field 'progressButton'"), R.id.tv_download_btn, "field 'progressButton'");
    // This view and the six after it are bound only for their clicks, so they are kept solely in
    // the unbinder and never assigned to the target.
    view = finder.findRequiredView(source, R.id.ll_back_layout, "method 'onViewClicked'");
    unbinder.llBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_my_download, "method 'onViewClicked'");
    unbinder.linMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq_kf, "method 'onViewClicked'");
    unbinder.tvQqKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rebate_application, "method 'onViewClicked'");
    unbinder.tvRebateApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    unbinder.imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_my_gift, "method 'onViewClicked'");
    unbinder.tvToMyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    unbinder.tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    unbinder.imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object to undo the bindings; dropping it leaves the listeners
    // attached.
    return unbinder;
  }

  /**
   * Factory hook so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus each click view so its listener can be removed
   * afterwards.
   */
  protected static class InnerUnbinder<T extends com.zalsatro.skygames.common.GameDetailsActivity> implements Unbinder {
    /**
     * Null after unbind; this doubles as the marker that the bindings were already cleared.
     */
    private T target;

    /**
     * This field and the eight below are all set during bind, since findRequiredView throws rather
     * than returning null, so unbind(T) can dereference them without checks.
     */
    View cheCollectionView;

    View llBackLayoutView;

    View linMyDownloadView;

    View tvQqKfView;

    View tvRebateApplicationView;

    View imgCloseView;

    View tvToMyGiftView;

    View tvRefreshView;

    View imgShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check and the clearing of target cannot be bypassed; subclasses
     * extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) has finished, which needs the reference to null the
      // fields.
      target = null;
    }

    /**
     * Nulls every field bind assigned and detaches all nine listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.rb = null;
      target.roundRectGameImg = null;
      target.tvName = null;
      target.tvClass = null;
      target.tag = null;
      target.tvSize = null;
      target.tvDownNum = null;
      target.tvLikeNum = null;
      target.noticeLayout = null;
      target.tvNotice = null;
      target.imgBanner = null;
      target.hoRecy = null;
      target.magic = null;
      target.vpContent = null;
      target.giftPackageRecy = null;
      target.otherDownloadRecy = null;
      cheCollectionView.setOnClickListener(null);
      target.cheCollection = null;
      target.vpLayout = null;
      target.vpRecy = null;
      target.serviceNoticeLayout = null;
      target.tvContent = null;
      target.giftLayout = null;
      target.downloadLayout = null;
      target.progressButton = null;
      llBackLayoutView.setOnClickListener(null);
      linMyDownloadView.setOnClickListener(null);
      tvQqKfView.setOnClickListener(null);
      tvRebateApplicationView.setOnClickListener(null);
      imgCloseView.setOnClickListener(null);
      tvToMyGiftView.setOnClickListener(null);
      tvRefreshView.setOnClickListener(null);
      imgShareView.setOnClickListener(null);
    }
  }
}
